/*
 * Binds FieldBookActivity's four annotated fields to the views with matching ids and clears them
 * again on unbind. Each lookup uses Butter Knife's required-view helper, which throws if a view is
 * missing or of the wrong type. The activity's content must therefore be in place before binding.
 * Binding and unbinding pair once per instance.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class FieldBookActivity_ViewBinding implements Unbinder {
  private FieldBookActivity target;

  @UiThread
  public FieldBookActivity_ViewBinding(FieldBookActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be added to the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FieldBookActivity_ViewBinding(FieldBookActivity target, View source) {
    this.target = target;

    target.tvExhibitCenter = Utils.findRequiredViewAsType(source, R.id.tv_exhibit_center, "field 'tvExhibitCenter'", TextView.class);
    target.tvConferenceCenter = Utils.findRequiredViewAsType(source, R.id.tv_conference_center, "field 'tvConferenceCenter'", TextView.class);
    target.rvFloor = Utils.findRequiredViewAsType(source, R.id.rv_floor, "field 'rvFloor'", RecyclerViewForScrollView.class);
    target.rvConference = Utils.findRequiredViewAsType(source, R.id.rv_conference, "field 'rvConference'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldBookActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExhibitCenter = null;
    target.tvConferenceCenter = null;
    target.rvFloor = null;
    target.rvConference = null;
  }
}
