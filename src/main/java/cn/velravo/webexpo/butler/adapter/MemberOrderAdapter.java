/*
 * Shows member orders as rows with avatar, name, member number, member type, company and title, an
 * optional sales person, order status and creation time. The member type text comes from the
 * order-creation screen's type array. The order status text comes from a static helper that other
 * code can call with its own activity for resource access.
 */
package cn.velravo.webexpo.butler.adapter;

import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.AddMemberOrderActivity;
import cn.velravo.webexpo.butler.model.MemberOrder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class MemberOrderAdapter extends BaseRecyclerViewAdapter<MemberOrder> {
	private BaseActivity mActivity;

	public MemberOrderAdapter(BaseActivity activity, ArrayList<MemberOrder> list) {
		super(activity, list);
		mActivity = activity;
	}

	@Override
	public View createView(ViewGroup parent, int type) {
		return mInflater.inflate(R.layout.adapter_item_member_order, parent, false);
	}

	@Override
	public void bindView(RecyclerViewHolder holder, int position) {
		MemberOrder value = getItem(position);
		ImageView ivAvatar = holder.get(R.id.iv_avatar);
		TextView tvName = holder.get(R.id.tv_name);
		TextView tvSN = holder.get(R.id.tv_sn);
		TextView tvMemberType = holder.get(R.id.tv_member_type);
		TextView tvSale = holder.get(R.id.tv_sales_person);
		TextView tvOrderStatus = holder.get(R.id.tv_order_status);
		TextView tvCreateTime = holder.get(R.id.tv_create_time);
		TextView tvCompanyAndTitle = holder.get(R.id.tv_company_and_title);

		NetworkUtils.displayPictureWithoutResize(value.avatarurl, R.drawable.default_avatar, ivAvatar);
		tvName.setText(value.realname);
		tvSN.setText("会员编号：" + value.sn);
		// type is one-based: type 1 reads array slot 0, while type 0, a negative type, or one past
		// the array's end falls back to the fixed member-type text.
		long index = value.type - 1;
		if (index < AddMemberOrderActivity.MEMBER_TYPE_ARRAY.length && index >= 0) {
			tvMemberType.setText("会员类型：" + AddMemberOrderActivity.MEMBER_TYPE_ARRAY[(int) index]);
		} else {
			tvMemberType.setText("会员类型：高级会员：10万/年");
		}
		tvCompanyAndTitle.setText(value.company + " " + value.title);
		// Without a sales person the label is hidden, so a recycled row never shows a previous
		// order's seller.
		if (value.sales != null) {
			tvSale.setText("销售员：" + value.sales.realname);
			tvSale.setVisibility(View.VISIBLE);
		} else {
			tvSale.setVisibility(View.GONE);
		}
		setOrderStatus(mActivity, value.status, tvOrderStatus);
		// ctime holds seconds, so it is scaled to milliseconds first; for example, 1 becomes 1000.
		tvCreateTime.setText("创建时间：" + Utility.getDateTimeByMillisecond(value.ctime * DateUtils.SECOND_IN_MILLIS,
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
	}

	public static void setOrderStatus(BaseActivity activity, int status, TextView tvOrderStatus) {
		// -1 and -2 share the cancelled text, and 100 has its own text. Any other status indexes
		// the order_status array at the status value itself, so that array needs an entry at every
		// such index.
		switch (status) {
			case -1:
			case -2:
				tvOrderStatus.setText("订单状态: 取消订单");
				break;
			case 100:
				tvOrderStatus.setText("订单状态: 已付款");
				break;
			default:
				tvOrderStatus.setText("订单状态: " + activity.getResources().getStringArray(R.array.order_status)[status]);
				break;
		}
	}
}
