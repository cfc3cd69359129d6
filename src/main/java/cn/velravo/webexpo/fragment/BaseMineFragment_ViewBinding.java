/*
 * Fills BaseMineFragment's four view fields from the source view when constructed and nulls them
 * on unbind. findRequiredViewAsType fails when an id is missing or has another view type. unbind
 * works only once; a second call finds target null and throws IllegalStateException.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BaseMineFragment_ViewBinding implements Unbinder {
  private BaseMineFragment target;

  @UiThread
  public BaseMineFragment_ViewBinding(BaseMineFragment target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.job = Utils.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
    target.mineLogout = Utils.findRequiredViewAsType(source, R.id.mine_logout, "field 'mineLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeat unbind throw.
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.job = null;
    target.mineLogout = null;
  }
}
