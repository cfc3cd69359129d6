/*
 * Lists speaking applications for the current event and offers a public application link. getList
 * fetches Speak items for MainTabActivity.sEvent through AttendeeService and feeds them to the
 * base list activity's onGetListResult. Tapping a row passes that Speak as JSON to
 * ApplySpeakInfoActivity. The top-right action opens a popup: its first item copies the event's
 * application URL, and its second item shares that URL along with the event's name, summary and
 * logo.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.model.Speak;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.service.AttendeeService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Response;

public class ApplySpeakActivity extends WebExpoListActivity {

    /**
     * Built from the application-wide Retrofit instance when the activity object is created.
     */
    private AttendeeService mAttendeeService = WebExpoApplication.retrofit.create(AttendeeService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.fragment_base_list);
    }

    @Override protected void initViews() {
        super.initViews();
        setTitle("演讲申请");
        // This right-hand text is what triggers onRightClicked below.
        mTopView.setRightText("申请链接");

        mAdapter = new BaseRecyclerViewAdapter<Speak>(this, new ArrayList<Speak>()) {
            @Override public void bindView(RecyclerViewHolder holder, int position) {
                Speak s = getItem(position);
                TextView tv_name       = holder.get(R.id.tv_name);
                TextView tv_title      = holder.get(R.id.tv_title);
                TextView tv_date       = holder.get(R.id.tv_date);
                TextView tv_speak_memo = holder.get(R.id.tv_content);

                tv_name.setText(s.realname);
                // The title is wrapped in parentheses, so a title of "Host" is shown as "(Host)".
                tv_title.setText("(" + s.title + ")");
                tv_date.setText(Utils.getDateString(s.ctime));
                tv_speak_memo.setText(s.summary);
            }

            @Override public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_apply_speak, parent, false);
            }
        };

        // Unlike the exhibition list, the detail screen is started without a request for a result,
        // so returning from it does not refresh this list.
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override public void onClick(View v, View inView, Integer position, Object values) {
                Bundle data = new Bundle();
                data.putString("speak", new Gson().toJson(values));
                startActivity(ApplySpeakInfoActivity.class, data);
            }
        });
    }

    @Override protected void initEvents() {
        super.initEvents();
    }

    @Override protected void getList() {
        // MainTabActivity.sEvent must already be set, because its id picks the event. A non-2xx
        // status gives a null body, which onGetListResult receives just as it does on failure.
        mAttendeeService.getApplicationList(NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id)
                .enqueue(new retrofit2.Callback<ListResult<Speak>>() {
                    @Override public void onResponse(Call<ListResult<Speak>> call, Response<ListResult<Speak>> response) {
                        onGetListResult(response.body());
                    }

                    @Override public void onFailure(Call<ListResult<Speak>> call, Throwable t) {
                        onGetListResult(null);
                    }
                });
    }

    @Override public void onRightClicked(View v) {
        // The order of these entries fixes the positions tested in the switch below: position 0
        // copies and position 1 shares.
        ArrayList<String> values = new ArrayList<>();
        values.add("拷贝链接");
        values.add("微信");
        // The popup spans the full width and its height wraps its rows; each row uses
        // layout_action_window_popup_list_item.
        CommonPopupListWindow popupWindow = new CommonPopupListWindow(this, v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, values, null, R.layout.layout_action_window_popup_list_item);
        popupWindow.setOnPopupItemClickListener(new CommonPopupListWindow.OnPopupItemClickListener() {
            @Override public void onPopupItemClick(View v, int position) {
                // The URL is built on each click from the current event id, so it always reflects
                // whatever sEvent holds at that moment.
                String speakUrl = "http://event.expo-host.example/guest/application?eventid=" + MainTabActivity.sEvent.id;
                switch (position) {
                    case 0: // 拷贝链接
                        Utility.copy(speakUrl, ApplySpeakActivity.this);
                        break;
                    case 1: // 微信
                        // Shares the URL, using the event's fullname, summary and logourl as the
                        // share content.
                        ShareUtils.showShare(ApplySpeakActivity.this, speakUrl, MainTabActivity.sEvent.fullname, MainTabActivity.sEvent.summary, MainTabActivity.sEvent.logourl, true);

                        break;
                    default:
                        break;
                }
            }
        });
        // The popup is anchored at the bottom centre of the list container rather than under the
        // tapped view, so that container must be attached.
        popupWindow.showAtLocation(findViewById(R.id.fragment_base_list_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
