/*
 * Binds the scan result field of BasePdaScanFragment to its view and clears it again on unbind. A
 * binding can be unbound only once, because unbind nulls its target before clearing.
 */
package cn.velravo.webexpo.butler.fragment.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BasePdaScanFragment_ViewBinding implements Unbinder {
  private BasePdaScanFragment target;

  @UiThread
  public BasePdaScanFragment_ViewBinding(BasePdaScanFragment target, View source) {
    this.target = target;

    // Optional lookup: if the layout lacks et_scan_result, the field is set to null instead of
    // failing, so code using etScanResult must handle null.
    target.etScanResult = Utils.findOptionalViewAsType(source, R.id.et_scan_result, "field 'etScanResult'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePdaScanFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etScanResult = null;
  }
}
