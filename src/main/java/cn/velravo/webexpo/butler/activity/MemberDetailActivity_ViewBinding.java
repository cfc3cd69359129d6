/*
 * Binds MemberDetailActivity's eight header, action and note-list views from a source view and
 * clears them again in unbind(), following ButterKnife's Unbinder contract. The fields set in the
 * constructor and the fields nulled in unbind() must match one for one.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  @UiThread
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target) {
    // The decor view is the root of the activity's window, so every view its layout adds can be
    // reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberDetailActivity_ViewBinding(MemberDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.ivCustomerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_customer_avatar, "field 'ivCustomerAvatar'", ImageView.class);
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPosition = Utils.findRequiredViewAsType(source, R.id.tv_customer_position, "field 'tvCustomerPosition'", TextView.class);
    target.llCustomerContainer = Utils.findRequiredViewAsType(source, R.id.ll_customer_container, "field 'llCustomerContainer'", LinearLayout.class);
    target.tvAddOrder = Utils.findRequiredViewAsType(source, R.id.tv_add_order, "field 'tvAddOrder'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.llDeleteContainer = Utils.findRequiredViewAsType(source, R.id.ll_delete_container, "field 'llDeleteContainer'", LinearLayout.class);
    target.rvNoteList = Utils.findRequiredViewAsType(source, R.id.rv_note_list, "field 'rvNoteList'", RecyclerViewForScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberDetailActivity target = this.target;
    // Guards against unbinding twice: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point MemberDetailActivity must not use its view fields, because all of them are
    // null.
    target.ivCustomerAvatar = null;
    target.tvCustomerName = null;
    target.tvCustomerPosition = null;
    target.llCustomerContainer = null;
    target.tvAddOrder = null;
    target.tvDelete = null;
    target.llDeleteContainer = null;
    target.rvNoteList = null;
  }
}
