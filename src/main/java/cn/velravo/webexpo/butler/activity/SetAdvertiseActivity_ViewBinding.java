/*
 * Binds SetAdvertiseActivity's name field, link field and banner image by view id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view, and
 * Utils.findRequiredViewAsType fails when an id is absent or of the wrong type.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SetAdvertiseActivity_ViewBinding implements Unbinder {
  private SetAdvertiseActivity target;

  @UiThread
  public SetAdvertiseActivity_ViewBinding(SetAdvertiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetAdvertiseActivity_ViewBinding(SetAdvertiseActivity target, View source) {
    this.target = target;

    target.etAdName = Utils.findRequiredViewAsType(source, R.id.et_ad_name, "field 'etAdName'", EditText.class);
    target.etAdLink = Utils.findRequiredViewAsType(source, R.id.et_ad_link, "field 'etAdLink'", EditText.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetAdvertiseActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAdName = null;
    target.etAdLink = null;
    target.ivBanner = null;
  }
}
