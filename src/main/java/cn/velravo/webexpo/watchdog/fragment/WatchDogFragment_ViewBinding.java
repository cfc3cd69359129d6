/*
 * Connects the fragment's five header views to their layout ids and later releases them. The
 * constructor runs the base binding first, then looks up each id in source, failing if a view is
 * absent or of another type. unbind clears the same fields before delegating to the base class.
 */
package cn.velravo.webexpo.watchdog.fragment;

import android.pattern.widget.CircleImageView;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment_ViewBinding;

public class WatchDogFragment_ViewBinding extends BasePdaScanFragment_ViewBinding {
  private WatchDogFragment target;

  @UiThread
  public WatchDogFragment_ViewBinding(WatchDogFragment target, View source) {
    super(target, source);

    this.target = target;

    target.flWatchdogContainer = Utils.findRequiredViewAsType(source, R.id.fl_watchdog_container, "field 'flWatchdogContainer'", LinearLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivForbidden = Utils.findRequiredViewAsType(source, R.id.iv_forbidden, "field 'ivForbidden'", ImageView.class);
  }

  @Override
  public void unbind() {
    WatchDogFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call clears the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flWatchdogContainer = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvRank = null;
    target.ivForbidden = null;

    super.unbind();
  }
}
