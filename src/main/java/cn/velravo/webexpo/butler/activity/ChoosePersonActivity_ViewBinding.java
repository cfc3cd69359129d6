/*
 * Extends the base binding to also connect ChoosePersonActivity's list and upload button. Each id
 * is looked up under the given root, and the lookup fails if the view is missing or of the wrong
 * type. unbind clears these two fields first and then runs the base unbind. Calling unbind a
 * second time throws IllegalStateException.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity_ViewBinding;

public class ChoosePersonActivity_ViewBinding extends BaseBusinessCardActivity_ViewBinding {
  private ChoosePersonActivity target;

  @UiThread
  public ChoosePersonActivity_ViewBinding(ChoosePersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePersonActivity_ViewBinding(ChoosePersonActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lvPersons = Utils.findRequiredViewAsType(source, R.id.lv_persons, "field 'lvPersons'", RecyclerView.class);
    target.tvUploadCard = Utils.findRequiredViewAsType(source, R.id.tv_upload_card, "field 'tvUploadCard'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoosePersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvPersons = null;
    target.tvUploadCard = null;

    super.unbind();
  }
}
