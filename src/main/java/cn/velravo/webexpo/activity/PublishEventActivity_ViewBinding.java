/*
 * Binds the view fields of PublishEventActivity to views in its layout, and clears them again on
 * unbind. Every field is filled with findRequiredViewAsType, which throws at once if an id is
 * absent or its view has another class. unbind may run once only; afterwards every bound field,
 * including the ones onRightClicked reads, is null.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PublishEventActivity_ViewBinding implements Unbinder {
  private PublishEventActivity target;

  @UiThread
  public PublishEventActivity_ViewBinding(PublishEventActivity target) {
    // Searching the decor view means the activity's layout must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishEventActivity_ViewBinding(PublishEventActivity target, View source) {
    this.target = target;

    target.etEventSubject = Utils.findRequiredViewAsType(source, R.id.et_event_subject, "field 'etEventSubject'", EditText.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.etStartTime = Utils.findRequiredViewAsType(source, R.id.et_start_time, "field 'etStartTime'", TextView.class);
    target.etEndTime = Utils.findRequiredViewAsType(source, R.id.et_end_time, "field 'etEndTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.etEventSummary = Utils.findRequiredViewAsType(source, R.id.et_event_summary, "field 'etEventSummary'", EditText.class);
    target.tvLocationSelect = Utils.findRequiredViewAsType(source, R.id.tv_location_select, "field 'tvLocationSelect'", TextView.class);
    // llRootContainer is the view handed to Utils.selectTime by the time fields.
    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second call fail on the check above.
    this.target = null;

    target.etEventSubject = null;
    target.ivPicture = null;
    target.etStartTime = null;
    target.etEndTime = null;
    target.tvLocation = null;
    target.etEventSummary = null;
    target.tvLocationSelect = null;
    target.llRootContainer = null;
  }
}
