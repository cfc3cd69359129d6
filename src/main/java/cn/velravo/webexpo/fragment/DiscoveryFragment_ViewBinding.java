/*
 * Wires a DiscoveryFragment's view fields to views found under a given root view, and clears them
 * again. The constructor looks up each required id under source and casts it to the field's type.
 * unbind nulls every field the constructor set, so the fragment stops holding those views. A
 * binder serves one bind and one unbind; a second unbind throws.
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

public class DiscoveryFragment_ViewBinding implements Unbinder {
    private DiscoveryFragment target;

    /**
     * Each lookup throws IllegalStateException, naming the field in its message, if the id is
     * absent from source or the view is not of the requested class. So source must be the inflated
     * layout that holds all eight ids.
     */
    @UiThread
    public DiscoveryFragment_ViewBinding(DiscoveryFragment target, View source) {
        this.target = target;

        target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerViewForScrollView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerViewForScrollView.class);
        target.rvBigshot = Utils.findRequiredViewAsType(source, R.id.rv_bigshot, "field 'rvBigshot'", RecyclerViewForScrollView.class);
        target.fragmentBaseListContainer = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_container, "field 'fragmentBaseListContainer'", LinearLayout.class);
        target.tvMoreProduct = Utils.findRequiredViewAsType(source, R.id.tv_more_product, "field 'tvMoreProduct'", TextView.class);
        target.tvBuyTicket = Utils.findRequiredViewAsType(source, R.id.tv_buy_ticket, "field 'tvBuyTicket'", TextView.class);
        target.llRecommendContainer = Utils.findRequiredViewAsType(source, R.id.ll_recommend_container, "field 'llRecommendContainer'", LinearLayout.class);
        target.tvMoreBigshot = Utils.findRequiredViewAsType(source, R.id.tv_more_bigshot, "field 'tvMoreBigshot'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the fields, so a repeated call finds null and throws
        // instead of running twice.
        DiscoveryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvEvent = null;
        target.rvProduct = null;
        target.rvBigshot = null;
        target.fragmentBaseListContainer = null;
        target.tvMoreProduct = null;
        target.tvBuyTicket = null;
        target.llRecommendContainer = null;
        target.tvMoreBigshot = null;
    }
}
