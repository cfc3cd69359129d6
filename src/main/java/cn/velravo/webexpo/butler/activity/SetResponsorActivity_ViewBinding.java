/*
 * Binds SetResponsorActivity's responsor list view by id, from the decor view unless a source view
 * is given, and nulls it on unbind. Binding fails if the view is missing or is not a ListView.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SetResponsorActivity_ViewBinding implements Unbinder {
  private SetResponsorActivity target;

  @UiThread
  public SetResponsorActivity_ViewBinding(SetResponsorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetResponsorActivity_ViewBinding(SetResponsorActivity target, View source) {
    this.target = target;

    target.lvTaskResponsors = Utils.findRequiredViewAsType(source, R.id.lv_task_responsors, "field 'lvTaskResponsors'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetResponsorActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTaskResponsors = null;
  }
}
