/*
 * Lists event schedule entries, with an optional header row at position 0. When a BindHeadListener
 * is supplied, getItemViewType marks position 0 as TYPE_HEAD, createView inflates the
 * current-event header for it, and bindView passes that holder to the listener once. Other
 * positions show an event's logo, name, address, date range, weekday and a time-of-day label.
 * Tapping a row opens the meeting info screen in the BUTLER style and the event detail screen
 * otherwise.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.DateUtils;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.butler.activity.EventMeetingInfoActivity;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends BaseRecyclerViewAdapter<EventItem> {

    private BaseActivity mActivity;
    private BindHeadListener mBindHeadListener;
    /**
     * Set after the first header bind, so the listener is called at most once per adapter even if
     * the header is rebound after scrolling.
     */
    private boolean mIsHeadBinded;

    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Lets the owning screen fill the header views itself.
     */
    public interface BindHeadListener {
        void bindHeadView(RecyclerViewHolder holder);
    }

    public ScheduleAdapter(BaseActivity activity, List<EventItem> list, BindHeadListener listener) {
        super(activity, list);

        mActivity = activity;
        mBindHeadListener = listener;

        setOnInViewClickListener(R.id.root, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View InternalItemView, Integer position, Object object) {
                Bundle bundle = new Bundle();
                bundle.putString("event", new Gson().toJson(object));
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                    activity.startActivity(EventMeetingInfoActivity.class, bundle);
                } else {
                    bundle.putString("title", activity.getString(R.string.conference_agenda));
                    activity.startActivity(EventDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With a listener set, the list element at index 0 is never bound as an event because the
        // header takes its position. The 1 returned below equals TYPE_ITEM.
        if (mBindHeadListener != null && position == 0) {
            return TYPE_HEAD;
        } else {
            return 1;
        }
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            if (!mIsHeadBinded) {
                if (mBindHeadListener != null) {
                    mBindHeadListener.bindHeadView(holder);
                }
                mIsHeadBinded = true;
            }
            return;
        }
        EventItem item = getItem(position);

        ImageView ivPicture = (ImageView) holder.get(R.id.picture);
        TextView tvName = (TextView) holder.get(R.id.abbrname);
        TextView tvAddress = (TextView) holder.get(R.id.location);
        TextView tvDate = (TextView) holder.get(R.id.date);
        TextView tvTime = (TextView) holder.get(R.id.time);

        tvName.setText(item.abbrname);
        // opentime is in seconds; multiplying by 1000L gives milliseconds as a long value for
        // Date.
        String weekOfDate = DateUtils.getWeekOfDate(new Date(item.opentime * 1000L)) + "\n";
        String dateTime = Utility.getDateTimeByMillisecond(item.opentime * 1000L, new SimpleDateFormat("HH:mm"));
        // The hour is parsed back from the HH:mm text to choose the label: 09:30 gives 上午
        // (morning), 12:15 gives 中午 (noon) and 15:00 gives 下午 (afternoon).
        int hour = Integer.valueOf(dateTime.split(":")[0]);
        String dayTime = hour >= 12 ? (hour == 12 ? (dateTime + " 中午") : (dateTime + " 下午")) : (dateTime + " 上午");
        tvTime.setText(weekOfDate + dayTime);
        ImageLoader.getInstance().displayImage(item.logourl, ivPicture, ImageLoadOptions.getOptions());
        tvAddress.setText(item.address);
        // The date line shows the range from opentime to closetime.
        tvDate.setText(Utils.getDateString(item.opentime, item.closetime));
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so the header layout is used only when a listener
        // was supplied.
        if (viewType == TYPE_HEAD) {
            return mActivity.getLayoutInflater().inflate(R.layout.layout_head_current_event, parent, false);
        }
        return mActivity.getLayoutInflater().inflate(R.layout.adapter_item_day_schedule, parent, false);
    }
}
