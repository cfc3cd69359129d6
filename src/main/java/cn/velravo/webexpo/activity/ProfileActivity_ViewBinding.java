/*
 * Binds the view fields of ProfileActivity to views in its layout, and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view. The two-argument
 * one fills every field with findRequiredViewAsType, which throws at once if an id is absent or
 * its view is of another class. unbind may run once only; afterwards every bound field of the
 * activity is null, so code touching them must not run after it.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set from binding until unbind and null afterwards; that null is how a repeated unbind is
   * detected.
   */
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searching the decor view means the layout must already be set on the window, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when the view is missing or has the
    // wrong class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.avatar_container, "field 'avatarContainer'", LinearLayout.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    target.nameContainer = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'nameContainer'", LinearLayout.class);
    target.qrCodeContainer = Utils.findRequiredViewAsType(source, R.id.qr_code_container, "field 'qrCodeContainer'", LinearLayout.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.companyContainer = Utils.findRequiredViewAsType(source, R.id.company_container, "field 'companyContainer'", LinearLayout.class);
    // tvJob and jobContainer are bound to the tv_title and title_container ids; keep this pairing
    // if the layout ids change.
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvJob'", TextView.class);
    target.jobContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'jobContainer'", LinearLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.mobileContainer = Utils.findRequiredViewAsType(source, R.id.mobile_container, "field 'mobileContainer'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.emailContainer = Utils.findRequiredViewAsType(source, R.id.email_container, "field 'emailContainer'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.addressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes a repeat call fail on the check above.
    this.target = null;

    target.avatar = null;
    target.avatarContainer = null;
    target.tvFullName = null;
    target.nameContainer = null;
    target.qrCodeContainer = null;
    target.tvCompany = null;
    target.companyContainer = null;
    target.tvJob = null;
    target.jobContainer = null;
    target.tvMobile = null;
    target.mobileContainer = null;
    target.tvEmail = null;
    target.emailContainer = null;
    target.tvAddress = null;
    target.addressContainer = null;
  }
}
