/*
 * Shows a list of schedule entries by building the row adapter for the event list inherited from
 * BaseEventListFragment. The arguments supply the event id and whether the screen is being used to
 * pick an entry. In picking mode, a tap asks for confirmation through ConfirmActivity, and a
 * RESULT_OK reply under request code 200 switches the schedule via EventFragment.switchSchedule.
 * Otherwise, a tap opens EventDetailActivity with the tapped entry passed as JSON.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.DateUtils;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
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

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.srx.widget.PullToLoadView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ScheduleFragment extends BaseEventListFragment {

    @BindView(R.id.fail_notice)
    TextView failNotice;
    @BindView(R.id.mPullToLoadView)
    PullToLoadView mPullToLoadView;
    @BindView(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    private boolean mIsSelecting;
    /**
     * Remembers the tapped entry between the tap and the confirmation reply, because
     * onActivityResult does not receive the item.
     */
    private EventItem mSelectedEvent;

    public static ScheduleFragment newInstance(Bundle bundle) {
        ScheduleFragment fragment = new ScheduleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            // -1 is the fallback when the key is absent; if there are no arguments at all,
            // mEventId keeps its inherited value.
            mEventId = getArguments().getLong("event_id", -1);
            mIsSelecting = getArguments().getBoolean("is_selecting", false);
        }
        mAdapter = new BaseRecyclerViewAdapter<EventItem>(mActivity, new ArrayList<EventItem>()) {

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_day_schedule, parent, false);
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                final EventItem data = getItem(position);
                ImageView picture = holder.get(R.id.picture);
                TextView abbrname = holder.get(R.id.abbrname);
                TextView location = holder.get(R.id.location);
                TextView date = holder.get(R.id.date);
                TextView time = holder.get(R.id.time);
                abbrname.setText(data.abbrname);
                // opentime is in seconds. Multiplying by 1000L does the arithmetic in long, so a
                // value such as 1,000,000,000 seconds becomes 10^12 milliseconds without
                // overflowing an int.
                String week = DateUtils.getWeekOfDate(new Date(data.opentime * 1000L)) + "\n";
                final String timeStr = Utility.getDateTimeByMillisecond(data.opentime * 1000L, new SimpleDateFormat("HH:mm"));
                // Takes the hour from the formatted HH:mm text; for example, "09:30" gives 9.
                int hour = Integer.valueOf(timeStr.split(":")[0]);
                // Hours below 12 get the morning label, exactly 12 gets the noon label, and all
                // later hours get the afternoon label. For example, 09:30 gives "09:30 上午", 12:15
                // gives "12:15 中午" and 18:00 gives "18:00 下午".
                String ss = hour < 12 ? timeStr + " 上午" : (hour == 12 ? timeStr + " 中午" : timeStr + " 下午");
                // The week string already ends in a newline, so the weekday and the time show on
                // two lines.
                time.setText(week + ss);
                ImageLoader.getInstance().displayImage(data.logourl, picture, ImageLoadOptions.getOptions());
                location.setText(data.address);
                date.setText(Utils.getDateString(data.opentime, data.closetime));
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, final View inernalView, final Integer position, Object values) {
                if (mIsSelecting) {
                    // values is the tapped row's item, cast to EventItem so the confirmation
                    // prompt can show its full name.
                    mSelectedEvent = (EventItem) values;
                    ConfirmActivity.startActivity(ScheduleFragment.this, "切换到日程[" + mSelectedEvent.fullname + "]?", "切换", "取消");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("event", new Gson().toJson(values));
                    bundle.putString("title", "日程");
                    startActivity(EventDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns here and never reaches the superclass.
        if (resultCode != Activity.RESULT_OK)
            return;

        switch (requestCode) {
            case 200:
                // Uses the entry saved at tap time, because the returned intent is not read.
                EventFragment.switchSchedule(mActivity, mSelectedEvent);
                break;
            default:
                // Other request codes that come back with RESULT_OK are passed to the superclass.
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
