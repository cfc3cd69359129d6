/*
 * Binds MemoActivity's two annotated view fields to views looked up by id, and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType receives a field description that ButterKnife uses in its error when a
 * view is missing or has the wrong type. unbind can run once only: a second call throws
 * IllegalStateException because target was already set to null.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class MemoActivity_ViewBinding implements Unbinder {
  private MemoActivity target;

  @UiThread
  public MemoActivity_ViewBinding(MemoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemoActivity_ViewBinding(MemoActivity target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.leftWordsCount = Utils.findRequiredViewAsType(source, R.id.left_words_count, "field 'leftWordsCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.leftWordsCount = null;
  }
}
