/*
 * Binds ten PayChannelActivity views by id and nulls them again on unbind. It is a standalone
 * Unbinder with no base class binding, so the layout must hold every one of these ids. onClick and
 * onGetUserAccount read these fields, so they depend on bind having run first.
 */
package cn.velravo.webexpo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PayChannelActivity_ViewBinding implements Unbinder {
    private PayChannelActivity target;

    @UiThread
    public PayChannelActivity_ViewBinding(PayChannelActivity target) {
        // The one-argument form searches the whole window from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayChannelActivity_ViewBinding(PayChannelActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field, if the id is missing or the
        // view is not of the given class.
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
        target.partent = Utils.findRequiredViewAsType(source, R.id.partent, "field 'partent'", LinearLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
        target.tvPayAli = Utils.findRequiredViewAsType(source, R.id.tv_pay_ali, "field 'tvPayAli'", TextView.class);
        target.tvPayWechat = Utils.findRequiredViewAsType(source, R.id.tv_pay_wechat, "field 'tvPayWechat'", TextView.class);
        // tvBalance, etBalanceDeduction and llUseBalance are the views onGetUserAccount fills once
        // the account arrives.
        target.etBalanceDeduction = Utils.findRequiredViewAsType(source, R.id.et_balance_deduction, "field 'etBalanceDeduction'", EditText.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.llUseBalance = Utils.findRequiredViewAsType(source, R.id.ll_use_balance, "field 'llUseBalance'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayChannelActivity target = this.target;
        // Clearing target first makes any repeated unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No listeners are attached in this class, so nulling the ten fields is all that unbind
        // releases.
        target.tvCancel = null;
        target.tvPay = null;
        target.partent = null;
        target.rootView = null;
        target.tvPayCount = null;
        target.tvPayAli = null;
        target.tvPayWechat = null;
        target.etBalanceDeduction = null;
        target.tvBalance = null;
        target.llUseBalance = null;
    }
}
