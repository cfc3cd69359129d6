/*
 * Binds the eleven view fields of the customer tag screen to their layout views and clears them
 * again. The single-argument constructor passes the activity window's decor view as the search
 * root to the two-argument one. That constructor looks up each required ID and casts it to the
 * field's declared type. unbind forgets the target before nulling the fields, so it can succeed
 * only once per binding.
 */
package cn.velravo.webexpo.butler.activity;

import android.pattern.widget.ExtendEditText;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class PersonTagsActivity_ViewBinding implements Unbinder {
    private PersonTagsActivity target;

    @UiThread
    public PersonTagsActivity_ViewBinding(PersonTagsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonTagsActivity_ViewBinding(PersonTagsActivity target, View source) {
        this.target = target;

        // Every lookup is required: a missing ID, or a view of another class, aborts binding with
        // an error naming the field. The layout must therefore contain all eleven views.
        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ExtendEditText.class);
        target.cancelSearch = Utils.findRequiredViewAsType(source, R.id.cancel_search, "field 'cancelSearch'", TextView.class);
        target.searchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'searchContainer'", LinearLayout.class);
        target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'tvRemind'", TextView.class);
        target.rvTags = Utils.findRequiredViewAsType(source, R.id.rv_tags, "field 'rvTags'", RecyclerView.class);
        target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
        target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rv_person, "field 'rvPerson'", RecyclerView.class);
        target.tvSearchResult = Utils.findRequiredViewAsType(source, R.id.tv_search_result, "field 'tvSearchResult'", TextView.class);
        target.tvImportPersons = Utils.findRequiredViewAsType(source, R.id.tv_import_persons, "field 'tvImportPersons'", TextView.class);
        target.llImportContainer = Utils.findRequiredViewAsType(source, R.id.ll_import_container, "field 'llImportContainer'", LinearLayout.class);
        target.tvAllTag = Utils.findRequiredViewAsType(source, R.id.tv_all_tag, "field 'tvAllTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonTagsActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views once binding is
        // released.
        target.search = null;
        target.cancelSearch = null;
        target.searchContainer = null;
        target.tvRemind = null;
        target.rvTags = null;
        target.tvNoContent = null;
        target.rvPerson = null;
        target.tvSearchResult = null;
        target.tvImportPersons = null;
        target.llImportContainer = null;
        target.tvAllTag = null;
    }
}
