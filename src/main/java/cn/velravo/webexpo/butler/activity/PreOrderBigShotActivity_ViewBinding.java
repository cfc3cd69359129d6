/*
 * Looks up the six views of the booking form by id, stores them in the activity's fields, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which throws an exception
 * naming the field when the id is missing or the view has another type. unbind may run only once,
 * because target is set to null on the first call and a second call then throws.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PreOrderBigShotActivity_ViewBinding implements Unbinder {
  private PreOrderBigShotActivity target;

  @UiThread
  public PreOrderBigShotActivity_ViewBinding(PreOrderBigShotActivity target) {
    // Without an explicit root, the search starts at the window's decor view, so the activity's
    // layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreOrderBigShotActivity_ViewBinding(PreOrderBigShotActivity target, View source) {
    this.target = target;

    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvIntroduceMyself = Utils.findRequiredViewAsType(source, R.id.tv_introduce_myself, "field 'tvIntroduceMyself'", TextView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    target.llQuestionContainer = Utils.findRequiredViewAsType(source, R.id.ll_question_container, "field 'llQuestionContainer'", LinearLayout.class);
    target.llIntroduceMyselfContainer = Utils.findRequiredViewAsType(source, R.id.ll_introduce_myself_container, "field 'llIntroduceMyselfContainer'", LinearLayout.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreOrderBigShotActivity target = this.target;
    // target also serves as the bound flag: it is cleared before the fields so that a repeated
    // unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views from the old layout.
    target.tvQuestion = null;
    target.tvIntroduceMyself = null;
    target.tvSubmitOrder = null;
    target.llQuestionContainer = null;
    target.llIntroduceMyselfContainer = null;
    target.tvOrderPrice = null;
  }
}
