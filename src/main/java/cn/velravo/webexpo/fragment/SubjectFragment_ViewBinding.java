/*
 * Binds sixteen views of SubjectFragment's layout into its fields and nulls all sixteen on unbind:
 * five scroll-embedded recycler views, three linear layouts and eight text views. Each lookup is
 * required, so the root passed in must contain every one of these ids with a matching view type.
 * The constructor and unbind list the same fields, and a field added to the fragment needs a line
 * in both.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SubjectFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until the first unbind; unbind uses it to detect a repeated
   * call.
   */
  private SubjectFragment target;

  @UiThread
  public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is of another type; the
    // quoted string names the field in that error.
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerViewForScrollView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerViewForScrollView.class);
    target.rvBigshot = Utils.findRequiredViewAsType(source, R.id.rv_bigshot, "field 'rvBigshot'", RecyclerViewForScrollView.class);
    target.fragmentBaseListContainer = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_container, "field 'fragmentBaseListContainer'", LinearLayout.class);
    target.tvMoreProduct = Utils.findRequiredViewAsType(source, R.id.tv_more_product, "field 'tvMoreProduct'", TextView.class);
    target.tvBuyTicket = Utils.findRequiredViewAsType(source, R.id.tv_buy_ticket, "field 'tvBuyTicket'", TextView.class);
    target.llRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_container, "field 'llRecommendContainer'", LinearLayout.class);
    target.tvMoreBigshot = Utils.findRequiredViewAsType(source, R.id.tv_more_bigshot, "field 'tvMoreBigshot'", TextView.class);
    // This binds the same id that SubjectFragment.initViews hides through a direct findViewById
    // lookup.
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
    target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
    target.tvSpeaker = Utils.findRequiredViewAsType(source, R.id.tv_speaker, "field 'tvSpeaker'", TextView.class);
    target.tvEnroll = Utils.findRequiredViewAsType(source, R.id.tv_enroll, "field 'tvEnroll'", TextView.class);
    target.tvMoreMeetup = Utils.findRequiredViewAsType(source, R.id.tv_more_meetup, "field 'tvMoreMeetup'", TextView.class);
    target.rvMeetup = Utils.findRequiredViewAsType(source, R.id.rv_meetup, "field 'rvMeetup'", RecyclerViewForScrollView.class);
    target.tvMoreSubject = Utils.findRequiredViewAsType(source, R.id.tv_more_subject, "field 'tvMoreSubject'", TextView.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'rvSubject'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment target = this.target;
    // The local copy lets the fields below still be cleared after target is nulled; a second
    // unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the fragment's references to the destroyed view hierarchy.
    target.rvEvent = null;
    target.rvProduct = null;
    target.rvBigshot = null;
    target.fragmentBaseListContainer = null;
    target.tvMoreProduct = null;
    target.tvBuyTicket = null;
    target.llRecommendContainer = null;
    target.tvMoreBigshot = null;
    target.llTopContainer = null;
    target.tvSchedule = null;
    target.tvSpeaker = null;
    target.tvEnroll = null;
    target.tvMoreMeetup = null;
    target.rvMeetup = null;
    target.tvMoreSubject = null;
    target.rvSubject = null;
  }
}
