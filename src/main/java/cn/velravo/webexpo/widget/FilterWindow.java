/*
 * Pops up a list of product categories anchored on the toolbar and reports the one picked. The
 * constructor attaches the window to the activity's toolbar with the filter layout. initViews must
 * then be called to fill the list and wire the row clicks. Each pick hands the category to the
 * listener and closes the window.
 */
package cn.velravo.webexpo.widget;

import android.pattern.BaseActivity;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.widget.ActionWindow;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import cn.project.shoppingcart.model.ProductCategory;
import cn.velravo.webexpo.R;

import java.util.ArrayList;

public class FilterWindow extends ActionWindow {

    private BaseActivity mActivity;

    public FilterWindow(BaseActivity act) {
        super(act.findViewById(R.id.toolbar), R.layout.layout_filter);
        this.mActivity = act;
    }

    public void initViews(final ArrayList<ProductCategory> categories, final OnFilterClickedListener listener) {
        // The resize mode lets the window shrink when the soft keyboard opens.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        BaseListAdapter<ProductCategory> adapter = new BaseListAdapter<ProductCategory>(mActivity, categories) {
            @Override
            public View bindView(int i, View convertView, ViewGroup viewGroup) {
                // A row is inflated only when no recycled view is offered, and its name is rebound
                // for position i either way.
                if (convertView == null){
                    convertView = mInflater.inflate(R.layout.adapter_item_filter, viewGroup, false);
                }

                TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_filter);

                ProductCategory item = (ProductCategory) getItem(i);

                tvName.setText(item.name);

                return convertView;
            }
        };
        adapter.setOnInViewClickListener(R.id.root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View view, View view1, Integer position, Object o) {
                // A null listener is allowed, and the window still closes on any row tap.
                if (listener != null){
                    listener.onFilterClicked((ProductCategory)o);
                }
                dismiss();
            }
        });

        ListView lvFilter = (ListView) mContentView.findViewById(R.id.lv_filter);
        lvFilter.setAdapter(adapter);

    }

    public interface OnFilterClickedListener {
        void onFilterClicked(ProductCategory data);
    }

}
