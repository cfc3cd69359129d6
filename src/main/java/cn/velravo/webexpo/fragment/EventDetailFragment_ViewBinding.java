/*
 * Wires an EventDetailFragment's view fields to views under a root view, and clears them again.
 * The constructor assigns each field from a required lookup by id with a cast to the field's
 * class. If any one lookup fails, binding stops there with an exception and the remaining fields
 * stay unset. unbind nulls the same fields and detaches the binder from the fragment, so a second
 * unbind throws rather than repeating.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class EventDetailFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound. It is null after unbind, which is how unbind detects a
     * second call.
     */
    private EventDetailFragment target;

    /**
     * Binds thirty-two fields in one pass, in layout order. Every id must exist under source, so
     * this binder only fits the one layout containing all of them.
     */
    @UiThread
    public EventDetailFragment_ViewBinding(EventDetailFragment target, View source) {
        this.target = target;

        target.flipper = Utils.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        // webviewSummary is looked up under the id tv_summary and cast to WebView, so the layout's
        // view with that id must be a WebView or a subclass, or binding fails on this line.
        target.webviewSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'webviewSummary'", WebView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.conferenceCost = Utils.findRequiredViewAsType(source, R.id.conference_cost, "field 'conferenceCost'", TextView.class);
        target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", ImageView.class);
        target.tvSignup = Utils.findRequiredViewAsType(source, R.id.tv_signup, "field 'tvSignup'", TextView.class);
        target.rvFileList = Utils.findRequiredViewAsType(source, R.id.rv_file_list, "field 'rvFileList'", RecyclerView.class);
        target.rvAttendee = Utils.findRequiredViewAsType(source, R.id.rv_attendee, "field 'rvAttendee'", RecyclerView.class);
        target.llAttendee = Utils.findRequiredViewAsType(source, R.id.ll_attendee, "field 'llAttendee'", LinearLayout.class);
        target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.iv_favorite, "field 'ivFavorite'", ImageView.class);
        target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
        target.tvMeetingSchedule = Utils.findRequiredViewAsType(source, R.id.tv_meeting_schedule, "field 'tvMeetingSchedule'", TextView.class);
        target.tvMeetingCompany = Utils.findRequiredViewAsType(source, R.id.tv_meeting_company, "field 'tvMeetingCompany'", TextView.class);
        target.tvImportantGuest = Utils.findRequiredViewAsType(source, R.id.tv_important_guest, "field 'tvImportantGuest'", TextView.class);
        target.tvMeetingSignin = Utils.findRequiredViewAsType(source, R.id.tv_meeting_signin, "field 'tvMeetingSignin'", TextView.class);
        target.llMeetingContainer = Utils.findRequiredViewAsType(source, R.id.ll_meeting_container, "field 'llMeetingContainer'", LinearLayout.class);
        target.llDetailIntroductContainer = Utils.findRequiredViewAsType(source, R.id.ll_detail_introduct_container, "field 'llDetailIntroductContainer'", LinearLayout.class);
        target.llBottomContainer = Utils.findRequiredViewAsType(source, R.id.ll_bottom_container, "field 'llBottomContainer'", LinearLayout.class);
        target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tvSpeaker'", TextView.class);
        target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
        target.ivExhibitApply = Utils.findRequiredViewAsType(source, R.id.iv_exhibit_apply, "field 'ivExhibitApply'", ImageView.class);
        target.ivSpeakApply = Utils.findRequiredViewAsType(source, R.id.iv_speak_apply, "field 'ivSpeakApply'", ImageView.class);
        // rvCompany is requested as RecyclerViewForScrollView, while rvFileList, rvAttendee and
        // rvSchedule use plain RecyclerView. The cast checks against the class requested, so a
        // plain RecyclerView under rv_company would make this lookup throw.
        target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerViewForScrollView.class);
        target.llCompanyContainer = Utils.findRequiredViewAsType(source, R.id.ll_company_container, "field 'llCompanyContainer'", LinearLayout.class);
        target.flTicketFragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_ticket_fragment_container, "field 'flTicketFragmentContainer'", FrameLayout.class);
        target.llAttendeeContainer = Utils.findRequiredViewAsType(source, R.id.ll_attendee_container, "field 'llAttendeeContainer'", LinearLayout.class);
        target.tvAllCompany = Utils.findRequiredViewAsType(source, R.id.tv_all_company, "field 'tvAllCompany'", TextView.class);
        target.tvNoCompany = Utils.findRequiredViewAsType(source, R.id.tv_no_company, "field 'tvNoCompany'", TextView.class);
        target.llApplyContainer = Utils.findRequiredViewAsType(source, R.id.ll_apply_container, "field 'llApplyContainer'", LinearLayout.class);
    }

    /**
     * Nulls the same thirty-two fields the constructor set. A field added to the constructor needs
     * a matching line here, or the fragment keeps a reference to that view after unbinding.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local before the field is cleared. The nulling below still
        // reaches the fragment, while a second call sees null and throws.
        EventDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flipper = null;
        target.tvTitle = null;
        target.tvDate = null;
        target.tvLocation = null;
        target.webviewSummary = null;
        target.scrollview = null;
        target.conferenceCost = null;
        target.share = null;
        target.tvSignup = null;
        target.rvFileList = null;
        target.rvAttendee = null;
        target.llAttendee = null;
        target.ivFavorite = null;
        target.rvSchedule = null;
        target.tvMeetingSchedule = null;
        target.tvMeetingCompany = null;
        target.tvImportantGuest = null;
        target.tvMeetingSignin = null;
        target.llMeetingContainer = null;
        target.llDetailIntroductContainer = null;
        target.llBottomContainer = null;
        target.tvSpeaker = null;
        target.tvSchedule = null;
        target.ivExhibitApply = null;
        target.ivSpeakApply = null;
        target.rvCompany = null;
        target.llCompanyContainer = null;
        target.flTicketFragmentContainer = null;
        target.llAttendeeContainer = null;
        target.tvAllCompany = null;
        target.tvNoCompany = null;
        target.llApplyContainer = null;
    }
}
