/*
 * Fills BusinessCardHolderFragment's four view fields from the source view when constructed and
 * nulls them on unbind. Each findRequiredViewAsType lookup fails when the id is missing or has
 * another view type. unbind works only once; a second call finds target null and throws
 * IllegalStateException. The search, cancel and capture fields must be bound before the fragment's
 * initViews and initEvents use them.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BusinessCardHolderFragment_ViewBinding implements Unbinder {
  private BusinessCardHolderFragment target;

  @UiThread
  public BusinessCardHolderFragment_ViewBinding(BusinessCardHolderFragment target, View
      source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.captureBusinessCard = Utils.findRequiredViewAsType(source, R.id.capture_business_card, "field 'captureBusinessCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCardHolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeat unbind throw.
    this.target = null;

    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.captureBusinessCard = null;
  }
}
