/*
 * Binds MemberFragment's views on top of the base search-fragment binding and clears them again.
 * The constructor lets the superclass binding run first, then resolves each required view by id
 * and type into the fragment's fields. unbind nulls those fields and only then calls
 * super.unbind(), so the two bindings are released in the reverse of their set-up order.
 */
package cn.velravo.webexpo.butler.fragment;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.fragment.base.BaseExhibitorSearchFragment_ViewBinding;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

public class MemberFragment_ViewBinding extends BaseExhibitorSearchFragment_ViewBinding {
    /**
     * Held only until unbind; its null state guards against a second call.
     */
    private MemberFragment target;

    @UiThread
    public MemberFragment_ViewBinding(MemberFragment target, View source) {
        super(target, source);

        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
        target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
        target.tlTopBarCenter = Utils.findRequiredViewAsType(source, R.id.tl_top_bar_center, "field 'tlTopBarCenter'", TabLayout.class);
        target.mPullToLoadView = Utils.findRequiredViewAsType(source, R.id.mPullToLoadView, "field 'mPullToLoadView'", PullToLoadViewLocal.class);
        target.failNotice = Utils.findRequiredViewAsType(source, R.id.fail_notice, "field 'failNotice'", TextView.class);
        target.loadFailedContainer = Utils.findRequiredViewAsType(source, R.id.load_failed_container, "field 'loadFailedContainer'", LinearLayout.class);
        target.ivBackTop = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'ivBackTop'", ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
        // Unlike the enterprise binding, the last lookup here is the add button instead of the
        // exhibitor count label.
        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    }

    @Override
    public void unbind() {
        MemberFragment target = this.target;
        // A second call finds target already null and throws before touching the superclass
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
        target.ivAdd = null;

        super.unbind();
    }
}
