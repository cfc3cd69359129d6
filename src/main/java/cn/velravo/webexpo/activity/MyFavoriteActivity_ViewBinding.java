/*
 * Binds the list and empty-label views of MyFavoriteActivity from a source view, which defaults to
 * the window's decor view, and sets them back to null in unbind. A second unbind throws, because
 * the first one clears target.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class MyFavoriteActivity_ViewBinding implements Unbinder {
  private MyFavoriteActivity target;

  @UiThread
  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFavoriteActivity_ViewBinding(MyFavoriteActivity target, View source) {
    this.target = target;

    // Both lookups throw if the view is missing or of the wrong type, so the layout must contain
    // lv_favorites and tv_no_content.
    target.lvFavorites = Utils.findRequiredViewAsType(source, R.id.lv_favorites, "field 'lvFavorites'", ListView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After the fields are nulled, the activity must not touch these views until they are bound
    // again.
    target.lvFavorites = null;
    target.tvNoContent = null;
  }
}
