/*
 * Binds six views of ExtendConnectionActivity (the search box, switch, two text views and two
 * containers) to its fields by ID, and clears them on unbind. Lookups start from the window's
 * decor view when only the activity is given. Each lookup fails with a message naming the field if
 * the view is absent or has the wrong type.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class ExtendConnectionActivity_ViewBinding implements Unbinder {
  private ExtendConnectionActivity target;

  @UiThread
  public ExtendConnectionActivity_ViewBinding(ExtendConnectionActivity target) {
    // The decor view covers the whole window, so the layout added by addContentView is found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtendConnectionActivity_ViewBinding(ExtendConnectionActivity target, View source) {
    this.target = target;

    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.sExtendConnection = Utils.findRequiredViewAsType(source, R.id.s_extend_connection, "field 'sExtendConnection'", Switch.class);
    target.tvExtendMyConnection = Utils.findRequiredViewAsType(source, R.id.tv_extend_my_connection, "field 'tvExtendMyConnection'", TextView.class);
    target.llSwitchContainer = Utils.findRequiredViewAsType(source, R.id.ll_switch_container, "field 'llSwitchContainer'", LinearLayout.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.llConnectionContainer = Utils.findRequiredViewAsType(source, R.id.ll_connection_container, "field 'llConnectionContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtendConnectionActivity target = this.target;
    // A repeated unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's listeners and updateConnectionUI would see null fields, so they
    // must not run after unbind.
    target.search = null;
    target.sExtendConnection = null;
    target.tvExtendMyConnection = null;
    target.llSwitchContainer = null;
    target.cancelSearch = null;
    target.llConnectionContainer = null;
  }
}
