/*
 * Connects CompanyActivity's view fields to the widgets in a layout, and clears those fields again
 * when asked. The constructors look up each resource id under a source view and assign the typed
 * widget to the matching activity field. unbind() then sets all of those fields back to null and
 * can run only once per binding. The activity must declare every field assigned here, and the
 * layout must contain every id.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CompanyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are bound. It is set to null by unbind(), and that null is how
   * a second unbind() call is detected.
   */
  private CompanyActivity target;

  /**
   * Convenience constructor that uses the window's decor view as the root, so the activity's
   * content view must already be set before this runs.
   */
  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvBoothNo = Utils.findRequiredViewAsType(source, R.id.tv_booth_no, "field 'tvBoothNo'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'tvCompanyPhone'", TextView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerViewForScrollView.class);
    target.tvCompanyEn = Utils.findRequiredViewAsType(source, R.id.tv_company_en, "field 'tvCompanyEn'", TextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    target.llExhibitPositionContainer = Utils.findRequiredViewAsType(source, R.id.ll_exhibit_position_container, "field 'llExhibitPositionContainer'", LinearLayout.class);
    target.tvCompanyProduct = Utils.findRequiredViewAsType(source, R.id.tv_company_product, "field 'tvCompanyProduct'", TextView.class);
    target.llProductContainer = Utils.findRequiredViewAsType(source, R.id.ll_product_container, "field 'llProductContainer'", LinearLayout.class);
    target.llFavoriteContainer = Utils.findRequiredViewAsType(source, R.id.ll_favorite_container, "field 'llFavoriteContainer'", LinearLayout.class);
    target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
    target.tvWorker = Utils.findRequiredViewAsType(source, R.id.tv_worker, "field 'tvWorker'", TextView.class);
    target.tvAddToPotentialExhibitor = Utils.findRequiredViewAsType(source, R.id.tv_add_to_potential_exhibitor, "field 'tvAddToPotentialExhibitor'", TextView.class);
    target.llButlerContainer = Utils.findRequiredViewAsType(source, R.id.ll_butler_container, "field 'llButlerContainer'", LinearLayout.class);
    target.tvBoothNo1 = Utils.findRequiredViewAsType(source, R.id.tv_booth_no_1, "field 'tvBoothNo1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyActivity target = this.target;
    // The binding is cleared before the views, so a second call throws here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.tvCompany = null;
    target.tvBoothNo = null;
    target.tvCompanyAddress = null;
    target.tvCompanyPhone = null;
    target.rvProduct = null;
    target.tvCompanyEn = null;
    target.ivFavorite = null;
    target.tvSummary = null;
    target.llExhibitPositionContainer = null;
    target.tvCompanyProduct = null;
    target.llProductContainer = null;
    target.llFavoriteContainer = null;
    target.tvProduct = null;
    target.tvWorker = null;
    target.tvAddToPotentialExhibitor = null;
    target.llButlerContainer = null;
    target.tvBoothNo1 = null;
  }
}
