/*
 * Fills the view fields of a MineFragment and later clears them. The constructor first lets
 * BaseMineFragment_ViewBinding bind its own views from the same source. It then looks up each
 * required view in the source hierarchy by resource id, casts it to the field's widget type and
 * stores it on the target. unbind reverses this: it nulls every field it set and then hands off to
 * the base class. Construct once per view hierarchy and unbind at most once, because a second
 * unbind throws.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Holds the fragment's view references for one view hierarchy; a new binding is needed whenever
 * the fragment's views are recreated.
 */
public class MineFragment_ViewBinding extends BaseMineFragment_ViewBinding {
  /**
   * Kept so that unbind knows which fragment's fields to clear; once it is set back to null, the
   * binding counts as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    // The superclass binds the views it owns before this class binds its own, so both layers read
    // the same source hierarchy.
    super(target, source);

    this.target = target;

    // Each lookup is required. ButterKnife's findRequiredViewAsType throws if no view with the id
    // exists under source or if the view is not of the given class, and the quoted field
    // description names the field in that error. A layout change that drops or retypes any of
    // these ids therefore fails here, when the fragment's views are bound.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.sExtendConnection = Utils.findRequiredViewAsType(source, R.id.s_extend_connection, "field 'sExtendConnection'", Switch.class);
    target.tvCurrentLevel = Utils.findRequiredViewAsType(source, R.id.tv_current_level, "field 'tvCurrentLevel'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvUpgradeLevel = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_level, "field 'tvUpgradeLevel'", TextView.class);
    target.authentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'authentication'", TextView.class);
    target.tvAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'", TextView.class);
    target.tvMeetingRecord = Utils.findRequiredViewAsType(source, R.id.tv_meeting_record, "field 'tvMeetingRecord'", TextView.class);
    // The view with this id must be a Button, even though the field name starts with tv.
    target.tvSigninNow = Utils.findRequiredViewAsType(source, R.id.tv_signin_now, "field 'tvSigninNow'", Button.class);
    target.llNotSigninContainer = Utils.findRequiredViewAsType(source, R.id.ll_not_signin_container, "field 'llNotSigninContainer'", LinearLayout.class);
    target.llLevelContainer = Utils.findRequiredViewAsType(source, R.id.ll_level_container, "field 'llLevelContainer'", LinearLayout.class);
    target.tvExtendConnection = Utils.findRequiredViewAsType(source, R.id.tv_extend_connection, "field 'tvExtendConnection'", TextView.class);
    target.myFavorite = Utils.findRequiredViewAsType(source, R.id.my_favorite, "field 'myFavorite'", TextView.class);
    target.tvMineLeaveMessage = Utils.findRequiredViewAsType(source, R.id.tv_mine_leave_message, "field 'tvMineLeaveMessage'", TextView.class);
    target.llMyFavoriteContainer = Utils.findRequiredViewAsType(source, R.id.ll_my_favorite_container, "field 'llMyFavoriteContainer'", LinearLayout.class);
    target.tvGovernanceWebsite = Utils.findRequiredViewAsType(source, R.id.tv_governance_website, "field 'tvGovernanceWebsite'", TextView.class);
    target.llLeaveMessage = Utils.findRequiredViewAsType(source, R.id.ll_leave_message, "field 'llLeaveMessage'", LinearLayout.class);
    target.llOrderContainer = Utils.findRequiredViewAsType(source, R.id.ll_order_container, "field 'llOrderContainer'", LinearLayout.class);
    target.flAuthenticationContainer = Utils.findRequiredViewAsType(source, R.id.fl_authentication_container, "field 'flAuthenticationContainer'", FrameLayout.class);
    target.llExtendConnectionContainer = Utils.findRequiredViewAsType(source, R.id.ll_extend_connection_container, "field 'llExtendConnectionContainer'", LinearLayout.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Only ViewGroup is required here, so the layout may use any container type for this id
    // without changing the binding.
    target.flBalanceContainer = Utils.findRequiredViewAsType(source, R.id.fl_balance_container, "field 'flBalanceContainer'", ViewGroup.class);
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.flCartContainer = Utils.findRequiredViewAsType(source, R.id.fl_cart_container, "field 'flCartContainer'", FrameLayout.class);
    target.ivKefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'ivKefu'", ImageView.class);
    target.ivCheckProfile = Utils.findRequiredViewAsType(source, R.id.iv_check_profile, "field 'ivCheckProfile'", ImageView.class);
    target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", TextView.class);
    target.myProfile = Utils.findRequiredViewAsType(source, R.id.my_profile, "field 'myProfile'", LinearLayout.class);
    target.myTicket = Utils.findRequiredViewAsType(source, R.id.my_ticket, "field 'myTicket'", TextView.class);
    target.llTicketContainer = Utils.findRequiredViewAsType(source, R.id.ll_ticket_container, "field 'llTicketContainer'", LinearLayout.class);
    target.llVipContainer = Utils.findRequiredViewAsType(source, R.id.ll_vip_container, "field 'llVipContainer'", LinearLayout.class);
    target.tvMyVip = Utils.findRequiredViewAsType(source, R.id.tv_my_vip, "field 'tvMyVip'", TextView.class);
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
    target.myFriend = Utils.findRequiredViewAsType(source, R.id.my_friend, "field 'myFriend'", TextView.class);
    target.llMyFriendContainer = Utils.findRequiredViewAsType(source, R.id.ll_my_friend_container, "field 'llMyFriendContainer'", LinearLayout.class);
    target.llMeetingContainer = Utils.findRequiredViewAsType(source, R.id.ll_meeting_container, "field 'llMeetingContainer'", LinearLayout.class);
    target.myTicket2 = Utils.findRequiredViewAsType(source, R.id.my_ticket2, "field 'myTicket2'", TextView.class);
    target.llTicket2Container = Utils.findRequiredViewAsType(source, R.id.ll_ticket2_container, "field 'llTicket2Container'", LinearLayout.class);
    target.llCardVoucherContainer = Utils.findRequiredViewAsType(source, R.id.ll_card_voucher_container, "field 'llCardVoucherContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied to a local before the field is nulled, so the clearing below still
    // has the fragment even though the binding is already marked cleared.
    MineFragment target = this.target;
    // A second unbind, or an unbind after a failed construction left target null, stops here
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping the old view hierarchy reachable after
    // its views are gone. Any field added in the constructor needs a matching line here.
    target.avatar = null;
    target.name = null;
    target.job = null;
    target.sExtendConnection = null;
    target.tvCurrentLevel = null;
    target.tvVip = null;
    target.tvUpgradeLevel = null;
    target.authentication = null;
    target.tvAuthenticationStatus = null;
    target.tvMeetingRecord = null;
    target.tvSigninNow = null;
    target.llNotSigninContainer = null;
    target.llLevelContainer = null;
    target.tvExtendConnection = null;
    target.myFavorite = null;
    target.tvMineLeaveMessage = null;
    target.llMyFavoriteContainer = null;
    target.tvGovernanceWebsite = null;
    target.llLeaveMessage = null;
    target.llOrderContainer = null;
    target.flAuthenticationContainer = null;
    target.llExtendConnectionContainer = null;
    target.balance = null;
    target.tvBalance = null;
    target.flBalanceContainer = null;
    target.ivCart = null;
    target.flCartContainer = null;
    target.ivKefu = null;
    target.ivCheckProfile = null;
    target.tvCart = null;
    target.myProfile = null;
    target.myTicket = null;
    target.llTicketContainer = null;
    target.llVipContainer = null;
    target.tvMyVip = null;
    target.llTopContainer = null;
    target.myFriend = null;
    target.llMyFriendContainer = null;
    target.llMeetingContainer = null;
    target.myTicket2 = null;
    target.llTicket2Container = null;
    target.llCardVoucherContainer = null;

    // The base class clears its own fields last, mirroring the constructor, where it bound them
    // first.
    super.unbind();
  }
}
