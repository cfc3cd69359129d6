/*
 * Binds the views of an EnterpriseFragment layout to its fields and later clears them. The
 * constructor resolves each required view from the source view by id and casts it to the field's
 * type. unbind reverses this once, nulling the stored target and every bound field so the fragment
 * no longer holds references to those views.
 */
package cn.velravo.webexpo.butler.fragment;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

public class EnterpriseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; the null check in unbind relies on
     * it to detect a repeated call.
     */
    private EnterpriseFragment target;

    @UiThread
    public EnterpriseFragment_ViewBinding(EnterpriseFragment target, View source) {
        this.target = target;

        // Each lookup is required: an absent id, or a view of another type, makes the call throw,
        // with the quoted field description in its message.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
        target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
        target.tlTopBarCenter = Utils.findRequiredViewAsType(source, R.id.tl_top_bar_center, "field 'tlTopBarCenter'", TabLayout.class);
        target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.mPullToLoadView, "field 'mPullToLoadView'", PullToLoadViewLocal.class);
        target.failNotice = Utils.findRequiredViewAsType(source, R.id.fail_notice, "field 'failNotice'", TextView.class);
        target.loadFailedContainer = Utils.findRequiredViewAsType(source, R.id.load_failed_container, "field 'loadFailedContainer'", LinearLayout.class);
        target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        target.tvExhibitorCount = Utils.findRequiredViewAsType(source, R.id.tv_exhibitor_count, "field 'tvExhibitorCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnterpriseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind call hits the check above and
        // throws instead of running twice.
        this.target = null;

        target.search = null;
        target.cancelSearch = null;
        target.searchContainer = null;
        target.tlTopBarCenter = null;
        target.mPullToLoadView = null;
        target.failNotice = null;
        target.loadFailedContainer = null;
        target.ivBackTop = null;
        target.tvBack = null;
        target.tvExhibitorCount = null;
    }
}
