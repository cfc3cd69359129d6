/*
 * Looks up the check-in page's three count TextViews by id and stores them in the activity's
 * fields, throwing if one is missing or has another type. unbind clears them and throws on a
 * second call, because target is already null by then.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class QiandaoActivity_ViewBinding implements Unbinder {
  private QiandaoActivity target;

  @UiThread
  public QiandaoActivity_ViewBinding(QiandaoActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QiandaoActivity_ViewBinding(QiandaoActivity target, View source) {
    this.target = target;

    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    // The field tvCheckInCount is bound to the id tv_sign_in_count, and tvUncheckinCount to
    // tv_unsign_in_count.
    target.tvCheckInCount = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_count, "field 'tvCheckInCount'", TextView.class);
    target.tvUncheckinCount = Utils.findRequiredViewAsType(source, R.id.tv_unsign_in_count, "field 'tvUncheckinCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QiandaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalCount = null;
    target.tvCheckInCount = null;
    target.tvUncheckinCount = null;
  }
}
