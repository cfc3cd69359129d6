/*
 * Connects SearchFriendActivity's annotated view fields to views in its layout and clears them
 * again. Each field is looked up by id in the source view and cast to its declared type, and
 * unbind nulls them all and may run only once.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class SearchFriendActivity_ViewBinding implements Unbinder {
  private SearchFriendActivity target;

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target) {
    // Without an explicit root, lookups search the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFriendActivity_ViewBinding(SearchFriendActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so the layout must
    // contain all six ids.
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.llInviteScan = Utils.findRequiredViewAsType(source, R.id.ll_invite_scan, "field 'llInviteScan'", LinearLayout.class);
    target.llInviteWechat = Utils.findRequiredViewAsType(source, R.id.ll_invite_wechat, "field 'llInviteWechat'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SearchFriendActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.listView = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.llInviteScan = null;
    target.llInviteWechat = null;
  }
}
