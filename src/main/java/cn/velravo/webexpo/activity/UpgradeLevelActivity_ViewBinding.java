/*
 * Connects UpgradeLevelActivity's avatar image, level-role image, remind text and dues list fields
 * to their views by id. Unbinding sets all four back to null and can be done only once.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class UpgradeLevelActivity_ViewBinding implements Unbinder {
  private UpgradeLevelActivity target;

  @UiThread
  public UpgradeLevelActivity_ViewBinding(UpgradeLevelActivity target) {
    // With no root view given, the ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpgradeLevelActivity_ViewBinding(UpgradeLevelActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if its view is missing or has another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivLevelRole = Utils.findRequiredViewAsType(source, R.id.iv_level_role, "field 'ivLevelRole'", ImageView.class);
    target.tvUpgradeRemind = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_remind, "field 'tvUpgradeRemind'", TextView.class);
    target.lvUpgrade = Utils.findRequiredViewAsType(source, R.id.lv_upgrade, "field 'lvUpgrade'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeLevelActivity target = this.target;
    // A second unbind throws because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivLevelRole = null;
    target.tvUpgradeRemind = null;
    target.lvUpgrade = null;
  }
}
