/*
 * Binds IdentifyActivity's input field, confirm button and root layout by id, and nulls them on
 * unbind. It stands alone as an Unbinder with no base binding.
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

public class IdentifyActivity_ViewBinding implements Unbinder {
    private IdentifyActivity target;

    @UiThread
    public IdentifyActivity_ViewBinding(IdentifyActivity target) {
        // The decor view serves as the root, so all three ids must exist somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentifyActivity_ViewBinding(IdentifyActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has a different class, so the layout
        // must contain all three.
        target.etIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'etIdentify'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentifyActivity target = this.target;
        // A second unbind throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etIdentify = null;
        target.tvConfirm = null;
        target.rootView = null;
    }
}
