/*
 * Connects CultureFragment's nine bound view fields to their views under a given root, and clears
 * them again on unbind. The constructor looks up each id in source and assigns the typed view
 * straight into the fragment's package-visible field. unbind first drops its own fragment
 * reference and then nulls every field, so the fragment no longer holds those views.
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

public class CultureFragment_ViewBinding implements Unbinder {
  private CultureFragment target;

  @UiThread
  public CultureFragment_ViewBinding(CultureFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view has another type, and the quoted field name appears in that message.
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerViewForScrollView.class);
    target.rvBigshot = Utils.findRequiredViewAsType(source, R.id.rv_bigshot, "field 'rvBigshot'", RecyclerViewForScrollView.class);
    target.fragmentBaseListContainer = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_container, "field 'fragmentBaseListContainer'", LinearLayout.class);
    target.tvBuyTicket = Utils.findRequiredViewAsType(source, R.id.tv_buy_ticket, "field 'tvBuyTicket'", TextView.class);
    target.llRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_container, "field 'llRecommendContainer'", LinearLayout.class);
    target.tvMoreBigshot = Utils.findRequiredViewAsType(source, R.id.tv_more_bigshot, "field 'tvMoreBigshot'", TextView.class);
    target.llTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_top_container, "field 'llTopContainer'", LinearLayout.class);
    target.rvGonglve = Utils.findRequiredViewAsType(source, R.id.rv_gonglve, "field 'rvGonglve'", RecyclerViewForScrollView.class);
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultureFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEvent = null;
    target.rvBigshot = null;
    target.fragmentBaseListContainer = null;
    target.tvBuyTicket = null;
    target.llRecommendContainer = null;
    target.tvMoreBigshot = null;
    target.llTopContainer = null;
    target.rvGonglve = null;
    target.rvSchedule = null;
  }
}
