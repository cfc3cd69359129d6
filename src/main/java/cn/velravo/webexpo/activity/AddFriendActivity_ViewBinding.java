/*
 * Butter Knife binder that looks up each annotated view of AddFriendActivity by id in a root view,
 * assigns it to the matching field, and clears those fields again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, and quotes the field name in the message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'nameView'", TextView.class);
    target.addFriendView = Utils.findRequiredViewAsType(source, R.id.add_friend_view, "field 'addFriendView'", TextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tvChat'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_title, "field 'tvPersonTitle'", TextView.class);
    target.tvSignupDate = Utils.findRequiredViewAsType(source, R.id.tv_signup_date, "field 'tvSignupDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second unbind is rejected; target is nulled before the fields, so any later call fails at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset so the activity no longer holds its views.
    target.avatar = null;
    target.nameView = null;
    target.addFriendView = null;
    target.tvChat = null;
    target.tvCompany = null;
    target.tvPersonTitle = null;
    target.tvSignupDate = null;
  }
}
