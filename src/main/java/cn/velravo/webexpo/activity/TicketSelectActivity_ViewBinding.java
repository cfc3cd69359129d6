/*
 * Finds TicketSelectActivity's list view in a view tree and writes it into the activity's listView
 * field. unbind nulls the field again and may run only once, because clearing target marks the
 * binding as finished.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Binds TicketSelectActivity's views from activity_ticket_select.
 */
public class TicketSelectActivity_ViewBinding implements Unbinder {
  private TicketSelectActivity target;

  @UiThread
  public TicketSelectActivity_ViewBinding(TicketSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketSelectActivity_ViewBinding(TicketSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if list_view is missing from the source tree or is not a
    // ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field, so any later unbind call hits the exception above.
    this.target = null;

    target.listView = null;
  }
}
