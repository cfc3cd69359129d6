package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Provides unbinding from Butter Knife functionality in class {@link TodoDetailActivity}
 **/
public class TodoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until the first unbind,
   * and it doubles as the flag that tells unbind whether it already ran.
   */
  private TodoDetailActivity target;

  /**
   * Form for an activity whose content view is already set. It searches from the window's decor
   * view, so every id below must exist somewhere in the inflated window.
   */
  @UiThread
  public TodoDetailActivity_ViewBinding(TodoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The string passed to each lookup names the field, so a failure message points at the field
   * whose view is missing or has another type.
   */
  @UiThread
  public TodoDetailActivity_ViewBinding(TodoDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is not found under
    // source or the view cannot be cast to the given class. A layout that lacks any of these ids
    // therefore makes construction fail.
    target.ivCustomerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_customer_avatar, "field 'ivCustomerAvatar'", ImageView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPosition = Utils.findRequiredViewAsType(source, R.id.tv_customer_position, "field 'tvCustomerPosition'", TextView.class);
    target.ivResponserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_responser_avatar, "field 'ivResponserAvatar'", ImageView.class);
    target.tvResponsorName = Utils.findRequiredViewAsType(source, R.id.tv_responsor_name, "field 'tvResponsorName'", TextView.class);
    target.tvSetExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_set_expire_date, "field 'tvSetExpireDate'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    // The layout must declare RecyclerViewForScrollView, or a subclass of it, at this id for the
    // cast to succeed.
    target.rvNoteList = Utils.findRequiredViewAsType(source, R.id.rv_note_list, "field 'rvNoteList'", RecyclerViewForScrollView.class);
    target.llCustomerContainer = Utils.findRequiredViewAsType(source, R.id.ll_customer_container, "field 'llCustomerContainer'", LinearLayout.class);
    target.ivDeleteResponsor = Utils.findRequiredViewAsType(source, R.id.iv_delete_responsor, "field 'ivDeleteResponsor'", ImageView.class);
    target.llResponsorContainer = Utils.findRequiredViewAsType(source, R.id.ll_responsor_container, "field 'llResponsorContainer'", LinearLayout.class);
    target.llExpireDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_expire_date_container, "field 'llExpireDateContainer'", LinearLayout.class);
    target.llCopyContainer = Utils.findRequiredViewAsType(source, R.id.ll_copy_container, "field 'llCopyContainer'", LinearLayout.class);
    target.llDeleteContainer = Utils.findRequiredViewAsType(source, R.id.ll_delete_container, "field 'llDeleteContainer'", LinearLayout.class);
    target.tvContactMethod = Utils.findRequiredViewAsType(source, R.id.tv_contact_method, "field 'tvContactMethod'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.llMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_mobile_container, "field 'llMobileContainer'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.llEmailContainer = Utils.findRequiredViewAsType(source, R.id.ll_email_container, "field 'llEmailContainer'", LinearLayout.class);
    target.ivEmailDivider = Utils.findRequiredViewAsType(source, R.id.iv_email_divider, "field 'ivEmailDivider'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.ivContactAvatar = Utils.findRequiredViewAsType(source, R.id.iv_contact_avatar, "field 'ivContactAvatar'", ImageView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tvContactName'", TextView.class);
    target.tvContactMobile = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'tvContactMobile'", TextView.class);
    target.llContactContainer = Utils.findRequiredViewAsType(source, R.id.ll_contact_container, "field 'llContactContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoDetailActivity target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as cleared first; the fields below are reached through the local copy.
    this.target = null;

    // Each field assigned in the constructor is nulled here, so adding a binding means adding a
    // matching line in both places.
    target.ivCustomerAvatar = null;
    target.tvCustomerName = null;
    target.tvCustomerPosition = null;
    target.ivResponserAvatar = null;
    target.tvResponsorName = null;
    target.tvSetExpireDate = null;
    target.tvCopy = null;
    target.tvDelete = null;
    target.cbSelect = null;
    target.rvNoteList = null;
    target.llCustomerContainer = null;
    target.ivDeleteResponsor = null;
    target.llResponsorContainer = null;
    target.llExpireDateContainer = null;
    target.llCopyContainer = null;
    target.llDeleteContainer = null;
    target.tvContactMethod = null;
    target.tvMobile = null;
    target.llMobileContainer = null;
    target.tvEmail = null;
    target.llEmailContainer = null;
    target.ivEmailDivider = null;
    target.ivMessage = null;
    target.ivCall = null;
    target.ivContactAvatar = null;
    target.tvContactName = null;
    target.tvContactMobile = null;
    target.llContactContainer = null;
  }
}
