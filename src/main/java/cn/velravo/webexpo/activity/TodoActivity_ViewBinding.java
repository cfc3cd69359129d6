package cn.velravo.webexpo.activity;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class TodoActivity_ViewBinding implements Unbinder {
  private TodoActivity target;

  @UiThread
  public TodoActivity_ViewBinding(TodoActivity target) {
    // With only the activity given, the decor view of its window is the root that all nine ids are
    // searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodoActivity_ViewBinding(TodoActivity target, View source) {
    this.target = target;

    // Each lookup both finds the view and casts it to the field's declared type. The quoted field
    // name appears in the error if that fails.
    target.tvHandling = Utils.findRequiredViewAsType(source, R.id.tv_handling, "field 'tvHandling'", TextView.class);
    target.ivTodo = Utils.findRequiredViewAsType(source, R.id.iv_todo, "field 'ivTodo'", ImageView.class);
    target.tvHandled = Utils.findRequiredViewAsType(source, R.id.tv_handled, "field 'tvHandled'", TextView.class);
    target.ivImport = Utils.findRequiredViewAsType(source, R.id.iv_import, "field 'ivImport'", ImageView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
    target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.ivRemove = Utils.findRequiredViewAsType(source, R.id.iv_remove, "field 'ivRemove'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodoActivity target = this.target;
    // Unbinding twice throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.tvHandling = null;
    target.ivTodo = null;
    target.tvHandled = null;
    target.ivImport = null;
    target.search = null;
    target.cancelSearch = null;
    target.searchContainer = null;
    target.tvNoContent = null;
    target.ivRemove = null;
  }
}
