/*
 * Connects the four fields of PosterMmsTemplateActivity to their views and releases them in
 * unbind. Two are labels for the ticket type and two are text boxes for the discount code and the
 * SMS content. Each lookup needs a view with that id and class under the source root, or the
 * constructor throws. unbind works only once: it nulls target first, so a second call hits the
 * IllegalStateException.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PosterMmsTemplateActivity_ViewBinding implements Unbinder {
    private PosterMmsTemplateActivity target;

    @UiThread
    public PosterMmsTemplateActivity_ViewBinding(PosterMmsTemplateActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterMmsTemplateActivity_ViewBinding(PosterMmsTemplateActivity target, View source) {
        this.target = target;

        target.tvTicketType = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type, "field 'tvTicketType'", TextView.class);
        target.tvTicketTypeResult = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type_result, "field 'tvTicketTypeResult'", TextView.class);
        target.etDiscountCode = Utils.findRequiredViewAsType(source, R.id.et_discount_code, "field 'etDiscountCode'", EditText.class);
        target.etSmsContent = Utils.findRequiredViewAsType(source, R.id.et_sms_content, "field 'etSmsContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterMmsTemplateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTicketType = null;
        target.tvTicketTypeResult = null;
        target.etDiscountCode = null;
        target.etSmsContent = null;
    }
}
