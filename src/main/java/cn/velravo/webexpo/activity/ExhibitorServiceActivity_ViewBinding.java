/*
 * Binds the eight image views of ExhibitorServiceActivity to its fields by ID and clears them
 * again on unbind. The one-argument constructor searches from the activity window's decor view, so
 * the content layout must already be in place. Each lookup uses findRequiredViewAsType, which
 * fails with a message naming the field when the ID is absent or the view has the wrong type.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ExhibitorServiceActivity_ViewBinding implements Unbinder {
  private ExhibitorServiceActivity target;

  @UiThread
  public ExhibitorServiceActivity_ViewBinding(ExhibitorServiceActivity target) {
    // The decor view is the root of the whole window, so views added through the base container
    // are found as well.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExhibitorServiceActivity_ViewBinding(ExhibitorServiceActivity target, View source) {
    this.target = target;

    target.serviceBanner1 = Utils.findRequiredViewAsType(source, R.id.service_banner1, "field 'serviceBanner1'", ImageView.class);
    target.serviceContent1 = Utils.findRequiredViewAsType(source, R.id.service_content1, "field 'serviceContent1'", ImageView.class);
    target.serviceBanner2 = Utils.findRequiredViewAsType(source, R.id.service_banner2, "field 'serviceBanner2'", ImageView.class);
    target.serviceContent2 = Utils.findRequiredViewAsType(source, R.id.service_content2, "field 'serviceContent2'", ImageView.class);
    target.serviceBanner3 = Utils.findRequiredViewAsType(source, R.id.service_banner3, "field 'serviceBanner3'", ImageView.class);
    target.serviceContent3 = Utils.findRequiredViewAsType(source, R.id.service_content3, "field 'serviceContent3'", ImageView.class);
    target.serviceBanner4 = Utils.findRequiredViewAsType(source, R.id.service_banner4, "field 'serviceBanner4'", ImageView.class);
    target.serviceContent4 = Utils.findRequiredViewAsType(source, R.id.service_content4, "field 'serviceContent4'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExhibitorServiceActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first drops the binder's hold on the activity before the fields are
    // reset.
    this.target = null;

    // After unbind, the activity sees null in every bound field, so any later view access must
    // happen before this.
    target.serviceBanner1 = null;
    target.serviceContent1 = null;
    target.serviceBanner2 = null;
    target.serviceContent2 = null;
    target.serviceBanner3 = null;
    target.serviceContent3 = null;
    target.serviceBanner4 = null;
    target.serviceContent4 = null;
  }
}
