/*
 * Connects EventMeetingInfoFragment's annotated view fields to the views in its layout and clears
 * them again later. The constructor lets the base binding set the inherited fields first, then
 * finds each view by id in source. A lookup fails with a message naming the field if the view is
 * missing or of another type. unbind reverses the process, nulling these fields before the base
 * unbind clears its own.
 */
package cn.velravo.webexpo.fragment;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment_ViewBinding;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

public class EventMeetingInfoFragment_ViewBinding extends BasePdaScanFragment_ViewBinding {
  /**
   * Set while bound and null after unbind, which is how a second unbind is detected.
   */
  private EventMeetingInfoFragment target;

  @UiThread
  public EventMeetingInfoFragment_ViewBinding(EventMeetingInfoFragment target, View source) {
    // The base binding handles the fields declared in BasePdaScanFragment, and this constructor
    // adds only the subclass's ten.
    super(target, source);

    this.target = target;

    target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.mPullToLoadView, "field 'mPullToLoadView'", PullToLoadViewLocal.class);
    target.failNotice = Utils.findRequiredViewAsType(source, R.id.fail_notice, "field 'failNotice'", TextView.class);
    target.loadFailedContainer = Utils.findRequiredViewAsType(source, R.id.load_failed_container, "field 'loadFailedContainer'", LinearLayout.class);
    target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
    target.rvEvent = Utils.findRequiredViewAsType(source, R.id.rv_event, "field 'rvEvent'", RecyclerView.class);
    target.tvAccessControl = Utils.findRequiredViewAsType(source, R.id.tv_access_control, "field 'tvAccessControl'", TextView.class);
    target.tvCheckMore = Utils.findRequiredViewAsType(source, R.id.tv_check_more, "field 'tvCheckMore'", TextView.class);
    target.tvSetAsCurrentProject = Utils.findRequiredViewAsType(source, R.id.tv_set_as_current_project, "field 'tvSetAsCurrentProject'", TextView.class);
    target.tvPrivateManage = Utils.findRequiredViewAsType(source, R.id.tv_private_manage, "field 'tvPrivateManage'", TextView.class);
    target.rvMeeting = Utils.findRequiredViewAsType(source, R.id.rv_meeting, "field 'rvMeeting'", RecyclerViewForScrollView.class);
  }

  @Override
  public void unbind() {
    EventMeetingInfoFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullToLoadView = null;
    target.failNotice = null;
    target.loadFailedContainer = null;
    target.ivBackTop = null;
    target.rvEvent = null;
    target.tvAccessControl = null;
    target.tvCheckMore = null;
    target.tvSetAsCurrentProject = null;
    target.tvPrivateManage = null;
    target.rvMeeting = null;

    // Base fields are cleared last, after this class's own references are dropped.
    super.unbind();
  }
}
