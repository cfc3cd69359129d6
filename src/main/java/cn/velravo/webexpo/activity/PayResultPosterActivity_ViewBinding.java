/*
 * Butter Knife binding that fills rvPoster and rvTemplate from a root view after the base class
 * has bound its own views, and clears them on unbind.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PayResultPosterActivity_ViewBinding extends BasePayResultActivity_ViewBinding {
  private PayResultPosterActivity target;

  @UiThread
  public PayResultPosterActivity_ViewBinding(PayResultPosterActivity target) {
    // Binds against the activity window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultPosterActivity_ViewBinding(PayResultPosterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvPoster = Utils.findRequiredViewAsType(source, R.id.rv_poster, "field 'rvPoster'", RecyclerView.class);
    target.rvTemplate = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'rvTemplate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayResultPosterActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPoster = null;
    target.rvTemplate = null;

    super.unbind();
  }
}
