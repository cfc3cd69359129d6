/*
 * Fills CountryActivity's four view fields by resource ID, searching from the window's decor view
 * or from a given root. unbind drops the activity reference and then nulls those fields.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    // The window's decor view is used as the search root, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target, View source) {
    this.target = target;

    // A missing ID or a view of the wrong type throws here instead of leaving a null field.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.lvCountry = Utils.findRequiredViewAsType(source, R.id.lv_country, "field 'lvCountry'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryActivity target = this.target;
    // A second unbind finds the reference already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.lvCountry = null;
  }
}
