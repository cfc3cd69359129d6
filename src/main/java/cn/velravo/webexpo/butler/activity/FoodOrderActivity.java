/*
 * Order screen for food the user has already picked. initViews reads the selected foods from the
 * intent, shows the total and lists each item. onClick drives wheel pickers, a time picker and a
 * remark screen, and fills in on-screen text and mFoodOrder. Settlement validates the delivery
 * fields, builds the goods list and calls createOrder. An unpaid order then opens PayActivity.
 * onActivityResult handles the remark, payment and finish results by request code.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Utility;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.CommonWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PayActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.service.OrderService;
import cn.velravo.webexpo.model.Food;
import cn.velravo.webexpo.model.Order;

import com.google.gson.Gson;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;

import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 餐饮下单Activity
 */
public class FoodOrderActivity extends WebExpoActivity {

	public static final int REQUEST_CODE_FOOD_ORDER = 899;

	@BindView(R.id.ll_send_method)
	LinearLayout llSendMethod;
	@BindView(R.id.tv_send_method)
	TextView tvSendMethod;
	@BindView(R.id.ll_booth_container)
	LinearLayout llBoothContainer;
	@BindView(R.id.rv_food)
	RecyclerViewForScrollView rvFood;
	@BindView(R.id.rl_people_count_container)
	RelativeLayout rlPeopleCountContainer;
	@BindView(R.id.tv_people_count)
	TextView tvPeopleCount;
	@BindView(R.id.rl_booth_room_container)
	RelativeLayout rlBoothRoomContainer;
	@BindView(R.id.tv_booth_room)
	TextView tvBoothRoom;
	@BindView(R.id.et_booth_id)
	EditText etBoothId;
	@BindView(R.id.et_exhibitor_name)
	EditText etExhibitorName;
	@BindView(R.id.et_contact_method)
	EditText etContactMethod;
	@BindView(R.id.tv_send_time)
	TextView tvSendTime;
	@BindView(R.id.rl_pay_method_container)
	RelativeLayout rlPayMethodContainer;
	@BindView(R.id.tv_pay_channel)
	TextView tvPayChannel;
	@BindView(R.id.rl_remark_container)
	RelativeLayout rlRemarkContainer;
	@BindView(R.id.tv_remark)
	TextView tvRemark;
	@BindView(R.id.tv_price)
	TextView tvPrice;
	@BindView(R.id.tv_settlement)
	TextView tvSettlement;

	private BaseRecyclerViewAdapter mAdapter;

	/**
	 * 餐饮订单自定义信息
	 */
	private static class FoodOrder {
		/**
		 * 支付方式
		 */
		public String payChannel = "";
		/**
		 * 留言备注
		 */
		public String remark = "";
		/**
		 * 用餐人数
		 */
		public String peopleCount = "1";
		/**
		 * 配送方式
		 */
		public String deliveryMethod = "";
	}
	/**
	 * Holds choices made on this screen: the pay and people-count wheels write payChannel and
	 * peopleCount, and the remark screen result writes remark.
	 */
	private FoodOrder mFoodOrder = new FoodOrder();
	/**
	 * Replaced in initViews by the list passed in the intent.
	 */
	private ArrayList<Food> mFoodSelectedList = new ArrayList<>();


	private OrderService mOrderService = WebExpoApplication.retrofit.create(OrderService.class);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_food_order);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("下单");
		// The "foods" extra must be present and hold an ArrayList<Food>, because the loop below
		// reads it without a null check.
		mFoodSelectedList = (ArrayList<Food>) getIntent().getSerializableExtra("foods");

		// Prices are whole cents: two items at 1500 plus one at 800 give 3800, shown as ¥38.00.
		int totalPrice = 0;
		for (Food food : mFoodSelectedList) {
			totalPrice += food.count * food.saleprice;
		}

		// Multiplying by 1.f forces float division, so cents are not truncated before formatting.
		tvPrice.setText("¥" + Utility.formatDouble2(1.f * totalPrice / 100));

		mAdapter = new BaseRecyclerViewAdapter<Food>(this, mFoodSelectedList) {
			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				ImageView ivPicture = holder.get(R.id.iv_picture);
				TextView tvName = holder.get(R.id.tv_name);
				TextView tvPrice = holder.get(R.id.tv_price);
				TextView tvSaleCount = holder.get(R.id.tv_sale_count);

				Food item = getItem(position);

				tvName.setText(item.title);

				// total price
				tvPrice.setText("¥" + Utility.formatDouble2(1.f * item.saleprice * item.count / 100));

				// picture
				if (item.coverurl != null && item.coverurl.size() > 0) {
					// Only the first cover picture is shown; INVISIBLE keeps the row layout the
					// same when there is none.
					NetworkUtils.displayPictureWithoutResize(item.coverurl.get(0), R.drawable.default_img, ivPicture);
					ivPicture.setVisibility(View.VISIBLE);
				} else {
					ivPicture.setVisibility(View.INVISIBLE);
				}

				// selected count
				tvSaleCount.setText("数量: " + item.count);
				// A count of zero hides the quantity label but keeps its space.
				tvSaleCount.setVisibility(item.count > 0 ? View.VISIBLE : View.INVISIBLE);
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.adapter_item_food_order, parent, false);
			}
		};

		rvFood.setLayoutManager(new LinearLayoutManager(FoodOrderActivity.this, LinearLayoutManager.VERTICAL, false));
		rvFood.setAdapter(mAdapter);

	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ll_send_method:
			// Index 1, delivery to booth, reveals the booth fields, and any other choice hides
			// them again.
			final String[] sendMethod = new String[] {"窗口自取", "送餐到展位"};
			CommonWheelUtils.showWheelView(findViewById(R.id.root_container), sendMethod, 0, new WheelUtils.OnWheelInfoSaveListener() {
				@Override
				public void onWheelInfoSave(int position, String option) {
					tvSendMethod.setText(option);
					if (position == 1) {
						llBoothContainer.setVisibility(View.VISIBLE);
					} else {
						llBoothContainer.setVisibility(View.GONE);
					}
				}

				@Override
				public void onWheelInfoSave(String date, String time, String companySign) {
				}
			});
			break;

		case R.id.rl_booth_room_container:
			// The chosen hall is only written into tvBoothRoom, which settlement reads back as
			// text.
			final String[] boothRoom = new String[] {"展厅1A", "展厅1B", "展厅1C", "展厅1D", "展厅3B", "展厅3C", "展厅3D", "展厅4B", "展厅4C", "无柱多功能厅"};
			CommonWheelUtils.showWheelView(findViewById(R.id.root_container), boothRoom, 0, new WheelUtils.OnWheelInfoSaveListener() {
				@Override
				public void onWheelInfoSave(int position, String option) {
					tvBoothRoom.setText(option);
				}

				@Override
				public void onWheelInfoSave(String date, String time, String companySign) {
				}
			});
			break;

		case R.id.rl_pay_method_container:
		// Tapping either the row or its text opens the same picker.
		case R.id.tv_pay_channel:
			final String[] payChannel = new String[] {"微信支付", "支付宝支付"};
			CommonWheelUtils.showWheelView(findViewById(R.id.root_container), payChannel, 0, new WheelUtils.OnWheelInfoSaveListener() {
				@Override
				public void onWheelInfoSave(int position, String option) {
					tvPayChannel.setText(option);
					mFoodOrder.payChannel = option;
				}

				@Override
				public void onWheelInfoSave(String date, String time, String companySign) {
				}
			});
			break;

		case R.id.rl_people_count_container:
		case R.id.tv_people_count:
			final String[] peopleCount = new String[] {"1人", "2人", "3人", "4人", "5人", "6人", "7人", "8人", "9人", "10人", "10人以上"};
			CommonWheelUtils.showWheelView(findViewById(R.id.root_container), peopleCount, 0, new WheelUtils.OnWheelInfoSaveListener() {
				@Override
				public void onWheelInfoSave(int position, String option) {
					tvPeopleCount.setText(option);
					// The option text itself, such as "3人", is stored rather than a number.
					mFoodOrder.peopleCount = option;
				}

				@Override
				public void onWheelInfoSave(String date, String time, String companySign) {
				}
			});
			break;

		case R.id.rl_remark_container:
		case R.id.tv_remark:
			// Request code 900 matches the branch in onActivityResult that reads the "result"
			// extra as the remark.
			startActivityForResult(RemarkActivity.class, 900);
			break;

		case R.id.rl_send_time:
			// The selectable range runs from one hour ahead to 60 days ahead. 60*24*3600*1000 is
			// 5,184,000,000 ms, above the int maximum of 2,147,483,647, so that product needs the
			// long literal.
			TimePickerDialog mDialogAll = new TimePickerDialog.Builder()
					.setCallBack(new OnDateSetListener() {
						@Override
						public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
							tvSendTime.setText(Utility.getDateTimeByMillisecond(millseconds));
						}
					})
					.setCancelStringId("取消")
					.setSureStringId("确定")
					.setTitleStringId("配送时间")
					.setCyclic(false)
					.setMinMillseconds(System.currentTimeMillis() + (1 * 3600 * 1000))
					.setMaxMillseconds(System.currentTimeMillis() + (60 * 24 * 3600 * 1000l))
					.setCurrentMillseconds(System.currentTimeMillis())
					.setThemeColor(getResources().getColor(R.color.timepicker_dialog_bg))
					.setType(Type.MONTH_DAY_HOUR_MIN)
					.setWheelItemTextNormalColor(0xFF888888)
					.setWheelItemTextSelectorColor(0xFF000000)
					.setWheelItemTextSize(12)
					.build();

			mDialogAll.show(getSupportFragmentManager(), "");
			break;

		case R.id.tv_settlement:

			String deliveryMethod;
			// Booth fields are checked only for booth delivery. Each check stops at the first
			// missing value with a toast, and unchanged placeholder text counts as no choice.
			if (TextUtils.equals(tvSendMethod.getText(), "送餐到展位")) {
				if (TextUtils.equals("点击选择", tvBoothRoom.getText().toString())) {
					showCustomToast("请选择展厅");
					return;
				}

				if (TextUtils.isEmpty(etBoothId.getText().toString())) {
					showCustomToast("请填写展位号");
					return;
				}

				if (TextUtils.isEmpty(etExhibitorName.getText().toString())) {
					showCustomToast("请填写展商名称");
					return;
				}

				if (TextUtils.isEmpty(etContactMethod.getText().toString())) {
					showCustomToast("请填写联系方式");
					return;
				}

				if (TextUtils.equals("需提前一小时预定", tvSendTime.getText().toString())) {
					showCustomToast("请选择配送时间");
					return;
				}
				// 配送信息
				deliveryMethod = tvSendMethod.getText()
				                 + ": 展厅: " + tvBoothRoom.getText().toString()
				                 + ", 展位号: " + etBoothId.getText().toString()
				                 + ", 展商名称: " + etExhibitorName.getText().toString()
				                 + ", 联系方式: " + etContactMethod.getText().toString()
				                 + ", 配送时间: " + tvSendTime.getText().toString();

			} else {
				// Self pickup sends only this fixed text as the delivery method.
				deliveryMethod = "窗口自取";
			}

			// Each selected food becomes an id and count pair, which Gson serializes into a JSON
			// array for the request.
			ArrayList<Order.Good> goodList = new ArrayList<>();
			for (Food food : mFoodSelectedList) {
				Order.Good g = new Order.Good();
				g.id = food.id;
				g.num = food.count;
				goodList.add(g);
			}

			// MainTabActivity.sProfile must be set; the full name is used when the real name is
			// empty.
			String realname = MainTabActivity.sProfile.realname;
			if (TextUtils.isEmpty(realname)) {
				realname = MainTabActivity.sProfile.fullname;
			}

			// Sends the delivery text, the fixed value 6, the profile's phone, the chosen name and
			// the goods JSON.
			mOrderService.createOrder(NetworkConfig.getQueryMap(), deliveryMethod, 6, MainTabActivity.sProfile.cellphone, realname, new Gson().toJson(goodList))
					.enqueue(new Callback<Order>() {
						@Override
						public void onResponse(Call<Order> call, Response<Order> response) {
							// A null body is skipped. A paystatus of 100 opens no payment screen;
							// any other value opens PayActivity with the order, profile and event
							// id under request code 112.
							if (response.body() != null) {
								Order order = response.body();
								if (order.paystatus != 100) {
									Bundle bundle = new Bundle();
									bundle.putString("order", new Gson().toJson(order));
									bundle.putString("profile", new Gson().toJson(MainTabActivity.sProfile));
									bundle.putLong("eventid", MainTabActivity.sEvent.id);
									startActivityForResult(PayActivity.class, bundle, 112);
								}
							}
						}

						@Override
						public void onFailure(Call<Order> call, Throwable t) {
						}
					});
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are dropped here, so the super call below only ever sees
		// successful results.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 109:
			break;

		case 900:
			mFoodOrder.remark = data.getStringExtra("result");
			break;

		case 112:
			// Request 112 returns from PayActivity, and a successful payment shows a confirmation
			// screen.
			ConfirmActivity.startActivity(FoodOrderActivity.this, "您已成功支付订单");
			break;

		case 200:

			// Request 200 passes success back to this screen's caller and closes it.
			setResult(RESULT_OK);
			finish();
			break;

		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

}
