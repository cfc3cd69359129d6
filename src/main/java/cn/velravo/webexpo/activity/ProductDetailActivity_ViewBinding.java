/*
 * Binds the product detail activity's views: each annotated field is looked up by its id in a
 * source view and assigned directly to the activity's package-visible fields. unbind later clears
 * every one of those fields and forgets the activity.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

import com.youth.banner.Banner;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which is what lets unbind detect a second call.
   */
  private ProductDetailActivity target;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // The default source is the window's decor view, so lookups search the whole activity layout;
    // the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or has the wrong type, and
    // the quoted field description goes into that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvExhibitorNo = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_no, "field 'tvExhibitorNo'", TextView.class);
    target.tvExhibitorNo1 = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_no_1, "field 'tvExhibitorNo1'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvSpecifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tvSpecifications'", TextView.class);
    // The price field is bound to the tv_total_price id.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvPrice'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvFavorite = Utils.findRequiredViewAsType(source, R.id.tv_favorite, "field 'tvFavorite'", TextView.class);
    target.tvShoppingCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_shopping_cart, "field 'tvShoppingCart'", TextView.class);
    target.tvBuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.cartImg = Utils.findRequiredViewAsType(source, R.id.cart_img, "field 'cartImg'", ImageView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    target.llBoothidContainer = Utils.findRequiredViewAsType(source, R.id.ll_boothid_container, "field 'llBoothidContainer'", LinearLayout.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
    target.tvCheckCompany = Utils.findRequiredViewAsType(source, R.id.tv_check_company, "field 'tvCheckCompany'", TextView.class);
    target.flCartContainer = Utils.findRequiredViewAsType(source, R.id.fl_cart_container, "field 'flCartContainer'", FrameLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // Calling unbind twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call hits the guard
    // above.
    this.target = null;

    // Every bound field is nulled, so the activity no longer holds these views after unbinding.
    target.mBanner = null;
    target.tvProduct = null;
    target.tvExhibitorNo = null;
    target.tvExhibitorNo1 = null;
    target.tvBrandName = null;
    target.tvSpecifications = null;
    target.tvPrice = null;
    target.tvDescription = null;
    target.tvFavorite = null;
    target.tvShoppingCart = null;
    target.tvBuyNow = null;
    target.ivProduct = null;
    target.cartImg = null;
    target.rlContainer = null;
    target.tvProductCount = null;
    target.llBoothidContainer = null;
    target.tvPriceOrigin = null;
    target.tvCheckCompany = null;
    target.flCartContainer = null;
    target.tvShare = null;
    target.wvContent = null;
    target.llBottomContainer = null;
    target.tvNotice = null;
  }
}
