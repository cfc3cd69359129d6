/*
 * Binds MemberFormInfoActivity's eleven avatar, name, contact and summary views from a source view
 * and releases them in unbind(), following ButterKnife's Unbinder contract. Each field assigned in
 * the constructor is nulled again in unbind(), so the two lists must change together.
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

public class MemberFormInfoActivity_ViewBinding implements Unbinder {
  private MemberFormInfoActivity target;

  @UiThread
  public MemberFormInfoActivity_ViewBinding(MemberFormInfoActivity target) {
    // Searches from the window's decor view, which covers the whole layout the activity adds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberFormInfoActivity_ViewBinding(MemberFormInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw with
    // the quoted field name.
    target.ivMemberAvatar = Utils.findRequiredViewAsType(source, R.id.iv_member_avatar, "field 'ivMemberAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyAndTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_and_title, "field 'tvCompanyAndTitle'", TextView.class);
    target.ivEditAttendee = Utils.findRequiredViewAsType(source, R.id.iv_edit_attendee, "field 'ivEditAttendee'", ImageView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.llMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_mobile_container, "field 'llMobileContainer'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    target.tvMemberSummary = Utils.findRequiredViewAsType(source, R.id.tv_member_summary, "field 'tvMemberSummary'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberFormInfoActivity target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the activity's view fields are null, and code that still runs afterwards must
    // not touch them.
    target.ivMemberAvatar = null;
    target.tvName = null;
    target.tvCompanyAndTitle = null;
    target.ivEditAttendee = null;
    target.tvMobile = null;
    target.ivMessage = null;
    target.ivCall = null;
    target.llMobileContainer = null;
    target.tvEmail = null;
    target.ivEmail = null;
    target.tvMemberSummary = null;
  }
}
