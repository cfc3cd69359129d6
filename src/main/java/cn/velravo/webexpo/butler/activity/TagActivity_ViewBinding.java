/*
 * Binds TagActivity's etTag, llNewTagsContainer and rvTags fields to their layout views by id;
 * each view is required and checked against its field type. unbind clears the target reference
 * first and then nulls the fields, so a second unbind throws IllegalStateException instead of
 * touching the activity again.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class TagActivity_ViewBinding implements Unbinder {
  private TagActivity target;

  @UiThread
  public TagActivity_ViewBinding(TagActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagActivity_ViewBinding(TagActivity target, View source) {
    this.target = target;

    target.etTag = Utils.findRequiredViewAsType(source, R.id.et_tag, "field 'etTag'", EditText.class);
    // The field type is android.widget.GridLayout, so the view with this id must be that class or
    // the lookup throws.
    target.llNewTagsContainer = Utils.findRequiredViewAsType(source, R.id.ll_new_tags_container, "field 'llNewTagsContainer'", GridLayout.class);
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTag = null;
    target.llNewTagsContainer = null;
    target.rvTags = null;
  }
}
