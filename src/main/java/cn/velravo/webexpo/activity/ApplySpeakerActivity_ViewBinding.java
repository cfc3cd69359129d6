/*
 * Attaches ApplySpeakerActivity's @BindView fields to the views in its layout and later releases
 * them. The one-argument constructor uses the window's decor view as the root, so it must run
 * after the content view is set. The two-argument constructor looks up each id and assigns it to
 * the matching field. unbind clears the target and every field, and it may be called only once.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ApplySpeakerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind; unbind uses null here to detect a second call.
   */
  private ApplySpeakerActivity target;

  @UiThread
  public ApplySpeakerActivity_ViewBinding(ApplySpeakerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySpeakerActivity_ViewBinding(ApplySpeakerActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails at bind time with a
    // message naming the field, not later with a NullPointerException.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", EditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", EditText.class);
    target.etCellphone = Utils.findRequiredViewAsType(source, R.id.et_cellphone, "field 'etCellphone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.llAvatarContainer = Utils.findRequiredViewAsType(source, R.id.ll_avatar_container, "field 'llAvatarContainer'", LinearLayout.class);
    target.tvChineseSummary = Utils.findRequiredViewAsType(source, R.id.tv_chinese_summary, "field 'tvChineseSummary'", TextView.class);
    target.flChineseSummaryContainer = Utils.findRequiredViewAsType(source, R.id.fl_chinese_summary_container, "field 'flChineseSummaryContainer'", FrameLayout.class);
    target.tvEnglishSummary = Utils.findRequiredViewAsType(source, R.id.tv_english_summary, "field 'tvEnglishSummary'", TextView.class);
    target.flEnglishSummaryContainer = Utils.findRequiredViewAsType(source, R.id.fl_english_summary_container, "field 'flEnglishSummaryContainer'", FrameLayout.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySpeakerActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once they are no longer in
    // use.
    target.etName = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etCellphone = null;
    target.etEmail = null;
    target.etTitle = null;
    target.ivAvatar = null;
    target.llAvatarContainer = null;
    target.tvChineseSummary = null;
    target.flChineseSummaryContainer = null;
    target.tvEnglishSummary = null;
    target.flEnglishSummaryContainer = null;
    target.tvCancel = null;
    target.tvSubmit = null;
  }
}
