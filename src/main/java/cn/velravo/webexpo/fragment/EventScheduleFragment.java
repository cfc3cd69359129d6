/*
 * Lists events as schedule rows and opens the detail screen for the one tapped. initViews reads
 * the inherited mEventId from the arguments. It then replaces the inherited mAdapter with one that
 * inflates adapter_item_event_schedule and fills name, logo, address and date from each EventItem.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.base.BaseEventListFragment;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.srx.widget.PullToLoadView;

import java.util.ArrayList;

public class EventScheduleFragment extends BaseEventListFragment {
    @BindView(R.id.mPullToLoadView)
    PullToLoadView mPullToLoadView;
    @BindView(R.id.fail_notice)
    TextView failNotice;
    @BindView(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;

    /**
     * Only the event id travels in the arguments, whereas EventMeetingInfoFragment passes the
     * whole event as JSON.
     */
    public static EventScheduleFragment newInstance(long eventId) {
        EventScheduleFragment fragment = new EventScheduleFragment();

        Bundle args = new Bundle();
        args.putLong("event_id", eventId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        if (getArguments() != null) {
            // A Bundle without the key gives -1; with no arguments at all, mEventId keeps its
            // inherited value.
            mEventId = getArguments().getLong("event_id", -1);
        }

        mAdapter = new BaseRecyclerViewAdapter<EventItem>(mActivity, new ArrayList<EventItem>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, final int position) {
                final EventItem event = getItem(position);
                ImageView pictureIV = (ImageView) holder.get(R.id.picture);
                TextView abbrNameTV = (TextView) holder.get(R.id.abbrname);
                TextView locationTV = (TextView) holder.get(R.id.location);
                TextView dateTV = (TextView) holder.get(R.id.date);
                // The full name is written into the abbrname view.
                abbrNameTV.setText(event.fullname);
                // Universal Image Loader loads the logo asynchronously, using the shared
                // ImageLoadOptions.
                ImageLoader.getInstance().displayImage(event.logourl, pictureIV, ImageLoadOptions.getOptions());
                locationTV.setText(event.address);
                // Utils.getDateString builds the date text from the opening and closing times
                // together.
                dateTV.setText(Utils.getDateString(event.opentime, event.closetime));
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_event_schedule, parent, false);
            }
        };
        // A tap anywhere on the row's root container opens EventDetailActivity with the tapped
        // item's id and a fixed title; values is cast to EventItem, the type this adapter holds.
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putLong("event_id", ((EventItem) values).id);
                bundle.putString("title", "日程");
                startActivity(EventDetailActivity.class, bundle);
            }
        });
    }

}
