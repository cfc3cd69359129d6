/*
 * Binds SettingsActivity's three TextView fields to their layout views, and clears them again on
 * unbind. The constructor looks each view up by id under a root view, and unbind nulls the fields;
 * a second unbind throws because the target reference is already gone.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // With no explicit root, the lookup searches the activity window's decor view, so the content
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, if the id is missing or the
    // view is not a TextView.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvExhibitionTypeManagement = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_type_management, "field 'tvExhibitionTypeManagement'", TextView.class);
    target.tvSetPrinter = Utils.findRequiredViewAsType(source, R.id.tv_set_printer, "field 'tvSetPrinter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails the null check above instead
    // of touching the activity again.
    this.target = null;

    target.tvVersion = null;
    target.tvExhibitionTypeManagement = null;
    target.tvSetPrinter = null;
  }
}
