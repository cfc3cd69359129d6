/*
 * Assigns BigshotTopicActivity's etTopic field from the layout, searching the window decor view by
 * default. It clears the field in unbind, which throws if called twice.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BigshotTopicActivity_ViewBinding implements Unbinder {
  private BigshotTopicActivity target;

  @UiThread
  public BigshotTopicActivity_ViewBinding(BigshotTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigshotTopicActivity_ViewBinding(BigshotTopicActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming etTopic if the layout lacks an EditText
    // with this id.
    target.etTopic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'etTopic'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigshotTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTopic = null;
  }
}
