/*
 * Binds event items into cards whose content depends on the app flavor, the hosting activity and
 * the layout id fixed at construction. Both constructors go through init, which stores those
 * choices, loads the event type names and registers handlers for share, attend and four statistics
 * containers. bindView inflates the shared event body into a linear or frame container when the
 * row lacks it. It then fills text and image and adjusts visibility per flavor and host. When the
 * host is EventMeetingInfoActivity, per-event statistics are fetched with Retrofit into mMap, a
 * reply triggers a full refresh to show the counts, and the statistics click handlers read the
 * same map.
 */
package cn.velravo.webexpo.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MeetingRecordActivity;
import cn.velravo.webexpo.butler.activity.EventMeetingInfoActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.fragment.EventDetailFragment;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.service.StatisticsService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.HashMap;
import java.util.List;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EventAdapter extends BaseRecyclerViewAdapter<EventItem> {
    /**
     * Maps event id to statistics. No entry means never requested, an empty EventStats means a
     * request is in flight, and a filled one holds counts. A stored null reads the same as no
     * entry, so the next bind asks again.
     */
    private HashMap<Long, EventStats> mMap = new HashMap<>();

    private BaseActivity mActivity;
    private int mScope;
    private boolean mIsLinearStyle;
    /**
     * Used to inflate rows in createView and compared in bindView: the discover and subject
     * layouts hide the bottom bar.
     */
    private int mAdapterLayoutId;

    private String[] mEventTypes;
    private boolean mShowAttend;

    public EventAdapter(final BaseActivity activity, List<EventItem> list, int scope, boolean isLinearStyle) {
        super(activity, list);
        // The CIEA flavor gets its own card layout; every other flavor uses adapter_item_event.
        init(activity, list, scope, isLinearStyle
                , (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CIEA)
                        ? R.layout.adapter_item_ciea_event
                        : R.layout.adapter_item_event);
    }

    public EventAdapter(final BaseActivity activity, List<EventItem> list, int scope, boolean isLinearStyle, int adapterLayoutId) {
        super(activity, list);
        init(activity, list, scope, isLinearStyle, adapterLayoutId);
    }

    private void init(final BaseActivity activity, List<EventItem> list, int scope, boolean isLinearStyle, int adapterLayoutId) {
        mActivity = activity;
        // Indexed by item.type in bindView; a type of 2 picks the third name.
        mEventTypes = activity.getResources().getStringArray(R.array.event_type);
        mScope = scope;
        mIsLinearStyle = isLinearStyle;
        mAdapterLayoutId = adapterLayoutId;
        // One handler serves both share ids because a layout may provide either view.
        OnInternalClickListener shareActionListener = new OnInternalClickListener() {
            @Override public void onClick(View v, View ParentV, Integer position, Object Obj) {
                EventItem item = (EventItem) Obj;
                EventDetailFragment.shareToFriends(mActivity, item);
            }
        };
        setOnInViewClickListener(R.id.share, shareActionListener);
        setOnInViewClickListener(R.id.iv_share, shareActionListener);
        setOnInViewClickListener(R.id.tv_attend, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object Obj) {
                Bundle bundle = new Bundle();
                // Passes the event both as JSON and as a separate id.
                bundle.putString("event", new Gson().toJson(getItem(position)));
                bundle.putLong("event_id", getItem(position).id);
                mActivity.startActivity(EventDetailActivity.class, bundle);
            }
        });

        setOnInViewClickListener(R.id.ll_ticket_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object Obj) {
                EventItem item = getItem(position);
                EventStats stats = mMap.get(item.id);
                // Taps are ignored until a statistics entry exists. The in-flight placeholder is
                // non-null, so it already lets taps through.
                if (stats == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_ticket");
                bundle.putLong("event_id", item.id);
                // Ticket and badge lists open with scope 0, sign-up and sign-in lists with scope
                // 1. Only the ticket list also receives the statistics as JSON.
                bundle.putInt("scope", 0);
                bundle.putString("event_stats", new Gson().toJson(stats));
                mActivity.startActivity(PersonActivity.class, bundle);
            }
        });
        setOnInViewClickListener(R.id.ll_sign_up_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object Obj) {
                EventItem item = getItem(position);
                EventStats stats = mMap.get(item.id);
                if (stats == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_sign_up");
                bundle.putLong("event_id", item.id);
                bundle.putInt("scope", 1);
                mActivity.startActivity(PersonActivity.class, bundle);
            }
        });
        setOnInViewClickListener(R.id.ll_sign_in_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object Obj) {
                EventItem item = getItem(position);
                EventStats stats = mMap.get(item.id);
                if (stats == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_sign_in");
                bundle.putLong("event_id", item.id);
                bundle.putInt("scope", 1);
                mActivity.startActivity(PersonActivity.class, bundle);
            }
        });
        setOnInViewClickListener(R.id.ll_badge_container, new OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object Obj) {
                EventItem item = getItem(position);
                EventStats stats = mMap.get(item.id);
                if (stats == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_badge");
                bundle.putLong("event_id", item.id);
                bundle.putInt("scope", 0);
                mActivity.startActivity(PersonActivity.class, bundle);
            }
        });

    }

    /**
     * Shows or hides the attend button on every row by rebinding all of them.
     */
    public void showAttend(boolean showAttend) {
        mShowAttend = showAttend;
        this.notifyDataSetChanged();
    }

    /**
     * 该方法根据position将数据绑定到item view上
     *
     * @param position 选中index
     */
    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        final EventItem item = (EventItem) getItem(position);
        // Inflates the shared event body only when no picture view is found. The third argument
        // true attaches it to the chosen container.
        if (holder.get(R.id.picture) == null) {
            ViewGroup container;
            if (mIsLinearStyle) {
                container = (ViewGroup)holder.get(R.id.linear_container);
            } else {
                container = (ViewGroup)holder.get(R.id.frame_container);
            }
            mInflater.inflate(R.layout.layout_adapter_item_event, container, true);
        }
        ImageView picture = (ImageView) holder.get(R.id.picture);
        ImageView share = (ImageView) holder.get(R.id.share);
        TextView tvName = (TextView) holder.get(R.id.abbrname);
        TextView location = (TextView) holder.get(R.id.location);
        TextView date = (TextView) holder.get(R.id.date);
        TextView statusView = (TextView) holder.get(R.id.tv_event_status);
        TextView conference = (TextView) holder.get(R.id.conference);

        ImageView picture_share = (ImageView) holder.get(R.id.iv_author_avatar);
        ImageView share2 = (ImageView) holder.get(R.id.iv_share);
        TextView tv_author_name = (TextView) holder.get(R.id.tv_author_name);
        TextView tv_attend = (TextView) holder.get(R.id.tv_attend);
        TextView setAsCurrent = (TextView) holder.get(R.id.tv_set_as_current_project);

        tvName.setText(item.fullname);
        String logoUrl = item.logourl;
        // An empty logo falls back to the first slider image, if any.
        if(TextUtils.isEmpty(logoUrl) && item.sliderurls != null && item.sliderurls.size() > 0) {
            logoUrl = item.sliderurls.get(0);
        }

        // The share icon is only ever hidden here, never made visible again. The null check covers
        // layouts without it.
        if (!Utils.showShare() && share != null) {
            share.setVisibility(View.GONE);
        }

        if (mShowAttend) {
            tv_attend.setVisibility(View.VISIBLE);
        } else {
            tv_attend.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(logoUrl,
                picture, ImageLoadOptions.getOptions());
        if (null != conference) {
            // Type -1 means no type label.
            if (item.type == -1) {
                conference.setVisibility(View.GONE);
            } else {
                conference.setText(mEventTypes[item.type]);
                conference.setVisibility(View.VISIBLE);
            }
        }
        location.setText(item.address);
        date.setText(Utils.getDateString(item.opentime, item.closetime));

        // Default rule for the bottom bar: show it unless the host is MeetingRecordActivity, the
        // layout is the discover card, or the flavor is BIGDATA or CHIC. The flavor branches below
        // may override this.
        if ((!(mActivity instanceof MeetingRecordActivity))
                && mAdapterLayoutId != R.layout.adapter_item_discover_event
                && Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.BIGDATA
                && Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.CHIC) {
            holder.get(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
        } else {
            holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);
        }

        // For IIEE, the first row acts as a banner with the picture and no icons. Every later row
        // hides the picture and shows the bottom bar with blue date and map icons.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            if (position == 0) {
                picture.setVisibility(View.VISIBLE);
                holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);
                date.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                location.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                picture.setVisibility(View.GONE);
                holder.get(R.id.ll_bottom_container).setVisibility(View.VISIBLE);
                date.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_date_icon, 0, 0, 0);
                location.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blue_map_icon, 0, 0, 0);
            }
        } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN
                && (mActivity instanceof MainTabActivity)) {

        } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.HZEXHIBITION) {
            // HZEXHIBITION hides the type and status labels. It reads the shared MainTabActivity
            // instance and also hides the bottom bar when tab index 2 is current.
            conference.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
            if (MainTabActivity.sInstance.mCurrentTabIndex == 2) {
                holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);
            }
        } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXPOPLUS) {

        } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_COMMUNITY) {

        } else if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
            // The BUTLER style is reached only when none of the flavor branches above matched. The
            // empty branches keep the default rule.
            if (mActivity instanceof MainTabActivity) {
                setAsCurrent.setVisibility(View.VISIBLE);
                share2.setVisibility(View.VISIBLE);
                // Status 0 shows an offline label on opaque red. Any other status offers the
                // set-as-current action with the accent button background.
                if (item.status == 0) {
                    setAsCurrent.setText("未上线");
                    setAsCurrent.setBackgroundColor(0xffff0000);
                } else {
                    setAsCurrent.setText("设为当前项目");
                    setAsCurrent.setBackgroundResource(R.drawable.btn_accent_rectangle_selector);
                }
                holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);
            }

            if (mActivity instanceof EventMeetingInfoActivity) {
                holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);
            }

            if (mAdapterLayoutId == R.layout.adapter_item_subject_event) {
                holder.get(R.id.ll_bottom_container).setVisibility(View.GONE);
            }
        }

        // closetime is in seconds. For example, 1700000000 becomes 1700000000000 ms before
        // comparing with the clock.
        if (System.currentTimeMillis() > item.closetime * 1000L) {
            statusView.setText("已结束");
            statusView.setBackgroundResource(R.drawable.dark_rectangle);
        } else {
            statusView.setText("报名中");
            statusView.setBackgroundResource(R.drawable.green_rectangle);
        }

        LinearLayout llContainer = (LinearLayout) holder.get(R.id.ll_root_container);
        if (llContainer != null) {
            // A lone card is stretched to match its parent's width, since -1 is MATCH_PARENT.
            if (getItemCount() == 1) {
                llContainer.getLayoutParams().width = -1;
                llContainer.invalidate();
            }
            // The left padding view is hidden whenever the root container exists, regardless of
            // item count.
            holder.get(R.id.v_left_padding).setVisibility(View.GONE);
        }

        if (mActivity instanceof EventMeetingInfoActivity) {
            ViewGroup llEventMeetingInfo = (ViewGroup)holder.get(R.id.ll_event_meeting_info);
            TextView tv_ticket_count = (TextView)holder.get(R.id.tv_ticket_count);
            TextView tv_sign_up_count = (TextView)holder.get(R.id.tv_sign_up_count);
            TextView tv_badge_count = (TextView)holder.get(R.id.tv_badge_count);
            TextView tv_sign_in_count = (TextView)holder.get(R.id.tv_sign_in_count);
            llEventMeetingInfo.setVisibility(View.VISIBLE);
            final EventStats eventStats = mMap.get(item.id);
            // Three cases: no entry starts a request, a placeholder with null num waits for it,
            // and a filled entry shows the counts.
            if (eventStats == null || eventStats.num == null) {
                if (eventStats == null) {
                    // 先放入占位对象，避免请求返回前重复发起请求
                    mMap.put(item.id, new EventStats());
                    Retrofit retrofit = WebExpoApplication.retrofit;
                    StatisticsService service = retrofit.create(StatisticsService.class);
                    // The statistics query combines the shared query map with this event's id.
                    Call<EventStats> call = service.getEventStatus(NetworkConfig.getQueryMap(), item.id);
                    // The request is asynchronous, so this bind leaves the counts unset and
                    // returns.
                    call.enqueue(new Callback<EventStats>() {
                        @Override
                        public void onResponse(Call<EventStats> call, Response<EventStats> response) {
                            EventStats mEventStats = response.body();
                            LogUtil.d("mEventStats:" + new Gson().toJson(mEventStats));
                            if (mEventStats != null) {
                                mMap.put(item.id, mEventStats);
                                // A full refresh rebinds every row, so this row now takes the
                                // branch that shows counts.
                                notifyDataSetChanged();
                            } else {
                                mMap.put(item.id, null);
                            }
                        }

                        @Override
                        public void onFailure(Call<EventStats> call, Throwable t) {
                            // Storing null makes the next bind of this row send the request again.
                            mMap.put(item.id, null);
                        }
                    });
                }
            } else {
                // Concatenating with "" turns the number into text; passing an int to setText
                // would be read as a resource id.
                tv_ticket_count.setText("" + eventStats.num.order);
                tv_sign_in_count.setText("" + eventStats.num.chkin);
                tv_sign_up_count.setText("" + eventStats.num.register);
                tv_badge_count.setText("" + eventStats.num.badge);
            }
        }
    }

    /**
     * 子类负责创建一个有效的item view
     */
    @Override
    public View createView(ViewGroup parent, int viewType) {
        // Inflates with the host activity's inflater using the layout chosen at construction.
        View view = mActivity.getLayoutInflater().inflate(mAdapterLayoutId, parent, false);
        return view;
    }

}
