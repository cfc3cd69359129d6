/*
 * Binds the eight form views of CommunityMemberBuyActivity into that activity's fields, and clears
 * them again in unbind. Each view is looked up by resource id under a root view and cast to the
 * declared widget type. Butter Knife's findRequiredViewAsType throws if a view is absent or has
 * another type, so a layout change that drops one of these ids fails as soon as binding starts.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class CommunityMemberBuyActivity_ViewBinding implements Unbinder {
  private CommunityMemberBuyActivity target;

  @UiThread
  public CommunityMemberBuyActivity_ViewBinding(CommunityMemberBuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityMemberBuyActivity_ViewBinding(CommunityMemberBuyActivity target, View source) {
    this.target = target;

    target.tvMemberType = Utils.findRequiredViewAsType(source, R.id.tv_member_type, "field 'tvMemberType'", TextView.class);
    target.etMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'etMemberName'", EditText.class);
    target.etMemberMobile = Utils.findRequiredViewAsType(source, R.id.et_member_mobile, "field 'etMemberMobile'", EditText.class);
    target.etMemberRank = Utils.findRequiredViewAsType(source, R.id.et_member_rank, "field 'etMemberRank'", EditText.class);
    target.etMemberWechat = Utils.findRequiredViewAsType(source, R.id.et_member_wechat, "field 'etMemberWechat'", EditText.class);
    target.etMemberCompany = Utils.findRequiredViewAsType(source, R.id.et_member_company, "field 'etMemberCompany'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvBuyMember = Utils.findRequiredViewAsType(source, R.id.tv_buy_member, "field 'tvBuyMember'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityMemberBuyActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the back reference before the fields, so this binder no longer holds the activity
    // after unbinding.
    this.target = null;

    target.tvMemberType = null;
    target.etMemberName = null;
    target.etMemberMobile = null;
    target.etMemberRank = null;
    target.etMemberWechat = null;
    target.etMemberCompany = null;
    target.etRemark = null;
    target.tvBuyMember = null;
  }
}
