/*
 * Connects SignUpNextActivity's annotated view fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view, while the other
 * searches the view it is given. Each lookup fails if the id is missing or the view has another
 * type, and the error names the field. unbind nulls the fields and may run only once.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.CircleImageView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SignUpNextActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterward, which is how a repeated unbind is detected.
     */
    private SignUpNextActivity target;

    @UiThread
    public SignUpNextActivity_ViewBinding(SignUpNextActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpNextActivity_ViewBinding(SignUpNextActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpNextActivity target = this.target;
        // A second call throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields removes the activity's references to its views, so later view code
        // would see null.
        target.etName = null;
        target.etPassword = null;
        target.etCompany = null;
        target.etTitle = null;
        target.tvNext = null;
        target.ivAvatar = null;
    }
}
