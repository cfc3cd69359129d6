/*
 * Lists the user's coupon admissions. Each row shows the ticket name, its expiry date as
 * yyyy-MM-dd, a memo and a summary, and rows whose status is 1 are hidden. A tap on a row's
 * cv_container shows that admission's QR code through PackageTicketAdapter.showQR.
 */
package cn.velravo.webexpo.adapter;

import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import java.text.SimpleDateFormat;
import java.util.List;

import network.user.model.Admission;

/** 优惠券 adapter */
public class CardVoucherAdapter extends BaseRecyclerViewAdapter<Admission> {
	/**
	 * Host activity passed on to the QR dialog when a card is tapped.
	 */
	private BaseActivity mActivity;

	public CardVoucherAdapter(BaseActivity ct, List<Admission> list) {
		super(ct, list);
		mActivity = ct;

		setOnInViewClickListener(R.id.cv_container, new OnInternalClickListener() {
			@Override public void onClick(View v, View ParentV, Integer position, Object Obj) {
				Admission admission = (Admission) Obj;
				PackageTicketAdapter.showQR(mActivity, admission);
			}
		});
	}

	@Override
	public void bindView(RecyclerViewHolder holder, int position) {
		Admission item = getItem(position);

		// Passes false when status equals 1, so that admission's row is hidden; any other status
		// passes true.
		holder.setVisibility(item.status != 1);

		TextView tvName = (TextView) holder.get(R.id.tv_name);
		TextView tvSummary = (TextView) holder.get(R.id.tv_summary);
		TextView tvTip = (TextView) holder.get(R.id.tv_tip);
		TextView tvTitle = (TextView) holder.get(R.id.tv_title);

		Admission.Ticket ticket = item.ticket;

		tvName.setText(ticket.name);
		// expiredate is in seconds. The 1000L makes the product a long, because a value like
		// 1700000000 times 1000 would overflow int.
		tvSummary.setText("有效期至: " + Utility.getDateTimeByMillisecond(ticket.expiredate * 1000L, new SimpleDateFormat("yyyy-MM-dd")));
		tvTip.setText(ticket.memo);
		tvTitle.setText(ticket.summary);
	}

	@Override
	public View createView(ViewGroup parent, int viewType) {
		View view;
		view = mInflater.inflate(R.layout.adapter_item_card_voucher, parent, false);
		return view;
	}
}
