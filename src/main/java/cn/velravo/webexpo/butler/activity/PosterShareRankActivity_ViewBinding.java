/*
 * Binds the eleven list-screen views that PosterShareRankActivity declares, looking each up by id
 * and required class, and clears them again in unbind.
 */
package cn.velravo.webexpo.butler.activity;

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
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

public class PosterShareRankActivity_ViewBinding implements Unbinder {
    private PosterShareRankActivity target;

    @UiThread
    public PosterShareRankActivity_ViewBinding(PosterShareRankActivity target) {
        // Uses the decor view as root, so every bound id must already be somewhere in the window
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosterShareRankActivity_ViewBinding(PosterShareRankActivity target, View source) {
        this.target = target;

        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        // search must be an ExtendEditText; a view of another class under that id makes the lookup
        // throw here instead of failing later in the activity.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
        target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
        target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
        target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.mPullToLoadView, "field 'mPullToLoadView'", PullToLoadViewLocal.class);
        target.failNotice = Utils.findRequiredViewAsType(source, R.id.fail_notice, "field 'failNotice'", TextView.class);
        target.loadFailedContainer = Utils.findRequiredViewAsType(source, R.id.load_failed_container, "field 'loadFailedContainer'", LinearLayout.class);
        target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
        target.fragmentBaseListContainer = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_container, "field 'fragmentBaseListContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PosterShareRankActivity target = this.target;
        // The null check makes unbind single-use: the first call clears target, so a second one
        // throws before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity holds no view references, so it must not touch these fields
        // again or it gets a NullPointerException.
        target.tvBack = null;
        target.search = null;
        target.cancelSearch = null;
        target.searchContainer = null;
        target.tvTotalCount = null;
        target.tvNoContent = null;
        target.mPullToLoadView = null;
        target.failNotice = null;
        target.loadFailedContainer = null;
        target.ivBackTop = null;
        target.fragmentBaseListContainer = null;
    }
}
