/*
 * Holds the ButterKnife binding for MainFunctionFragment. The constructor looks up
 * rv_home_girdview in the given view, checks its type and stores it in the fragment, and unbind()
 * clears that field and drops the fragment reference.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class MainFunctionFragment_ViewBinding implements Unbinder {
  private MainFunctionFragment target;

  @UiThread
  public MainFunctionFragment_ViewBinding(MainFunctionFragment target, View source) {
    this.target = target;

    target.rvHomeGirdview = Utils.findRequiredViewAsType(source, R.id.rv_home_girdview, "field 'rvHomeGirdview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFunctionFragment target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeGirdview = null;
  }
}
