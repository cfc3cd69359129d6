/*
 * Binds the single list-view field of a PrinterListFragment and nulls it on unbind, which throws
 * if it is called a second time.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PrinterListFragment_ViewBinding implements Unbinder {
  private PrinterListFragment target;

  @UiThread
  public PrinterListFragment_ViewBinding(PrinterListFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks lv_printer or that view is not a ListView.
    target.lvPrinter = Utils.findRequiredViewAsType(source, R.id.lv_printer, "field 'lvPrinter'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPrinter = null;
  }
}
