/*
 * Binds the QR code screen's own views onto fields of MyQRCodeActivity, on top of the views the
 * base binding handles. The two-argument constructor lets the superclass bind first and then looks
 * up seven views by id, so a missing view or one of the wrong type fails at construction. unbind
 * works in reverse: it clears this class's fields and then hands off to the superclass.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRCodeActivity_ViewBinding;

public class MyQRCodeActivity_ViewBinding extends BaseQRCodeActivity_ViewBinding {

    private MyQRCodeActivity target;

    @UiThread
    public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.tv_avatar, "field 'tvAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvCompanyTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_title, "field 'tvCompanyTitle'", TextView.class);
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.rvMyEvent = Utils.findRequiredViewAsType(source, R.id.rv_my_event, "field 'rvMyEvent'", RecyclerViewForScrollView.class);
        target.llMyEventContainer = Utils.findRequiredViewAsType(source, R.id.ll_my_event_container, "field 'llMyEventContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyQRCodeActivity target = this.target;
        // The target is nulled before the fields, so a second unbind call reaches this check and
        // throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAvatar = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvCompanyTitle = null;
        target.ivQrcode = null;
        target.rvMyEvent = null;
        target.llMyEventContainer = null;

        // The superclass releases its bindings only after this class's fields are cleared.
        super.unbind();
    }
}
