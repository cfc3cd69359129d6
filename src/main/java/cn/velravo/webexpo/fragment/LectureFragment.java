/*
 * Lists lecture events fetched through a Retrofit service, drawing the first row as a large card
 * and the others as compact rows. initViews reads the event type from the arguments, then builds
 * the adapter and its row click handler. onRefresh from the base list class calls getLectures. Its
 * callback replaces the adapter contents, marks the list as fully loaded and shows or hides the
 * empty message. Tapping a row opens EventDetailActivity with the clicked value serialized to
 * JSON. Every reply is treated as the complete list, because isHasLoadedAll is set on success and
 * on failure alike.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.ImageLoadOptions;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.service.EventService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 讲座活动列表
 */
public class LectureFragment extends BaseListFragment{

    /**
     * Hands the bundle to the fragment. An int under "type" in it selects which events getLectures
     * requests.
     */
    public static LectureFragment newInstance(Bundle args){
        LectureFragment fragment = new LectureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Event type sent with the list request. It stays 11 only when no arguments are set. With
     * arguments but no "type" key, it becomes -1.
     */
    private int mType = 11;

    @Override
    protected void initViews(){
        super.initViews();

        if (getArguments() != null){
            mType = getArguments().getInt("type",-1);
        }

        mAdapter = new BaseRecyclerViewAdapter<EventItem>(mActivity, new ArrayList<EventItem>()) {

            private static final int TYPE_MAIN = 0;
            private static final int TYPE_CHILD = 1;

            @Override
            public int getItemViewType(int position) {
                // Position 0 always gets the main layout and every other position the child
                // layout, whatever the item holds. For example, three items give one main row and
                // two child rows.
                return position==0? TYPE_MAIN :TYPE_CHILD;
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                switch (viewType){
                    case TYPE_MAIN:
                        return mInflater.inflate(R.layout.adapter_item_lecture_main,parent,false);
                    default:
                        return mInflater.inflate(R.layout.adapter_item_lecture_child,parent,false);
                }
            }

            @Override
            public void bindView(final RecyclerViewHolder holder, int position) {
                final EventItem item = getItem(position);

                // Recomputed from the position, so it always matches the layout createView chose
                // for this row.
                switch (getItemViewType(position)) {

                    case TYPE_MAIN:

                        ImageView picture = holder.get(R.id.picture);
                        ImageView avatar = holder.get(R.id.iv_avatar);
                        TextView name = holder.get(R.id.tv_name);

                        ImageLoader.getInstance().displayImage(item.logourl, picture, ImageLoadOptions.getOptions());

                        // The first guest, if any, fills the avatar and a "name | title" line.
                        // With null or empty guests both views are hidden, so a recycled row does
                        // not keep an earlier item's guest.
                        if (item.guests!=null && item.guests.size()>0) {
                            NetworkUtils.displayAvatar(item.guests.get(0).avatarurl, R.drawable.default_avatar, avatar);
                            name.setText(item.guests.get(0).realname + " | " + item.guests.get(0).title);
                            avatar.setVisibility(View.VISIBLE);
                            name.setVisibility(View.VISIBLE);
                        }else{
                            avatar.setVisibility(View.GONE);
                            name.setVisibility(View.GONE);
                        }
                        break;

                    case TYPE_CHILD:

                        ImageView avatar1 = holder.get(R.id.iv_avatar);
                        TextView title = holder.get(R.id.tv_title);
                        TextView guest = holder.get(R.id.tv_guest);
                        TextView date = holder.get(R.id.tv_date);

                        // The date text is built from the open and close times by
                        // Utils.getDateString.
                        date.setText(Utils.getDateString(item.opentime,item.closetime));
                        title.setText(item.fullname);

                        if (item.guests!=null && item.guests.size()>0) {
                            NetworkUtils.displayAvatar(item.guests.get(0).avatarurl, R.drawable.default_avatar, avatar1);
                            // Child rows put the title before the name with a space between,
                            // unlike the main row's "name | title".
                            guest.setText(item.guests.get(0).title + " " + item.guests.get(0).realname);
                            avatar1.setVisibility(View.VISIBLE);
                            guest.setVisibility(View.VISIBLE);
                        } else {
                            avatar1.setVisibility(View.GONE);
                            guest.setVisibility(View.GONE);
                        }
                        break;

                    default:
                        break;
                }
            }
        };
        // Clicks are caught on the row container id. The values object the adapter passes is
        // serialized with Gson under the "event" key for EventDetailActivity.
        mAdapter.setOnInViewClickListener(R.id.ll_lecture_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("event",new Gson().toJson(values));
                mActivity.startActivity(EventDetailActivity.class,bundle);
            }
        });

    }

    @Override
    protected void initEvents(){
        super.initEvents();
    }

    @Override
    public void onRefresh() {
        // The base refresh handling runs first, then the list is requested again.
        super.onRefresh();
        getLectures();
    }

    @Override
    public void onLoadMore() {

    }

    private void getLectures() {
        EventService eventService = WebExpoApplication.retrofit.create(EventService.class);
        // Apart from the query map and mType, the arguments are fixed, so each refresh asks for
        // the same range.
        eventService.getV2EventList(NetworkConfig.getQueryMap(), 100, 0, 100, mType, 1440859212L, null, null).enqueue(new Callback<EventBean>() {
            @Override
            public void onResponse(Call<EventBean> call, Response<EventBean> response) {

                // The list is marked fully loaded before the body is read, so the base list ends
                // loading even when the body is null.
                isHasLoadedAll = true;
                onLoadfinished();

                if (response.body() != null) {
                    // Clearing first makes the response replace the rows instead of appending to
                    // them.
                    mAdapter.clear();
                    mAdapter.addAllWithoutDuplicate(response.body().list);
                }
                // This is checked after the body handling. A null body keeps the previous rows and
                // shows the empty message only if there were none.
                if (mAdapter.getItemCount() == 0) {
                    tvNoContent.setVisibility(View.VISIBLE);
                    tvNoContent.setText("暂未发布讲座活动，敬请期待！");
                } else {
                    tvNoContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<EventBean> call, Throwable t) {
                // A failure only ends the loading state. Rows and the empty message stay as they
                // were.
                isHasLoadedAll = true;
                onLoadfinished();
            }
        });
    }
}
