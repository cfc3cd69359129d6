/*
 * Lets the parent binding bind its own fields first, then looks up the all-products layout on the
 * same root view. Unbind clears this class's field before handing over to the parent.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ProductActivity_ViewBinding extends ProductListActivity_ViewBinding {
  private ProductActivity target;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookup: the field stays null when the layout has no such view, instead of failing.
    target.llAllProduct = Utils.findOptionalViewAsType(source, R.id.ll_all_product, "field 'llAllProduct'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind hit the check above and throw.
    this.target = null;

    target.llAllProduct = null;

    super.unbind();
  }
}
