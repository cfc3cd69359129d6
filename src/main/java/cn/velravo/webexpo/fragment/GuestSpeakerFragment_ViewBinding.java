/*
 * Binds the three annotated fields of a GuestSpeakerFragment to views found by id in a source
 * view, and sets them back to null on unbind. findRequiredViewAsType fails if an id is missing or
 * has another type.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class GuestSpeakerFragment_ViewBinding implements Unbinder {
  private GuestSpeakerFragment target;

  @UiThread
  public GuestSpeakerFragment_ViewBinding(GuestSpeakerFragment target, View source) {
    this.target = target;

    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.tvContactUs = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'tvContactUs'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestSpeakerFragment target = this.target;
    // The target field doubles as the bound flag, so a second unbind call throws instead of
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWelcome = null;
    target.tvContactUs = null;
    target.rootView = null;
  }
}
