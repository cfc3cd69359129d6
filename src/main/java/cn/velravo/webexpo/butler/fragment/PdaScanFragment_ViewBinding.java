/*
 * Binds the manual-mode checkbox and the total-count text into PdaScanFragment after the base
 * binding has bound its own views, throwing if either id is missing from the layout. unbind clears
 * these two fields, throws if called a second time, and then lets the base binding clear the rest.
 */
package cn.velravo.webexpo.butler.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment_ViewBinding;

public class PdaScanFragment_ViewBinding extends BasePdaScanFragment_ViewBinding {
  private PdaScanFragment target;

  @UiThread
  public PdaScanFragment_ViewBinding(PdaScanFragment target, View source) {
    super(target, source);

    this.target = target;

    target.cbManually = Utils.findRequiredViewAsType(source, R.id.cb_manually, "field 'cbManually'", CheckBox.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PdaScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbManually = null;
    target.tvTotalCount = null;

    super.unbind();
  }
}
