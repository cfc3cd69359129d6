/*
 * Assigns each @BindView field of a PackageTicketFragment from its layout and nulls them all on
 * unbind. There is no superclass binding, so this class covers all ten fields itself. The
 * constructor and unbind must list the same fields, and unbind may run only once.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PackageTicketFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; its null value is the marker that the bindings are
   * already cleared.
   */
  private PackageTicketFragment target;

  @UiThread
  public PackageTicketFragment_ViewBinding(PackageTicketFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or the view has another type, and the
    // message names the quoted field.
    target.tvExhibitionTicket = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_ticket, "field 'tvExhibitionTicket'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.llInviteCodeContainer = Utils.findRequiredViewAsType(source, R.id.ll_invite_code_container, "field 'llInviteCodeContainer'", LinearLayout.class);
    target.rvTicketList = Utils.findRequiredViewAsType(source, R.id.rv_ticket_list, "field 'rvTicketList'", RecyclerViewForScrollView.class);
    target.tvAdvanceTicket = Utils.findRequiredViewAsType(source, R.id.tv_advance_ticket, "field 'tvAdvanceTicket'", TextView.class);
    target.rvAdvancedList = Utils.findRequiredViewAsType(source, R.id.rv_advanced_list, "field 'rvAdvancedList'", RecyclerViewForScrollView.class);
    target.tvForumTicket = Utils.findRequiredViewAsType(source, R.id.tv_forum_ticket, "field 'tvForumTicket'", TextView.class);
    target.rvForumList = Utils.findRequiredViewAsType(source, R.id.rv_forum_list, "field 'rvForumList'", RecyclerViewForScrollView.class);
    target.flTicketFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_ticket_fragment_container, "field 'flTicketFragmentContainer'", FrameLayout.class);
    target.rvFamily = Utils.findRequiredViewAsType(source, R.id.rv_family, "field 'rvFamily'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageTicketFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling tvInviteCode is what lets the null check in updateInfo detect a fragment whose views
    // are no longer bound.
    target.tvExhibitionTicket = null;
    target.tvInviteCode = null;
    target.llInviteCodeContainer = null;
    target.rvTicketList = null;
    target.tvAdvanceTicket = null;
    target.rvAdvancedList = null;
    target.tvForumTicket = null;
    target.rvForumList = null;
    target.flTicketFragmentContainer = null;
    target.rvFamily = null;
  }
}
