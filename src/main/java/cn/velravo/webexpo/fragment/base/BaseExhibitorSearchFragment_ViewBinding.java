/*
 * Binds the search views of BaseExhibitorSearchFragment from a root view and releases them again.
 * The constructor looks up each view by id and assigns it to the target's field. The search field,
 * cancel button and container are required, and a missing one makes the lookup throw. The
 * exhibitor count view is optional and may stay null. unbind clears the fields once.
 */
package cn.velravo.webexpo.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BaseExhibitorSearchFragment_ViewBinding implements Unbinder {
  private BaseExhibitorSearchFragment target;

  @UiThread
  public BaseExhibitorSearchFragment_ViewBinding(BaseExhibitorSearchFragment target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.tvExhibitorCount = Utils.findOptionalViewAsType(source, R.id.tv_exhibitor_count, "field 'tvExhibitorCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseExhibitorSearchFragment target = this.target;
    // A second unbind throws, because the target reference was already cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.tvExhibitorCount = null;
  }
}
