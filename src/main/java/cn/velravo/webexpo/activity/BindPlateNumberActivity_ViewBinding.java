/*
 * Binds the activity's three annotated view fields to views found by id under a root view, and
 * clears them again. The one-argument constructor uses the window's decor view as that root. Each
 * lookup is required, so a missing view or a wrong type fails at bind time rather than later.
 * After unbind the target is dropped, so a second unbind throws.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BindPlateNumberActivity_ViewBinding implements Unbinder {
    private BindPlateNumberActivity target;

    @UiThread
    public BindPlateNumberActivity_ViewBinding(BindPlateNumberActivity target) {
        // The decor view contains the whole content layout, so every id bound below can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPlateNumberActivity_ViewBinding(BindPlateNumberActivity target, View source) {
        this.target = target;

        // The quoted field name only labels the error message raised when the id is absent or the
        // view is not a TextView.
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.etPlate = Utils.findRequiredViewAsType(source, R.id.et_plate, "field 'etPlate'", EditText.class);
        target.btnBindNow = Utils.findRequiredViewAsType(source, R.id.btn_bind_now, "field 'btnBindNow'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPlateNumberActivity target = this.target;
        // The target is nulled before the fields are cleared, so a repeated unbind is caught here
        // instead of silently passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvProvince = null;
        target.etPlate = null;
        target.btnBindNow = null;
    }
}
