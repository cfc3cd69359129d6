/*
 * ButterKnife binding for CustomerFragment. The constructor assigns the fragment's five view
 * fields from the inflated layout. unbind() nulls them once and refuses a second call.
 */
package cn.velravo.webexpo.butler.fragment;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  private CustomerFragment target;

  @UiThread
  public CustomerFragment_ViewBinding(CustomerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view is not of
    // the requested class. The quoted field name appears in that error.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.lvCustomer = Utils.findRequiredViewAsType(source, R.id.lv_customer, "field 'lvCustomer'", ListView.class);
    target.fabAddPerson = Utils.findRequiredViewAsType(source, R.id.fab_add_customer, "field 'fabAddPerson'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerFragment target = this.target;
    // The target is cleared before the fields, so any later unbind fails fast instead of touching
    // a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.lvCustomer = null;
    target.fabAddPerson = null;
  }
}
