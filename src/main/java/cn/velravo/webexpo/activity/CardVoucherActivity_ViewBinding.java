/*
 * Binds CardVoucherActivity's rvCard RecyclerView from a root view, by default the window's decor
 * view, and nulls it on unbind.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CardVoucherActivity_ViewBinding implements Unbinder {
  private CardVoucherActivity target;

  @UiThread
  public CardVoucherActivity_ViewBinding(CardVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardVoucherActivity_ViewBinding(CardVoucherActivity target, View source) {
    this.target = target;

    target.rvCard = Utils.findRequiredViewAsType(source, R.id.rv_card, "field 'rvCard'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardVoucherActivity target = this.target;
    // Because target is nulled before rvCard is cleared, a repeated unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCard = null;
  }
}
