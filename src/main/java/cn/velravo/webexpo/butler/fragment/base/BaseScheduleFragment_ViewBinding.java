/*
 * Binds the three shared action views of BaseScheduleFragment as optional views and clears them in
 * unbind. Subclass bindings run this constructor first and this unbind last.
 */
package cn.velravo.webexpo.butler.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BaseScheduleFragment_ViewBinding implements Unbinder {
  private BaseScheduleFragment target;

  @UiThread
  public BaseScheduleFragment_ViewBinding(BaseScheduleFragment target, View source) {
    this.target = target;

    // Optional lookups set a field to null when the layout lacks the id, so a schedule layout may
    // omit any of these three.
    target.tvAssistant = Utils.findOptionalViewAsType(source, R.id.tv_assistant, "field 'tvAssistant'", TextView.class);
    target.tvContact = Utils.findOptionalViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvAddToSchedule = Utils.findOptionalViewAsType(source, R.id.tv_add_to_schedule, "field 'tvAddToSchedule'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseScheduleFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAssistant = null;
    target.tvContact = null;
    target.tvAddToSchedule = null;
  }
}
