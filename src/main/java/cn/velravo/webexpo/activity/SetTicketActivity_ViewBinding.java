/*
 * Connects a SetTicketActivity to six views of its layout and later detaches them. The
 * one-argument constructor passes the window's decor view as the search root to the two-argument
 * one. That constructor looks up each id with findRequiredViewAsType, casts the view to the
 * field's type and stores it on the target. unbind drops its own target reference before nulling
 * the fields, so a second call finds null and throws IllegalStateException instead of clearing
 * twice.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SetTicketActivity_ViewBinding implements Unbinder {
    private SetTicketActivity target;

    @UiThread
    public SetTicketActivity_ViewBinding(SetTicketActivity target) {
        // Searches the decor view's hierarchy, so the layout must already be set; a required id
        // that is absent makes the lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetTicketActivity_ViewBinding(SetTicketActivity target, View source) {
        this.target = target;

        target.lvTicket = Utils.findRequiredViewAsType(source, R.id.lv_ticket, "field 'lvTicket'", ListView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
        target.cbNeedActivate = Utils.findRequiredViewAsType(source, R.id.cb_need_activate, "field 'cbNeedActivate'", CheckBox.class);
        target.cbSendSms = Utils.findRequiredViewAsType(source, R.id.cb_send_sms, "field 'cbSendSms'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetTicketActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvTicket = null;
        target.tvConfirm = null;
        target.tvCancel = null;
        target.rootView = null;
        target.cbNeedActivate = null;
        target.cbSendSms = null;
    }
}
