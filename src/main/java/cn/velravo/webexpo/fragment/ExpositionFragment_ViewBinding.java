/*
 * Butter Knife binding for ExpositionFragment. The constructor resolves the three required views
 * from the inflated layout into the fragment's fields. unbind() nulls them and refuses to run
 * twice.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ExpositionFragment_ViewBinding implements Unbinder {
  private ExpositionFragment target;

  @UiThread
  public ExpositionFragment_ViewBinding(ExpositionFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type. ExpositionFragment's views are therefore all non-null after binding.
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerViewForScrollView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpositionFragment target = this.target;
    // target is cleared just below, so any repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTopContainer = null;
    target.rvProduct = null;
    target.tvNoContent = null;
  }
}
