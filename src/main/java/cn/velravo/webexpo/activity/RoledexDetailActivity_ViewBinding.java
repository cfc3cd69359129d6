/*
 * Binds the business card image, the delete button and the card container of RoledexDetailActivity
 * on top of the bindings done by ContactDetailActivity_ViewBinding. Each required id must exist in
 * the layout with the type given here.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class RoledexDetailActivity_ViewBinding extends ContactDetailActivity_ViewBinding {
  private RoledexDetailActivity target;

  @UiThread
  public RoledexDetailActivity_ViewBinding(RoledexDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoledexDetailActivity_ViewBinding(RoledexDetailActivity target, View source) {
    // The parent fields are bound first, from the same source view, and then this class's own
    // fields.
    super(target, source);

    this.target = target;

    target.ivBusinessCard = Utils.findRequiredViewAsType(source, R.id.iv_business_card, "field 'ivBusinessCard'", ImageView.class);
    target.tvDeleteContact = Utils.findRequiredViewAsType(source, R.id.tv_delete_contact, "field 'tvDeleteContact'", TextView.class);
    target.llBusinessCardContainer = Utils.findRequiredViewAsType(source, R.id.ll_business_card_container, "field 'llBusinessCardContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoledexDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBusinessCard = null;
    target.tvDeleteContact = null;
    target.llBusinessCardContainer = null;

    // This class's fields are cleared first and then the parent's. Calling unbind again throws at
    // the null check above.
    super.unbind();
  }
}
