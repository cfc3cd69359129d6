/*
 * Connects PayResultActivity's annotated view fields to the views in its layout and clears them
 * again on unbind. The base binding runs first for inherited fields, then each field is looked up
 * by id.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PayResultActivity_ViewBinding extends BasePayResultActivity_ViewBinding {
	private PayResultActivity target;

	@UiThread
	public PayResultActivity_ViewBinding(PayResultActivity target) {
		// Without an explicit root, the window's decor view is searched, so the layout must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PayResultActivity_ViewBinding(PayResultActivity target, View source) {
		// The base binding runs first, so inherited fields such as llPayFailed are populated
		// before this class's own views.
		super(target, source);

		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view is not of the stated type,
		// naming the field in the message.
		target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
		target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
		target.llTicketPaySuccess = Utils
				.findRequiredViewAsType(source, R.id.ll_ticket_pay_success, "field 'llTicketPaySuccess'",
						LinearLayout.class);
		target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
		target.tvPayAmount = Utils
				.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
		target.llProductPaySuccess = Utils
				.findRequiredViewAsType(source, R.id.ll_product_pay_success, "field 'llProductPaySuccess'",
						LinearLayout.class);
		target.tvBackToMainUi = Utils
				.findRequiredViewAsType(source, R.id.tv_back_to_main_ui, "field 'tvBackToMainUi'",
						TextView.class);
	}

	@Override
	public void unbind() {
		PayResultActivity target = this.target;
		// A second unbind is rejected because target was nulled on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields lets the activity stop holding its views after unbinding.
		target.tvCost = null;
		target.ivQrcode = null;
		target.llTicketPaySuccess = null;
		target.tvOrderNo = null;
		target.tvPayAmount = null;
		target.llProductPaySuccess = null;
		target.tvBackToMainUi = null;

		// The base fields are cleared last, mirroring the constructor's order.
		super.unbind();
	}
}
