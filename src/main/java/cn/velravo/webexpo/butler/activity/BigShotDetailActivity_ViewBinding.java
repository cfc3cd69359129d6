/*
 * Connects BigShotDetailActivity's annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the activity's window decor view, while the
 * two-argument one searches any given root. Each field is assigned through findRequiredViewAsType,
 * which fails if the view is missing or is of another type. unbind then nulls every field and can
 * run only once.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.CircleImageView;
import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BigShotDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private BigShotDetailActivity target;

  @UiThread
  public BigShotDetailActivity_ViewBinding(BigShotDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigShotDetailActivity_ViewBinding(BigShotDetailActivity target, View source) {
    this.target = target;

    // Each lookup passes a description naming the field, which Butter Knife puts in its error
    // message when the id is absent or the view has the wrong class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompanyAndTitle = Utils.findRequiredViewAsType(source, R.id.tv_company_and_title, "field 'tvCompanyAndTitle'", TextView.class);
    target.tvAboutAttendee = Utils.findRequiredViewAsType(source, R.id.tv_about_attendee, "field 'tvAboutAttendee'", TextView.class);
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerViewForScrollView.class);
    target.tvPreOrderBigshot = Utils.findRequiredViewAsType(source, R.id.tv_pre_order_bigshot, "field 'tvPreOrderBigshot'", TextView.class);
    target.openMore = Utils.findRequiredViewAsType(source, R.id.open_more, "field 'openMore'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.rvBook = Utils.findRequiredViewAsType(source, R.id.rv_book, "field 'rvBook'", RecyclerViewForScrollView.class);
    target.llEventContainer = Utils.findRequiredViewAsType(source, R.id.ll_event_container, "field 'llEventContainer'", LinearLayout.class);
    target.tvBookCount = Utils.findRequiredViewAsType(source, R.id.tv_book_count, "field 'tvBookCount'", TextView.class);
    target.activityRootContainer = Utils.findRequiredViewAsType(source, R.id.activity_root_container, "field 'activityRootContainer'", LinearLayout.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigShotDetailActivity target = this.target;
    // A second unbind throws here rather than silently nulling an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding; any later access to them
    // in the activity throws a NullPointerException.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvCompanyAndTitle = null;
    target.tvAboutAttendee = null;
    target.rvEvent = null;
    target.tvPreOrderBigshot = null;
    target.openMore = null;
    target.tvTopic = null;
    target.rvBook = null;
    target.llEventContainer = null;
    target.tvBookCount = null;
    target.activityRootContainer = null;
    target.tvTopicTitle = null;
  }
}
