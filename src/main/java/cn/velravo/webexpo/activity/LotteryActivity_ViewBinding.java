/*
 * Fills LotteryActivity's two bound views from a view tree and nulls them again on unbind,
 * throwing if unbind is called a second time.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class LotteryActivity_ViewBinding implements Unbinder {
  private LotteryActivity target;

  @UiThread
  public LotteryActivity_ViewBinding(LotteryActivity target) {
    // The one-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LotteryActivity_ViewBinding(LotteryActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.lvLottery = Utils.findRequiredViewAsType(source, R.id.lv_lottery, "field 'lvLottery'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LotteryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoContent = null;
    target.lvLottery = null;
  }
}
