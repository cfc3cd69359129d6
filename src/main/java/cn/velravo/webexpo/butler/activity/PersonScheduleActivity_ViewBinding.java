/*
 * Connects each view field of the schedule screen to its view in the layout and releases them
 * again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument form takes any root, looks up every required ID and casts it to the field's type.
 * unbind clears the stored target first, so a second call throws, and then nulls every field.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.RecyclerViewForScrollView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PersonScheduleActivity_ViewBinding implements Unbinder {
    private PersonScheduleActivity target;

    @UiThread
    public PersonScheduleActivity_ViewBinding(PersonScheduleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonScheduleActivity_ViewBinding(PersonScheduleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name when an ID is missing from the
        // layout or names a view of another class.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerViewForScrollView.class);
        target.fabAddSchedule = Utils.findRequiredViewAsType(source, R.id.fab_add_schedule, "field 'fabAddSchedule'", FloatingActionButton.class);
        target.llRootContainer = Utils.findRequiredViewAsType(source, R.id.ll_root_container, "field 'llRootContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonScheduleActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvName = null;
        target.rvSchedule = null;
        target.fabAddSchedule = null;
        target.llRootContainer = null;
    }
}
