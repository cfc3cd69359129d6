/*
 * Binds the six required views of BigShotActivity and clears them on unbind.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BigShotActivity_ViewBinding implements Unbinder {
  private BigShotActivity target;

  @UiThread
  public BigShotActivity_ViewBinding(BigShotActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigShotActivity_ViewBinding(BigShotActivity target, View source) {
    this.target = target;

    // Required lookups throw IllegalStateException, naming the field, when the view is missing or
    // of the wrong type, so the layout must contain all six ids.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.llAddBigshotContainer = Utils.findRequiredViewAsType(source, R.id.ll_add_bigshot_container, "field 'llAddBigshotContainer'", LinearLayout.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.rvBigshot = Utils.findRequiredViewAsType(source, R.id.rv_bigshot, "field 'rvBigshot'", RecyclerView.class);
    target.ivTopPic = Utils.findRequiredViewAsType(source, R.id.iv_top_pic, "field 'ivTopPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigShotActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity stops holding the views after unbind.
    target.tvCount = null;
    target.ivAdd = null;
    target.llAddBigshotContainer = null;
    target.tvNoContent = null;
    target.rvBigshot = null;
    target.ivTopPic = null;
  }
}
