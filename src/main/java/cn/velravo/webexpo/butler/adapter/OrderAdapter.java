/*
 * Lists orders, optionally under a header row whose binding is handed to a callback, and fills
 * each order row with buyer, price, promotion, recommender and payment status. Promotion and
 * recommender details are fetched lazily. When a bind finds no cached entry, it stores an empty
 * placeholder and asks the ticket or person controller for details. The matching callback then
 * caches the result and refreshes the whole list. A row tap opens the pay-result poster screen;
 * the action icon opens a popup whose choice onPopupItemClick handles, using the order remembered
 * from that tap.
 */
package cn.velravo.webexpo.butler.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PayResultPosterActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.BaseResponse;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.service.OrderService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderAdapter extends BaseRecyclerViewAdapter<Order> implements ITicketCallback, CommonPopupListWindow
		.OnPopupItemClickListener, IPersonCallback {
	/**
	 * The header type appears only at position 0 and only when a header callback exists.
	 */
	private static final int VIEW_HEADER = 0;
	private static final int VIEW_ITEM = 1;
	private BaseActivity mActivity;
	private TicketController mTicketController;
	/**
	 * Set after the header is bound once, so later rebinds, such as those from
	 * notifyDataSetChanged, skip the callback; clear resets it.
	 */
	private boolean mIsHeadBinded;
	private PersonAdapter.IBindHeadViewCallback mCallback;
	/**
	 * Promotions keyed by promos id as a string; an entry with id 0 is a placeholder for a pending
	 * request.
	 */
	private HashMap<String, Promos> mPromosMap = new HashMap<>();
	/**
	 * The order whose action icon was tapped last; the popup handler reads it.
	 */
	private Order mCurrentOrder;
	/**
	 * Recommender people keyed by rcmduid and filled by onGetPersonDetail.
	 */
	private HashMap<Long, Person> mRecommendMap = new HashMap<>();

	public OrderAdapter(BaseActivity activity, ArrayList<Order> list, final long eventId, PersonAdapter
			.IBindHeadViewCallback callback) {
		super(activity, list);
		mActivity = activity;
		mCallback = callback;
		// With a header callback, a blank Order fills slot 0 so item positions line up with the
		// header row; clear adds it back.
		if (mCallback != null) {
			this.list.add(0, new Order());
		}
		mTicketController = new TicketController(activity, this);
		setOnInViewClickListener(R.id.ll_root_container, new OnInternalClickListener() {
			@Override
			public void onClick(View v, View anchor, Integer position, Object values) {
				Bundle bundle = new Bundle();
				Order order = (Order) values;
				bundle.putSerializable("person", order.getPerson());
				bundle.putInt("delay", 0);
				bundle.putLong("eventid", MainTabActivity.sEvent.id);
				bundle.putString("order", new Gson().toJson(order));
				String admission;
				// Admission JSON is added only when the order has a person, since it is read from
				// that person.
				if (order.getPerson() != null) {
					admission = new Gson().toJson(order.getPerson().admission);
					bundle.putString("admission", admission);
				}
				activity.startActivity(PayResultPosterActivity.class, bundle);
			}
		});
		setOnInViewClickListener(R.id.iv_action, new OnInternalClickListener() {
			@Override
			public void onClick(View v, View anchor, Integer position, Object values) {
				mCurrentOrder = (Order) values;
				ArrayList<String> list = new ArrayList<>();
				list.add("个人信息");
				// Delete is offered only to super managers, so popup position 1 exists only for
				// them.
				if (MainTabActivity.sInstance.mIsSuperManager) {
					list.add("删除订单");
				}
				CommonPopupListWindow popupListWindow = new CommonPopupListWindow(mContext, anchor, -1, -2, list,
						null, R.layout.layout_action_window_popup_list_item);
				popupListWindow.setOnPopupItemClickListener(OrderAdapter.this);
				popupListWindow.showAsDropDown(mActivity.findViewById(R.id.ll_root_container));
			}
		});
	}

	@Override
	public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> data, String message) {

	}

	@Override
	public void onGetTicketDetail(boolean success, Admission.Ticket data, String message) {

	}

	@Override
	public void onGetPromosList(boolean success, ArrayList<Promos> list, String message) {

	}

	@Override
	public void onGetPromosDetail(boolean success, Promos data, String message, String type) {
		if (success) {
			// The promotion is stored under data.id as a string, which replaces the placeholder
			// when it matches the requested promosid. The refresh rebinds every row so the
			// promotion appears.
			mPromosMap.put(data.id + "", data);
			notifyDataSetChanged();
		} else {
			mPromosMap.remove(message);
		}
	}

	@Override
	public synchronized void clear() {
		super.clear();
		mIsHeadBinded = false;
		if (mCallback != null) {
			add(new Order());
		}
	}

	@Override
	public View createView(ViewGroup parent, int type) {
		View item = null;
		switch (type) {
			case VIEW_HEADER:
				item = mInflater.inflate(R.layout.layout_person_order_header, parent, false);
				break;
			case VIEW_ITEM:
				item = mInflater.inflate(R.layout.adapter_item_person_order, parent, false);
				break;
		}
		return item;
	}

	@Override
	public void bindView(RecyclerViewHolder holder, int position) {
		// Header rows return early, so none of the order views below are looked up on them.
		if (getItemViewType(position) == VIEW_HEADER) {
			if (!mIsHeadBinded) {
				if (mCallback != null) {
					mCallback.bindHeadView(holder);
				}
				mIsHeadBinded = true;
			}
			return;
		}
		holder.setVisibility(true);
		final Order order = getItem(position);
		TextView tvOrderType = holder.get(R.id.tv_order_type);
		ImageView ivAvatar = holder.get(R.id.iv_avatar);
		TextView tvName = holder.get(R.id.tv_name);
		TextView tvMobile = holder.get(R.id.tv_mobile);
		TextView tvCompanyAndTitle = holder.get(R.id.tv_company_and_title);
		TextView tvOrderCount = holder.get(R.id.tv_order_count);
		TextView tvOrderCost = holder.get(R.id.tv_order_cost);
		TextView tvOrderStatus = holder.get(R.id.tv_order_status);
		TextView tvOrderTime = holder.get(R.id.tv_date);
		TextView tvOrderId = holder.get(R.id.tv_order_id);
		TextView tvPromos = holder.get(R.id.tv_promos);
		TextView tvCreator = holder.get(R.id.tv_creator);
		TextView tvRecommendor = holder.get(R.id.tv_recommendor);
		TextView tvOriginPrice = holder.get(R.id.tv_origin_price);
		ImageView ivAction = holder.get(R.id.iv_action);

		tvOrderType.setText("票名: " + order.subject);
		Person person = order.getPerson();
		if (order.getPerson() != null) {
			NetworkUtils.displayAvatar(person.avatarurl, person.gender, ivAvatar, PixelUtil.dp2px(60));
			// Falls back to fullname when realname is null or empty.
			if (!TextUtils.isEmpty(person.realname)) {
				tvName.setText(person.realname);
			} else {
				tvName.setText(person.fullname);
			}
			tvMobile.setText(person.cellphone);
			tvCompanyAndTitle.setText(person.company + " " + person.title);
		}
		tvOrderCount.setText(order.summary);
		tvOrderCost.setText("订单金额: ¥" + order.dealamount / 100);
		tvOrderTime.setText("创建时间：" + Utils.getDateString(order.mtime));
		tvOrderId.setText("订单号：" + order.id);
		// The creator's name comes from the first creatorList entry, cast to Person, or from the
		// order's own realname when the list is null or empty.
		if (order.creatorList != null && order.creatorList.size() > 0) {
			tvCreator.setText("创建人：" + ((Person) order.creatorList.get(0)).realname);
		} else {
			tvCreator.setText("创建人：" + order.realname);
		}
		tvRecommendor.setVisibility(View.GONE);
		// A placeholder Person marks a recommender lookup already in flight
		if (mRecommendMap.get(order.rcmduid) != null && mRecommendMap.get(order.rcmduid).id != 0) {
			tvRecommendor.setText("推荐人：" + Utils.getName(mRecommendMap.get(order.rcmduid)));
			tvRecommendor.setVisibility(View.VISIBLE);
		} else if (mRecommendMap.get(order.rcmduid) == null) {
			mRecommendMap.put(order.rcmduid, new Person());
			// Each lookup gets its own controller, with this adapter as the callback that receives
			// onGetPersonDetail.
			PersonController controller = new PersonController(mActivity, this);
			controller.getPersonDetail(order.rcmduid);
		}

		// A struck-through original price shows only when the charged amount differs from the list
		// amount. Amounts are divided by 100 as floats for display; e.g. amount 12345 becomes
		// 123.45, which is passed to formatDouble with 2.
		if (order.dealamount != order.amount) {
			tvOriginPrice.setVisibility(View.VISIBLE);
			tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			tvOriginPrice.setText("¥ " + Utility.formatDouble((float) order.amount / 100, 2));
		} else {
			tvOriginPrice.setVisibility(View.GONE);
		}
		// getPromos returns a fresh placeholder with id 0 on a miss, so the promotion label stays
		// hidden until details arrive.
		Promos promos = getPromos(order.promosid + "");
		if (promos.id != 0) {
			tvPromos.setText(promos.code + " " + promos.title);
			tvPromos.setVisibility(View.VISIBLE);
		} else {
			tvPromos.setVisibility(View.GONE);
		}
		// Only paystatus 4 and 100 have their own texts; every other value, including unknown
		// ones, shows the default text.
		switch (order.paystatus) {
			case 4:
				tvOrderStatus.setText("线下支付");
				break;
			case 100:
				tvOrderStatus.setText("已付款");
				break;
			default:
				tvOrderStatus.setText("待付款");
				break;
		}
	}

	/**
	 * Looks up a cached promotion. On a miss it first caches an empty Promos, so repeated binds
	 * before the reply send only one request, and then asks the ticket controller for details.
	 */
	private Promos getPromos(String type) {
		Promos promos = mPromosMap.get(type);
		if (promos == null) {
			promos = new Promos();
			mPromosMap.put(type, promos);
			mTicketController.getPromosDetail(type + "", null);
		}
		return promos;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header only while a header callback exists; without one, every
		// position is an order row.
		if (position == 0 && mCallback != null) {
			return VIEW_HEADER;
		}
		return VIEW_ITEM;
	}

	@Override
	public void onPopupItemClick(View anchor, int position) {
		// Positions follow the popup list built on the action-icon tap: 0 is personal info and 1
		// is delete.
		switch (position) {
			case 0:
				Bundle bundle = new Bundle();
				bundle.putString("key_contact", new Gson().toJson(mCurrentOrder.person));
				mActivity.startActivity(PersonDetailActivity.class, bundle);
				break;
			case 1:
				OrderService service = WebExpoApplication.retrofit.create(OrderService.class);
				LogUtil.d("zheng order delete");
				service.deleteOrder(mCurrentOrder.id, NetworkConfig.getQueryMap()).enqueue(new Callback<BaseResponse>
						() {
					@Override
					public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
						// Only HTTP 200 counts as success. On success the list is refreshed
						// through the hosting PersonActivity's fragment; other hosts get only the
						// toast.
						if (response.code() == 200) {
							mActivity.showCustomToast("订单删除成功");
							if (mActivity instanceof PersonActivity) {
								PersonActivity activity = (PersonActivity) mActivity;
								activity.mFragment.onRefresh();
							}
						}
					}

					@Override
					public void onFailure(Call<BaseResponse> call, Throwable t) {
						LogUtil.d("zheng deleteOrder t:" + t.getMessage());
						t.printStackTrace();
					}
				});
				break;
		}
	}

	@Override
	public void onGetPersonList(boolean success, ArrayList<Profile> data, Pagination pagination, String message) {

	}

	@Override
	public void onGetPersonDetail(boolean success, Person data, String message) {
		// The person is stored under data.id, which replaces the placeholder for the matching
		// rcmduid. Failures leave the placeholder in place, so that recommender is not requested
		// again.
		if (success) {
			mRecommendMap.put(data.id, data);
			notifyDataSetChanged();
		}
	}

	@Override
	public void onGetPersonProfile(boolean success, Profile data, String message) {

	}

	@Override
	public void onSetPerson(boolean success, Person data, String message) {

	}

	@Override
	public void onFeedback(boolean success, String message) {

	}

	@Override
	public void onSearchPerson(boolean success, ArrayList<Profile> data, Pagination pagination, String message) {

	}
}
