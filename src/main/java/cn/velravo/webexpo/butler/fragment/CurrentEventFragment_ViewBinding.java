/*
 * Binds the search box, cancel-search label and no-content label of a CurrentEventFragment to
 * views looked up in the source view, on top of the base PDA-scan binding. On unbind it nulls
 * those fields and then hands off to the base unbind.
 */
package cn.velravo.webexpo.butler.fragment;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment_ViewBinding;

public class CurrentEventFragment_ViewBinding extends BasePdaScanFragment_ViewBinding {
  private CurrentEventFragment target;

  @UiThread
  public CurrentEventFragment_ViewBinding(CurrentEventFragment target, View source) {
    super(target, source);

    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CurrentEventFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call. This fragment's
    // fields are cleared before super.unbind() clears the base ones.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.cancelSearch = null;
    target.tvNoContent = null;

    super.unbind();
  }
}
