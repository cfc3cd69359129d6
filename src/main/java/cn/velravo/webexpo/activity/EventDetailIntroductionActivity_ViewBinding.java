/*
 * Stores the webview view of EventDetailIntroductionActivity in the activity's field when
 * constructed on the UI thread, and nulls that field on the one unbind allowed.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Binds EventDetailIntroductionActivity's views from activity_event_detail_introduction.
 */
public class EventDetailIntroductionActivity_ViewBinding implements Unbinder {
  private EventDetailIntroductionActivity target;

  @UiThread
  public EventDetailIntroductionActivity_ViewBinding(EventDetailIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailIntroductionActivity_ViewBinding(EventDetailIntroductionActivity target, View source) {
    this.target = target;

    // The view is required: a missing id or a view that is not a WebView throws
    // IllegalStateException naming the field.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailIntroductionActivity target = this.target;
    // After the first unbind the target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
