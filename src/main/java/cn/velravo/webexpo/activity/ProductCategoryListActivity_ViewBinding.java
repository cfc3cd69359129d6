/*
 * Binds the category screen's five views into the activity's fields from a given root, defaulting
 * to the window's decor view, and clears them on unbind. Every lookup is required, so a layout
 * missing any of these ids fails during construction rather than leaving a null field.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ProductCategoryListActivity_ViewBinding implements Unbinder {
  private ProductCategoryListActivity target;

  @UiThread
  public ProductCategoryListActivity_ViewBinding(ProductCategoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCategoryListActivity_ViewBinding(ProductCategoryListActivity target, View source) {
    this.target = target;

    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.lvProductType = Utils.findRequiredViewAsType(source, R.id.lv_product_type, "field 'lvProductType'", ListView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
    target.llProductContainer = Utils.findRequiredViewAsType(source, R.id.ll_product_container, "field 'llProductContainer'", LinearLayout.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ProductCategoryListActivity target = this.target;
    // A second unbind throws instead of silently passing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references after unbinding keeps the activity from holding on to its
    // views.
    target.tvNoContent = null;
    target.lvProductType = null;
    target.gridView = null;
    target.llProductContainer = null;
    target.rvProduct = null;
  }
}
