/*
 * Butter Knife view binding for VipMemberActivity. It binds the TabLayout and eighteen TextViews
 * to the activity's fields, and unbind clears the same nineteen fields. The lookup order here has
 * no effect on the order of mTextViews, which initViews sets on its own.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class VipMemberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between binding and unbind; null afterwards marks the bindings as
   * cleared.
   */
  private VipMemberActivity target;

  @UiThread
  public VipMemberActivity_ViewBinding(VipMemberActivity target) {
    // The one-argument form binds against the window decor view, so the activity's content must be
    // set before this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipMemberActivity_ViewBinding(VipMemberActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, makes
    // findRequiredViewAsType throw IllegalStateException with the quoted field name in its
    // message, so the bind fails at once.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvMemberCost = Utils.findRequiredViewAsType(source, R.id.tv_member_cost, "field 'tvMemberCost'", TextView.class);
    target.tvMemberPresentNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_present_number, "field 'tvMemberPresentNumber'", TextView.class);
    target.tvMemberContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_member_contact_number, "field 'tvMemberContactNumber'", TextView.class);
    target.tvIdAuthorize = Utils.findRequiredViewAsType(source, R.id.tv_id_authorize, "field 'tvIdAuthorize'", TextView.class);
    target.tvPrivateMeeting = Utils.findRequiredViewAsType(source, R.id.tv_private_meeting, "field 'tvPrivateMeeting'", TextView.class);
    target.tvDinnerMeeting = Utils.findRequiredViewAsType(source, R.id.tv_dinner_meeting, "field 'tvDinnerMeeting'", TextView.class);
    target.tvBusinessChannel = Utils.findRequiredViewAsType(source, R.id.tv_business_channel, "field 'tvBusinessChannel'", TextView.class);
    target.tvVcQueryService = Utils.findRequiredViewAsType(source, R.id.tv_vc_query_service, "field 'tvVcQueryService'", TextView.class);
    target.tvDatabaseMarketing = Utils.findRequiredViewAsType(source, R.id.tv_database_marketing, "field 'tvDatabaseMarketing'", TextView.class);
    target.tvGlobalMeeting = Utils.findRequiredViewAsType(source, R.id.tv_global_meeting, "field 'tvGlobalMeeting'", TextView.class);
    target.tvPartnerMeeting = Utils.findRequiredViewAsType(source, R.id.tv_partner_meeting, "field 'tvPartnerMeeting'", TextView.class);
    target.tvLiteratureTalk = Utils.findRequiredViewAsType(source, R.id.tv_literature_talk, "field 'tvLiteratureTalk'", TextView.class);
    target.tvUniversity = Utils.findRequiredViewAsType(source, R.id.tv_university, "field 'tvUniversity'", TextView.class);
    target.tvGlobalBusinessCheck = Utils.findRequiredViewAsType(source, R.id.tv_global_business_check, "field 'tvGlobalBusinessCheck'", TextView.class);
    target.tvChinaBusinessCheck = Utils.findRequiredViewAsType(source, R.id.tv_china_business_check, "field 'tvChinaBusinessCheck'", TextView.class);
    // The id tv_member_type is also bound in VipApplyActivity, but each binding searches only its
    // own source view, so the two never clash.
    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
    target.tvChinaBusinessCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_china_business_check_num, "field 'tvChinaBusinessCheckNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above instead of running
    // twice.
    this.target = null;

    // All nineteen fields set during binding are reset to null, which releases the views. Any use
    // of them after unbind throws NullPointerException.
    target.tabLayout = null;
    target.tvServiceType = null;
    target.tvMemberCost = null;
    target.tvMemberPresentNumber = null;
    target.tvMemberContactNumber = null;
    target.tvIdAuthorize = null;
    target.tvPrivateMeeting = null;
    target.tvDinnerMeeting = null;
    target.tvBusinessChannel = null;
    target.tvVcQueryService = null;
    target.tvDatabaseMarketing = null;
    target.tvGlobalMeeting = null;
    target.tvPartnerMeeting = null;
    target.tvLiteratureTalk = null;
    target.tvUniversity = null;
    target.tvGlobalBusinessCheck = null;
    target.tvChinaBusinessCheck = null;
    target.tvMemberType = null;
    target.tvChinaBusinessCheckNum = null;
  }
}
