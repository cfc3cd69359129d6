/*
 * Wires each view field of ExhibitorInfoActivity to the view with the matching id inside a root
 * view, and later clears those fields again. The two constructors do the lookup, and unbind undoes
 * it. The activity must already have its layout inflated before the binding is built, and unbind
 * may be called only once per binding.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.ListViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ExhibitorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields; it is set to null after unbinding, which
   * marks the binding as cleared.
   */
  private ExhibitorInfoActivity target;

  @UiThread
  public ExhibitorInfoActivity_ViewBinding(ExhibitorInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitorInfoActivity_ViewBinding(ExhibitorInfoActivity target, View source) {
    // The target is stored first so that unbind works on this same activity.
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view is not of the
    // given class, and the quoted field text names the field in that error, so a layout change
    // fails here rather than later.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvExhibitorContact = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_contact, "field 'tvExhibitorContact'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tv_sn, "field 'tvSn'", TextView.class);
    target.ivEditOrder = Utils.findRequiredViewAsType(source, R.id.iv_edit_order, "field 'ivEditOrder'", ImageView.class);
    // The two lists use ListViewForScrollView rather than a plain ListView, so the layout must
    // declare exactly that class under these ids.
    target.lvBoothOrder = Utils.findRequiredViewAsType(source, R.id.lv_booth_order, "field 'lvBoothOrder'", ListViewForScrollView.class);
    target.tvDealAmount = Utils.findRequiredViewAsType(source, R.id.tv_deal_amount, "field 'tvDealAmount'", TextView.class);
    target.lvExhibitorContactList = Utils.findRequiredViewAsType(source, R.id.lv_exhibitor_contact_list, "field 'lvExhibitorContactList'", ListViewForScrollView.class);
    target.tvAddResponsor = Utils.findRequiredViewAsType(source, R.id.tv_add_responsor, "field 'tvAddResponsor'", TextView.class);
    target.tvAddExhibitionOrder = Utils.findRequiredViewAsType(source, R.id.tv_add_exhibition_order, "field 'tvAddExhibitionOrder'", TextView.class);
    target.llAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_address_container, "field 'llAddressContainer'", LinearLayout.class);
    target.ivSalerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_saler_avatar, "field 'ivSalerAvatar'", ImageView.class);
    target.tvSalerName = Utils.findRequiredViewAsType(source, R.id.tv_saler_name, "field 'tvSalerName'", TextView.class);
    target.tvSalerTitle = Utils.findRequiredViewAsType(source, R.id.tv_saler_title, "field 'tvSalerTitle'", TextView.class);
    target.tvSalerCellphone = Utils.findRequiredViewAsType(source, R.id.tv_saler_cellphone, "field 'tvSalerCellphone'", TextView.class);
    target.tvSalerMail = Utils.findRequiredViewAsType(source, R.id.tv_saler_mail, "field 'tvSalerMail'", TextView.class);
    target.llSalerContainer = Utils.findRequiredViewAsType(source, R.id.ll_saler_container, "field 'llSalerContainer'", LinearLayout.class);
    target.tvAbbrname = Utils.findRequiredViewAsType(source, R.id.tv_abbrname, "field 'tvAbbrname'", TextView.class);
    target.llAbbrnameContainer = Utils.findRequiredViewAsType(source, R.id.ll_abbrname_container, "field 'llAbbrnameContainer'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.llEmailContainer = Utils.findRequiredViewAsType(source, R.id.ll_email_container, "field 'llEmailContainer'", LinearLayout.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
    target.llWebsiteContainer = Utils.findRequiredViewAsType(source, R.id.ll_website_container, "field 'llWebsiteContainer'", LinearLayout.class);
    target.llOrderContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_container, "field 'llOrderContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local before the field is cleared, so the nulling below still
    // has the activity to work on.
    ExhibitorInfoActivity target = this.target;
    // A second call finds the field already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view reference is dropped so the activity no longer points at its old view tree once
    // unbound.
    target.ivLogo = null;
    target.tvCompany = null;
    target.tvAddress = null;
    target.tvExhibitorContact = null;
    target.tvSn = null;
    target.ivEditOrder = null;
    target.lvBoothOrder = null;
    target.tvDealAmount = null;
    target.lvExhibitorContactList = null;
    target.tvAddResponsor = null;
    target.tvAddExhibitionOrder = null;
    target.llAddressContainer = null;
    target.ivSalerAvatar = null;
    target.tvSalerName = null;
    target.tvSalerTitle = null;
    target.tvSalerCellphone = null;
    target.tvSalerMail = null;
    target.llSalerContainer = null;
    target.tvAbbrname = null;
    target.llAbbrnameContainer = null;
    target.tvEmail = null;
    target.llEmailContainer = null;
    target.tvWebsite = null;
    target.llWebsiteContainer = null;
    target.llOrderContainer = null;
  }
}
