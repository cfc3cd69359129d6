/*
 * Connects TicketFragment's @BindView fields to views in an inflated layout and clears them again.
 * The constructor looks up each of the fourteen ids under the given root and assigns it cast to
 * the field's type; Butter Knife's findRequiredViewAsType fails with the quoted field name when a
 * view is missing or of another type. unbind nulls the same fourteen fields and drops the target,
 * and a second call throws.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

/**
 * Created when ButterKnife.bind runs in TicketFragment.onCreateView; the returned Unbinder is kept
 * there as unbinder.
 */
public class TicketFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private TicketFragment target;

  @UiThread
  public TicketFragment_ViewBinding(TicketFragment target, View source) {
    this.target = target;

    // All lookups run against the source view passed in, the fragment's inflated root, so every id
    // must exist in that layout.
    target.tvExhibitionTicket = Utils.findRequiredViewAsType(source, R.id.tv_exhibition_ticket, "field 'tvExhibitionTicket'", TextView.class);
    target.rvExhibitionTicketList = Utils.findRequiredViewAsType(source, R.id.rv_exhibition_ticket_list, "field 'rvExhibitionTicketList'", RecyclerViewForScrollView.class);
    target.llExhibitionTicketContainer = Utils.findRequiredViewAsType(source, R.id.ll_exhibition_ticket_container, "field 'llExhibitionTicketContainer'", LinearLayout.class);
    target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'tvTicket'", TextView.class);
    // rvTicketList is bound as a plain RecyclerView while the other three lists use
    // RecyclerViewForScrollView, matching each field's declared type.
    target.rvTicketList = Utils.findRequiredViewAsType(source, R.id.rv_ticket_list, "field 'rvTicketList'", RecyclerView.class);
    target.llTicketContainer = Utils.findRequiredViewAsType(source, R.id.ll_ticket_container, "field 'llTicketContainer'", LinearLayout.class);
    target.tvInviteFriend = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend, "field 'tvInviteFriend'", TextView.class);
    target.flInviteContainer = Utils.findRequiredViewAsType(source, R.id.fl_invite_container, "field 'flInviteContainer'", FrameLayout.class);
    target.tvForumTicket = Utils.findRequiredViewAsType(source, R.id.tv_forum_ticket, "field 'tvForumTicket'", TextView.class);
    target.rvForumTicketList = Utils.findRequiredViewAsType(source, R.id.rv_forum_ticket_list, "field 'rvForumTicketList'", RecyclerViewForScrollView.class);
    target.llForumTicketContainer = Utils.findRequiredViewAsType(source, R.id.ll_forum_ticket_container, "field 'llForumTicketContainer'", LinearLayout.class);
    target.tvAdvanceTicket = Utils.findRequiredViewAsType(source, R.id.tv_advance_ticket, "field 'tvAdvanceTicket'", TextView.class);
    target.rvAdvanceTicketList = Utils.findRequiredViewAsType(source, R.id.rv_advance_ticket_list, "field 'rvAdvanceTicketList'", RecyclerViewForScrollView.class);
    target.llAdvanceTicketContainer = Utils.findRequiredViewAsType(source, R.id.ll_advance_ticket_container, "field 'llAdvanceTicketContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so touching them gives a
    // NullPointerException.
    target.tvExhibitionTicket = null;
    target.rvExhibitionTicketList = null;
    target.llExhibitionTicketContainer = null;
    target.tvTicket = null;
    target.rvTicketList = null;
    target.llTicketContainer = null;
    target.tvInviteFriend = null;
    target.flInviteContainer = null;
    target.tvForumTicket = null;
    target.rvForumTicketList = null;
    target.llForumTicketContainer = null;
    target.tvAdvanceTicket = null;
    target.rvAdvanceTicketList = null;
    target.llAdvanceTicketContainer = null;
  }
}
