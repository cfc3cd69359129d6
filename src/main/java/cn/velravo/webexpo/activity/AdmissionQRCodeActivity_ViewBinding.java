/*
 * Binds AdmissionQRCodeActivity's own annotated views on top of those
 * BaseQRCodeActivity_ViewBinding binds for the base class. The superclass constructor runs first,
 * so inherited fields are set before these. unbind clears this class's fields and then delegates
 * to the parent's unbind. The one-argument constructor uses the window's decor view as the root
 * for every lookup.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRCodeActivity_ViewBinding;

public class AdmissionQRCodeActivity_ViewBinding extends BaseQRCodeActivity_ViewBinding {
  private AdmissionQRCodeActivity target;

  @UiThread
  public AdmissionQRCodeActivity_ViewBinding(AdmissionQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdmissionQRCodeActivity_ViewBinding(AdmissionQRCodeActivity target, View source) {
    super(target, source);

    // Keeps its own typed reference so unbind can reach the subclass fields.
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, and names the field
    // in the message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.tvCompanyAndTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_and_title, "field 'tvCompanyAndTitle'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.tvGeneratePoster = Utils.findRequiredViewAsType(source, R.id.tv_generate_poster, "field 'tvGeneratePoster'", TextView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llQrContainer = Utils.findRequiredViewAsType(source, R.id.ll_qr_container, "field 'llQrContainer'", LinearLayout.class);
    target.llPosterContainer = Utils.findRequiredViewAsType(source, R.id.ll_poster_container, "field 'llPosterContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdmissionQRCodeActivity target = this.target;
    // A second unbind fails here before any field, or the parent binding, is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.tvCompanyAndTitle = null;
    target.tvSummary = null;
    target.tvGeneratePoster = null;
    target.tvShareNum = null;
    target.tvReadNum = null;
    target.tvAccountNum = null;
    target.tvEventName = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.llQrContainer = null;
    target.llPosterContainer = null;

    // Parent fields are cleared last, the reverse of the constructor, which bound them first.
    super.unbind();
  }
}
