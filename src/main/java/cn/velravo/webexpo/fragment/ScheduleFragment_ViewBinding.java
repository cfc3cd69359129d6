/*
 * Binds four views of a ScheduleFragment layout into the fragment's fields and releases them
 * again. The constructor looks each view up by resource id inside the given root and casts it to
 * the field's type. unbind nulls the same four fields and its own target, so a second unbind call
 * fails rather than passing silently.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

import com.srx.widget.PullToLoadView;

public class ScheduleFragment_ViewBinding implements Unbinder {
  private ScheduleFragment target;

  @UiThread
  public ScheduleFragment_ViewBinding(ScheduleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is of another
    // type; the quoted text names the field in that error.
    target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.mPullToLoadView, "field 'mPullToLoadView'", PullToLoadView.class);
    target.failNotice = Utils.findRequiredViewAsType(source, R.id.fail_notice, "field 'failNotice'", TextView.class);
    target.loadFailedContainer = Utils.findRequiredViewAsType(source, R.id.load_failed_container, "field 'loadFailedContainer'", LinearLayout.class);
    target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleFragment target = this.target;
    // The target is read into a local before the field is cleared, so the lines below can still
    // reach the fragment; a null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the fragment outlive its view hierarchy without holding on to
    // it.
    target.mPullToLoadView = null;
    target.failNotice = null;
    target.loadFailedContainer = null;
    target.ivBackTop = null;
  }
}
