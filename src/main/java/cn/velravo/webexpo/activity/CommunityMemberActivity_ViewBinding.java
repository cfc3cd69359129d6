/*
 * Connects CommunityMemberActivity's eight view fields to the views with matching ids, and clears
 * them on unbind. The one-argument constructor uses the activity window's decor view as the search
 * root, while the two-argument one accepts any root view. Each lookup throws an exception naming
 * the field when the id is missing or its view has a different class, so the layout and the field
 * types must agree. unbind works once: it nulls the stored target before clearing the fields, so a
 * second call throws IllegalStateException instead of clearing them again.
 */
package cn.velravo.webexpo.activity;

import android.pattern.widget.CircleImageView;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CommunityMemberActivity_ViewBinding implements Unbinder {
  private CommunityMemberActivity target;

  @UiThread
  public CommunityMemberActivity_ViewBinding(CommunityMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityMemberActivity_ViewBinding(CommunityMemberActivity target, View source) {
    this.target = target;

    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'rvMember'", RecyclerViewForScrollView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'tvMemberLevel'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_expire_date, "field 'tvExpireDate'", TextView.class);
    target.llMemberInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_member_info_container, "field 'llMemberInfoContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMember = null;
    target.cardView = null;
    target.tvNext = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvMemberLevel = null;
    target.tvExpireDate = null;
    target.llMemberInfoContainer = null;
  }
}
