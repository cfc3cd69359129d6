/*
 * Binding for ExhibitorListFragment. It extends the base search fragment's binding so the
 * inherited views are bound first. It then adds the tv_total_counts field and clears it again on
 * unbind.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.base.BaseExhibitorSearchFragment_ViewBinding;

public class ExhibitorListFragment_ViewBinding extends BaseExhibitorSearchFragment_ViewBinding {
  private ExhibitorListFragment target;

  @UiThread
  public ExhibitorListFragment_ViewBinding(ExhibitorListFragment target, View source) {
    // The superclass binds the base fragment's views first, so a missing base view fails before
    // this class's own lookup runs.
    super(target, source);

    this.target = target;

    target.tvTotalCounts = Utils.findRequiredViewAsType(source, R.id.tv_total_counts, "field 'tvTotalCounts'", TextView.class);
  }

  @Override
  public void unbind() {
    ExhibitorListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalCounts = null;

    // The subclass field is cleared before the base bindings. The base unbind has its own
    // already-cleared guard.
    super.unbind();
  }
}
