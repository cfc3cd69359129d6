/*
 * Connects ApplyExhibitionInfoActivity's view fields to the views in its layout, and later clears
 * them. Construction looks up each id under the source view and assigns it to the matching field.
 * unbind nulls the same fields and can succeed only once per binding.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ApplyExhibitionInfoActivity_ViewBinding implements Unbinder {
  private ApplyExhibitionInfoActivity target;

  @UiThread
  public ApplyExhibitionInfoActivity_ViewBinding(ApplyExhibitionInfoActivity target) {
    // When no source view is given, lookups run from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyExhibitionInfoActivity_ViewBinding(ApplyExhibitionInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted field name appears in that error message.
    target.ivExhibitorAvatar = Utils.findRequiredViewAsType(source, R.id.iv_exhibitor_avatar, "field 'ivExhibitorAvatar'", ImageView.class);
    target.tvExhibitorCompany = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_company, "field 'tvExhibitorCompany'", TextView.class);
    target.ivEditAttendee = Utils.findRequiredViewAsType(source, R.id.iv_edit_attendee, "field 'ivEditAttendee'", ImageView.class);
    target.tvExhibitorName = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_name, "field 'tvExhibitorName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.llMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_mobile_container, "field 'llMobileContainer'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    target.tvExhibitorMemo = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_memo, "field 'tvExhibitorMemo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyExhibitionInfoActivity target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped so that this binding no longer keeps the activity reachable.
    this.target = null;

    // Nulling each field releases the views while the activity object itself still exists.
    target.ivExhibitorAvatar = null;
    target.tvExhibitorCompany = null;
    target.ivEditAttendee = null;
    target.tvExhibitorName = null;
    target.tvMobile = null;
    target.ivMessage = null;
    target.ivCall = null;
    target.llMobileContainer = null;
    target.tvEmail = null;
    target.ivEmail = null;
    target.tvExhibitorMemo = null;
  }
}
