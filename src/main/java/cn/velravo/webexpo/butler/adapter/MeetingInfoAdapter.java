/*
 * Declares a recycler adapter typed to EventItem that passes its activity and list straight to
 * BaseRecyclerViewAdapter.
 */
package cn.velravo.webexpo.butler.adapter;

import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.view.View;
import android.view.ViewGroup;

import cn.velravo.webexpo.model.EventItem;

import java.util.ArrayList;

public class MeetingInfoAdapter extends BaseRecyclerViewAdapter<EventItem> {

    /**
     * Takes a raw ArrayList, so the compiler does not check that its elements are EventItem
     * objects.
     */
    public MeetingInfoAdapter(BaseActivity activity, ArrayList data) {
        super(activity, data);
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {

    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        return null;
    }
}
