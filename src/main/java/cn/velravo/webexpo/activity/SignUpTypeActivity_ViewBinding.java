/*
 * Wires SignUpTypeActivity's four annotated fields to their layout views and releases them in
 * unbind. Lookups search the activity's decor view unless a root view is given. Each must find a
 * view of the declared type, or construction fails with a message naming the field. After unbind
 * the binding holds no target, and calling unbind again throws IllegalStateException.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SignUpTypeActivity_ViewBinding implements Unbinder {
    private SignUpTypeActivity target;

    @UiThread
    public SignUpTypeActivity_ViewBinding(SignUpTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpTypeActivity_ViewBinding(SignUpTypeActivity target, View source) {
        this.target = target;

        // etUserName must be an ExtendEditText, since the activity reads and changes its hint to
        // track the sign-up mode.
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ExtendEditText.class);
        target.tvSwitchSignUpType = Utils.findRequiredViewAsType(source, R.id.tv_switch_sign_up_type, "field 'tvSwitchSignUpType'", TextView.class);
        target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
        target.llDomainContainer = Utils.findRequiredViewAsType(source, R.id.ll_domain_container, "field 'llDomainContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing all four fields leaves the activity with no view references once unbound.
        target.etUserName = null;
        target.tvSwitchSignUpType = null;
        target.tvNextStep = null;
        target.llDomainContainer = null;
    }
}
