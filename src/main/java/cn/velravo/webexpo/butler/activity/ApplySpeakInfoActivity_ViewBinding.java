/*
 * Connects ApplySpeakInfoActivity's thirteen view fields to views found under a source view, and
 * clears them again in unbind. Each lookup assigns one field directly on the target. unbind can
 * succeed only once per binding.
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

public class ApplySpeakInfoActivity_ViewBinding implements Unbinder {
  private ApplySpeakInfoActivity target;

  @UiThread
  public ApplySpeakInfoActivity_ViewBinding(ApplySpeakInfoActivity target) {
    // When no explicit source is given, the decor view is searched, so the layout must already be
    // attached to the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySpeakInfoActivity_ViewBinding(ApplySpeakInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of a different class, and names the
    // field in the message, so every id here must exist in the layout.
    target.ivSpeakAvatar = Utils.findRequiredViewAsType(source, R.id.iv_speak_avatar, "field 'ivSpeakAvatar'", ImageView.class);
    target.ivEditAttendee = Utils.findRequiredViewAsType(source, R.id.iv_edit_attendee, "field 'ivEditAttendee'", ImageView.class);
    target.tvSpeakName = Utils.findRequiredViewAsType(source, R.id.tv_speak_name, "field 'tvSpeakName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.llMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_mobile_container, "field 'llMobileContainer'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'ivEmail'", ImageView.class);
    target.tvSpeakMemoZh = Utils.findRequiredViewAsType(source, R.id.tv_speak_memo_zh, "field 'tvSpeakMemoZh'", TextView.class);
    target.tvSpeakMemoEn = Utils.findRequiredViewAsType(source, R.id.tv_speak_memo_en, "field 'tvSpeakMemoEn'", TextView.class);
    target.tvNameZh = Utils.findRequiredViewAsType(source, R.id.tv_name_zh, "field 'tvNameZh'", TextView.class);
    target.tvNameEn = Utils.findRequiredViewAsType(source, R.id.tv_name_en, "field 'tvNameEn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySpeakInfoActivity target = this.target;
    // Calling unbind a second time fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so that the activity no longer references its views after unbinding.
    target.ivSpeakAvatar = null;
    target.ivEditAttendee = null;
    target.tvSpeakName = null;
    target.tvMobile = null;
    target.ivMessage = null;
    target.ivCall = null;
    target.llMobileContainer = null;
    target.tvEmail = null;
    target.ivEmail = null;
    target.tvSpeakMemoZh = null;
    target.tvSpeakMemoEn = null;
    target.tvNameZh = null;
    target.tvNameEn = null;
  }
}
