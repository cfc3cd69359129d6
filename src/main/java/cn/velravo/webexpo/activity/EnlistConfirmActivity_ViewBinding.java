/*
 * Looks up the views of EnlistConfirmActivity's layout by id and assigns them to that activity's
 * fields, then nulls all 40 of them again in unbind. The binder and the activity share those
 * fields directly, so each must stay non-private and keep the type named here. Lookups are
 * required: if the layout lacks one of these ids or holds a view of another class there,
 * construction fails with the quoted field description instead of leaving a null field.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class EnlistConfirmActivity_ViewBinding implements Unbinder {
  private EnlistConfirmActivity target;

  @UiThread
  public EnlistConfirmActivity_ViewBinding(EnlistConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnlistConfirmActivity_ViewBinding(EnlistConfirmActivity target, View source) {
    // Kept so unbind can reach the same activity later.
    this.target = target;

    // Event block: a logo image plus name, date and address texts.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tvEventDate'", TextView.class);
    target.tvEventAddress = Utils.findRequiredViewAsType(source, R.id.tv_event_address, "field 'tvEventAddress'", TextView.class);
    // Ticket block: name, price, count, the selection row and the total price. These are bound as
    // TextView, so any TextView subclass at these ids passes the type check.
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvTicketName'", TextView.class);
    target.tvTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_price, "field 'tvTicketPrice'", TextView.class);
    target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tv_ticket_count, "field 'tvTicketCount'", TextView.class);
    target.llTicketSelectContainer = Utils.findRequiredViewAsType(source, R.id.ll_ticket_select_container, "field 'llTicketSelectContainer'", LinearLayout.class);
    target.tvTicketTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_total_price, "field 'tvTicketTotalPrice'", TextView.class);
    // Contact inputs are EditTexts; this etTitle belongs to EnlistConfirmActivity and is separate
    // from the field of the same name in EditAdmissionInfoActivity.
    target.etContactPerson = Utils.findRequiredViewAsType(source, R.id.et_contact_person, "field 'etContactPerson'", EditText.class);
    target.etContactMobile = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'etContactMobile'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // tvTicketReward and etPreferentialCode are bound here and tvPreferentialCode further down, so
    // the layout must contain all three ids.
    target.tvTicketReward = Utils.findRequiredViewAsType(source, R.id.tv_ticket_reward, "field 'tvTicketReward'", TextView.class);
    target.etPreferentialCode = Utils.findRequiredViewAsType(source, R.id.et_preferential_code, "field 'etPreferentialCode'", EditText.class);
    // Receipt title, postal address and remark inputs, followed by their container
    // llFapiaoContainer.
    target.etReceiptTitle = Utils.findRequiredViewAsType(source, R.id.et_receipt_title, "field 'etReceiptTitle'", EditText.class);
    target.etPostAddress = Utils.findRequiredViewAsType(source, R.id.et_post_address, "field 'etPostAddress'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.llFapiaoContainer = Utils.findRequiredViewAsType(source, R.id.ll_fapiao_container, "field 'llFapiaoContainer'", LinearLayout.class);
    // Confirm text, type arrow, and the discount price text with its row container.
    target.tvConfirmEnlist = Utils.findRequiredViewAsType(source, R.id.tv_confirm_enlist, "field 'tvConfirmEnlist'", TextView.class);
    target.ivTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_type_arrow, "field 'ivTypeArrow'", ImageView.class);
    target.tvTicketDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_ticket_discount_price, "field 'tvTicketDiscountPrice'", TextView.class);
    target.llTicketDiscountContainer = Utils.findRequiredViewAsType(source, R.id.ll_ticket_discount_container, "field 'llTicketDiscountContainer'", LinearLayout.class);
    // Identity row: a line image, the input and its container.
    target.ivIdentifyLine = Utils.findRequiredViewAsType(source, R.id.iv_identify_line, "field 'ivIdentifyLine'", ImageView.class);
    target.etIdentify = Utils.findRequiredViewAsType(source, R.id.et_identify, "field 'etIdentify'", EditText.class);
    target.llIdentifyContainer = Utils.findRequiredViewAsType(source, R.id.ll_identify_container, "field 'llIdentifyContainer'", LinearLayout.class);
    // Family section: a parent name, then for each child a name input, a Switch for gender and a
    // TextView for birthday. Both children's views are required, so the layout must always contain
    // the second child's rows too.
    target.etParent = Utils.findRequiredViewAsType(source, R.id.et_parent, "field 'etParent'", EditText.class);
    target.etFirstChildName = Utils.findRequiredViewAsType(source, R.id.et_first_child_name, "field 'etFirstChildName'", EditText.class);
    target.sFirstChildGender = Utils.findRequiredViewAsType(source, R.id.s_first_child_gender, "field 'sFirstChildGender'", Switch.class);
    target.tvFirstChildBirthday = Utils.findRequiredViewAsType(source, R.id.tv_first_child_birthday, "field 'tvFirstChildBirthday'", TextView.class);
    target.etSecondChildName = Utils.findRequiredViewAsType(source, R.id.et_second_child_name, "field 'etSecondChildName'", EditText.class);
    target.sSecondChildGender = Utils.findRequiredViewAsType(source, R.id.s_second_child_gender, "field 'sSecondChildGender'", Switch.class);
    target.tvSecondChildBirthday = Utils.findRequiredViewAsType(source, R.id.tv_second_child_birthday, "field 'tvSecondChildBirthday'", TextView.class);
    target.llFamilyInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_family_info_container, "field 'llFamilyInfoContainer'", LinearLayout.class);
    target.tvPreferentialCode = Utils.findRequiredViewAsType(source, R.id.tv_preferential_code, "field 'tvPreferentialCode'", TextView.class);
    // Birthday rows and the second-child block are bound as LinearLayout containers.
    target.llFirstChildBirthdayContainer = Utils.findRequiredViewAsType(source, R.id.ll_first_child_birthday_container, "field 'llFirstChildBirthdayContainer'", LinearLayout.class);
    target.llSecondChildBirthdayContainer = Utils.findRequiredViewAsType(source, R.id.ll_second_child_birthday_container, "field 'llSecondChildBirthdayContainer'", LinearLayout.class);
    target.llSecondChildInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_second_child_info_container, "field 'llSecondChildInfoContainer'", LinearLayout.class);
    // Reduce and add images are the last views bound.
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.iv_reduce, "field 'ivReduce'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnlistConfirmActivity target = this.target;
    // A second unbind throws IllegalStateException; target is cleared first, so this binder no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, leaving the activity with no references
    // to these views after unbind.
    target.ivLogo = null;
    target.tvEventName = null;
    target.tvEventDate = null;
    target.tvEventAddress = null;
    target.tvTicketName = null;
    target.tvTicketPrice = null;
    target.tvTicketCount = null;
    target.llTicketSelectContainer = null;
    target.tvTicketTotalPrice = null;
    target.etContactPerson = null;
    target.etContactMobile = null;
    target.etUnit = null;
    target.etTitle = null;
    target.tvTicketReward = null;
    target.etPreferentialCode = null;
    target.etReceiptTitle = null;
    target.etPostAddress = null;
    target.etRemark = null;
    target.llFapiaoContainer = null;
    target.tvConfirmEnlist = null;
    target.ivTypeArrow = null;
    target.tvTicketDiscountPrice = null;
    target.llTicketDiscountContainer = null;
    target.ivIdentifyLine = null;
    target.etIdentify = null;
    target.llIdentifyContainer = null;
    target.etParent = null;
    target.etFirstChildName = null;
    target.sFirstChildGender = null;
    target.tvFirstChildBirthday = null;
    target.etSecondChildName = null;
    target.sSecondChildGender = null;
    target.tvSecondChildBirthday = null;
    target.llFamilyInfoContainer = null;
    target.tvPreferentialCode = null;
    target.llFirstChildBirthdayContainer = null;
    target.llSecondChildBirthdayContainer = null;
    target.llSecondChildInfoContainer = null;
    target.ivReduce = null;
    target.ivAdd = null;
  }
}
