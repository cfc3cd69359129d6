/*
 * Shows a paged list of events in a RecyclerView and reacts to taps on them. Behavior is chosen by
 * the app flavor and style constants and by the hosting activity. Refresh and load-more both go
 * through getEventList, which asks EventController for data; the controller answers through the
 * IEventCallback methods, and onGetEventList filters each page by type before merging it into the
 * adapter. In the butler style a tap asks for confirmation, and a confirmed result on request code
 * 200 calls switchProject. switchProject saves the chosen event in per-user preferences, finishes
 * the activity and restarts the main screen.
 */
package cn.velravo.webexpo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.LogUtil;
import android.pattern.util.Preferences;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.ConferenceActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.ForumActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.MeetingRecordActivity;
import cn.velravo.webexpo.adapter.EventAdapter;
import cn.velravo.webexpo.butler.activity.EventMeetingInfoActivity;
import cn.velravo.webexpo.butler.activity.PdaScanActivity;
import cn.velravo.webexpo.butler.service.ManageService;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.ResponseResult;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.Iterator;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventFragment extends BaseListFragment implements IEventCallback {
    /**
     * Scope passed to EventController. In the butler style, -2 makes getEventList send fixed
     * arguments instead of this scope.
     */
    private int mScope = 0;
    /**
     * Event type kept by onGetEventList; -1 turns type filtering off entirely.
     */
    private int mType = -1;
    /**
     * Passed as the last argument of the non-butler list request; it stays -1 unless a caller sets
     * it.
     */
    public long mEventId = -1;
    /**
     * Event chosen in setCurrentProject, read back in onActivityResult once the user confirms.
     */
    private EventItem mButlerSelectEvent;

    public static EventFragment newInstance(int scope) {
        EventFragment fragment = new EventFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scope", scope);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Unlike newInstance(int), this bundle may also carry a "type" int, which turns on the type
     * filter in onGetEventList.
     */
    public static EventFragment newInstance(Bundle bundle){
        EventFragment fragment = new EventFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without arguments, the defaults stay scope 0 and type -1.
        if (getArguments() != null) {
            mScope = getArguments().getInt("scope", 0);
            mType = getArguments().getInt("type", -1);
        }
        // The adapter starts empty; rows arrive only through the callback methods below.
        mAdapter = new EventAdapter(mActivity, new ArrayList<EventItem>(), mScope,true);
        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentView, Integer position, Object values) {
                // In the IIEE flavor inside ForumActivity, a tap on the first row does nothing.
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE && mActivity instanceof ForumActivity && position == 0) {
                    return;
                }
                // Butler style: on the main tab, a tap opens meeting info with the event passed as
                // JSON. In any other host, the tap starts the project switch.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                    if (mActivity instanceof MainTabActivity) {
                        Bundle bundle = new Bundle();
                        bundle.putString("event", new Gson().toJson(values));
                        startActivity(EventMeetingInfoActivity.class, bundle);
                    } else {
                        setCurrentProject((EventItem) values);
                    }
                } else {
                    // Other styles open event detail, except in MeetingRecordActivity, where taps
                    // are ignored. BIGDATA and CHIC also pass a title extra.
                    if (isCommonEventList()) {
                        Bundle bundle = new Bundle();
                        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHIC){
                            bundle.putString("title","日程");
                        }
                        bundle.putString("event", new Gson().toJson(values));
                        mActivity.startActivity(EventDetailActivity.class, bundle);
                    }
                }
            }
        });

        // The row's set-as-current button starts the same confirmation as a butler tap outside the
        // main tab.
        mAdapter.setOnInViewClickListener(R.id.tv_set_as_current_project, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View view, View parentView, Integer position, Object values) {
                setCurrentProject((EventItem) values);
            }
        });
    }

    /**
     * Opens a confirm activity whose prompt names the current project, prefixed by its social
     * field when a current project exists, and the selected event's fullname. The selection is
     * kept in a field because the answer only comes back later, in onActivityResult.
     */
    private void setCurrentProject(EventItem values) {
        ConfirmActivity.startActivity(EventFragment.this,
                "切换到项目[" + (null == MainTabActivity.getCurrentProject() ? "" : MainTabActivity.getCurrentProject().social + "-") + values.fullname + "]?", "切换", "取消");
        mButlerSelectEvent = values;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns here, so super is also skipped for such results
        // whatever their request code.
        if (resultCode != BaseActivity.RESULT_OK) return;
        switch (requestCode) {
            case 200:
                switchProject(mActivity, mButlerSelectEvent);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Static so other screens can call it with their own activity. The host intent's
     * is_selecting_subschedule flag picks the mode. In sub-schedule mode, only the sub-schedule id
     * is saved. Otherwise the event id is saved and the sub-schedule id is reset to -1, so a
     * sub-schedule chosen under the old project does not carry over. All values go to preferences
     * keyed by the current user name.
     */
    public static void switchProject(final BaseActivity activity, EventItem values) {
        boolean isSelectSubSchedule = activity.getIntent().getBooleanExtra("is_selecting_subschedule", false);
        if (isSelectSubSchedule) {
            Preferences.getInstance(Utils.getUserName()).putLong("butler_current_sub_schedule", values.id);
        } else {
            Preferences.getInstance(Utils.getUserName()).putLong("butler_current_event", values.id);
            Preferences.getInstance(Utils.getUserName()).putLong("butler_current_sub_schedule", -1);//切换大项目之后，重置当前子日程
        }
        switchSchedule(activity, values);
    }

    /**
     * Saves the event as JSON under sub_schedule, or under schedule while clearing sub_schedule.
     * It then marks the activity RESULT_OK, posts the restart for 200 ms later and finishes the
     * activity at once. The posted runnable still uses that activity's handler and context after
     * finish.
     */
    public static void switchSchedule(final BaseActivity activity, final EventItem values) {
        boolean isSelectSubSchedule = activity.getIntent().getBooleanExtra("is_selecting_subschedule", false);
        if (isSelectSubSchedule) {
            Preferences.getInstance(Utils.getUserName()).putString("sub_schedule", new Gson().toJson(values));
        } else {
            Preferences.getInstance(Utils.getUserName()).putString("schedule", new Gson().toJson(values));
            Preferences.getInstance(Utils.getUserName()).putString("sub_schedule",  null);
        }
        activity.setResult(BaseActivity.RESULT_OK);
        activity.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle2 = new Bundle();
                // PDA mode goes straight to the scan screen with clear and restart flags.
                // Otherwise the server is told, through postEventManager, which event the profile
                // now manages.
                if (Utils.isPdaMode()){
                    bundle2.putBoolean("clear", true);
                    bundle2.putBoolean("restart", true);
                    activity.startActivity(PdaScanActivity.class, bundle2);
                    LogUtil.d("tracezs PdaScanActivity");
                }else{
                    bundle2.putBoolean("restart", true);
                    ManageService manageService = WebExpoApplication.retrofit.create(ManageService.class);
                    Call<ResponseResult> call = manageService.postEventManager(NetworkConfig.getQueryMap(), MainTabActivity.sProfile.id, values.id);
                    // MainTabActivity restarts in both callbacks, so a failed request, or one
                    // answered with an error, still moves the user to the new project locally.
                    call.enqueue(new Callback<ResponseResult>() {
                        @Override
                        public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                            activity.startActivity(MainTabActivity.class, bundle2);
                        }

                        @Override
                        public void onFailure(Call<ResponseResult> call, Throwable t) {
                            activity.startActivity(MainTabActivity.class, bundle2);
                        }
                    });
                    LogUtil.d("tracezs MainTabActivity");
                }
            }
        },200);
        activity.finish();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Only MeetingRecordActivity counts as not common; it loads the user's own events instead of
     * the paged list.
     */
    private boolean isCommonEventList() {
        if (mActivity instanceof MeetingRecordActivity) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Routes to one of four requests. The paged requests read the page index stored for the
     * current tab in mPageArray, which onGetEventList advances. The user event list is a single
     * call with argument 0, answered by onGetUserEventList.
     */
    private void getEventList() {
        if (isCommonEventList()) {
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER) {
                // In the butler style, scope -2 sends the fixed arguments 0, 1, 0 and -1 instead
                // of the tab's page, the page size and mScope.
                if (mScope == -2) {
                    new EventController(mActivity, EventFragment.this).getEventList(0, 1, 0, -1);
                } else {
                    new EventController(mActivity, EventFragment.this).getEventList(mPageArray[mCurrentTabPosition], HttpConfig.COUNT_PER_PAGE, mScope, -1);
                }
            } else {
                new EventController(mActivity, EventFragment.this).getEventList(mPageArray[mCurrentTabPosition], HttpConfig.COUNT_PER_PAGE, mScope, mEventId);
            }
        } else {
            new EventController(mActivity, EventFragment.this).getUserEventList(0);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        resetLoadState();
        getEventList();
    }

    @Override
    public void onLoadMore() {
        getEventList();
    }

    @Override
    public void onGetEventList(boolean success, EventBean event, String message) {
        // Runs on success and failure alike, before any other handling.
        onLoadfinished();
        if (success) {
            // The server's next page becomes the tab's page for the next load; -1 marks the last
            // page and stops further loading.
            mPageArray[mCurrentTabPosition] = event.pagination.next;
            if (mPageArray[mCurrentTabPosition] == -1) {
                isHasLoadedAll = true;
            }
            // Filtering only runs when a type was given. Most flavors keep items whose type equals
            // mType; BIGDATA and CHIC instead drop type 1 only. Example with mType 3 and item
            // types [1, 3, 2]: most flavors keep [3], while BIGDATA keeps [3, 2].
            if (mType != -1 && event.list != null && event.list.size() > 0) {
                Iterator<EventItem> iterator = event.list.iterator();
                while (iterator.hasNext()) {
                    EventItem item = iterator.next();
                    if (Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.BIGDATA && Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.CHIC) {
                        if (item.type != mType) iterator.remove();
                    } else {
                        LogUtil.d("tracez item:" + new Gson().toJson(item));
                        if (item.type == 1) iterator.remove();
                    }
                }
            }
            LogUtil.d("tracep 1");
            // On the main tab, the CHILDWOMEN flavor also drops types 2 and 11, after the type
            // filter above. Example: types [2, 5, 11] leave [5].
            if (mActivity instanceof MainTabActivity && Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN) {
                LogUtil.d("tracep 2");
                if (event.list != null && event.list.size() > 0) {
                    LogUtil.d("tracep 3 list size:" + event.list.size());
                    Iterator<EventItem> iterator = event.list.iterator();
                    while (iterator.hasNext()) {
                        EventItem item = iterator.next();
                        LogUtil.d("tracep 4 type:" + item.type);
                        if (item.type == 2 || item.type == 11) {
                            LogUtil.d("tracep 5");
                            iterator.remove();
                        }
                    }
                }
            }

            if (mAdapter != null) {
                mAdapter.addAllWithoutDuplicate(event.list);
            }

            // 展会模式下取第一个展会的详情
            if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.EXHIBITION && null != event.list && event.list.size() > 0) {
                // Exhibition style then loads the detail of the first remaining event; that
                // event's list is appended in onGetEventDetail.
                new EventController(mActivity, EventFragment.this).getEventDetail(event.list.get(0).id, 3);
            }
        } else {
            showCustomToast(message);
        }
        // The empty message depends on the adapter's total count, not on this page alone, and is
        // also checked after a failed request.
        if (mAdapter != null && mAdapter.getItemCount() == 0) {
            tvNoContent.setVisibility(View.VISIBLE);
            tvNoContent.setText("暂无相关活动");
        } else {
            if (tvNoContent != null) tvNoContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> event, String message) {
        onLoadfinished();
        if (success) {
            // The user list replaces the adapter's contents and marks loading as finished, since
            // it arrives in a single call.
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(event);
            isHasLoadedAll = true;
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem projectDetail, String message) {
        if (success) {
            // Only a detail with a non-empty eventlist changes the adapter. CHILDWOMEN inside
            // ConferenceActivity first drops types 2 and 11.
            if (projectDetail.eventlist != null && projectDetail.eventlist.size() > 0) {
                if (mActivity instanceof ConferenceActivity && Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN) {
                    Iterator<EventItem> iterator = projectDetail.eventlist.iterator();
                    while (iterator.hasNext()) {
                        EventItem item = iterator.next();
                        if (item.type == 2 || item.type == 11) {
                            iterator.remove();
                        }
                    }
                }
                // This condition holds for every flavor except BIGDATA. CHIC already passes the
                // first test, so BIGDATA is the only flavor whose sub-events are not added.
                if (Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.BIGDATA || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHIC) {
                    mAdapter.addAllWithoutDuplicate(projectDetail.eventlist);
                }
            }
        }
    }

    /**
     * These callbacks are required by IEventCallback but unused by this list, so they do nothing.
     */
    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem detail, String message) {
    }

    @Override
    public void onPublishEvent(boolean success, String message) {

    }

    @Override
    public void onParticipantEvent(boolean success, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean list, String message) {

    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> list, String message) {

    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> list, String message) {

    }
}
