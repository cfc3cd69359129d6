/*
 * Looks up the promo statistics page's four TextViews and its RecyclerView by id and stores them
 * in the activity's fields. Each lookup throws if the id is missing or the view has another type.
 * unbind clears the fields and may be called only once, because a second call finds target already
 * null and throws.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PromosUseStatisticsActivity_ViewBinding implements Unbinder {
  private PromosUseStatisticsActivity target;

  @UiThread
  public PromosUseStatisticsActivity_ViewBinding(PromosUseStatisticsActivity target) {
    // Without an explicit root, the search starts at the window's decor view, so the content
    // layout has to be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PromosUseStatisticsActivity_ViewBinding(PromosUseStatisticsActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPromos = Utils.findRequiredViewAsType(source, R.id.tv_promos, "field 'tvPromos'", TextView.class);
    target.tvPromosTimes = Utils.findRequiredViewAsType(source, R.id.tv_promos_times, "field 'tvPromosTimes'", TextView.class);
    target.rvPromosList = Utils.findRequiredViewAsType(source, R.id.rv_promos_list, "field 'rvPromosList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromosUseStatisticsActivity target = this.target;
    // target marks whether bindings are live; it is nulled before the fields so that a repeated
    // unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTitle = null;
    target.tvPromos = null;
    target.tvPromosTimes = null;
    target.rvPromosList = null;
  }
}
