/*
 * Binds the tab layout, root container and pager of AddPersonScheduleActivity to its fields by
 * resource id, and clears them on unbind. Construction must follow the activity's setContentView,
 * and unbind may be called only once.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class AddPersonScheduleActivity_ViewBinding implements Unbinder {
  private AddPersonScheduleActivity target;

  @UiThread
  public AddPersonScheduleActivity_ViewBinding(AddPersonScheduleActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPersonScheduleActivity_ViewBinding(AddPersonScheduleActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", LinearLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPersonScheduleActivity target = this.target;
    // A repeated unbind throws because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.llRootContainer = null;
    target.vpView = null;
  }
}
