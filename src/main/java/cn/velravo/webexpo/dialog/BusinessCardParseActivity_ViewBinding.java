/*
 * Binds the confirm and cancel views of BusinessCardParseActivity on top of the base class
 * binding, and clears them again on unbind.
 */
package cn.velravo.webexpo.dialog;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity_ViewBinding;

public class BusinessCardParseActivity_ViewBinding extends BaseBusinessCardActivity_ViewBinding {
    private BusinessCardParseActivity target;

    @UiThread
    public BusinessCardParseActivity_ViewBinding(BusinessCardParseActivity target) {
        // The one-argument form uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessCardParseActivity_ViewBinding(BusinessCardParseActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
        // TextView.
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        BusinessCardParseActivity target = this.target;
        // A second unbind throws, because target is cleared on the first. This class's fields are
        // nulled before super.unbind clears the base bindings.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConfirm = null;
        target.tvCancel = null;

        super.unbind();
    }
}
