/*
 * Shows push notification records for the current company as rows with a photo, company and title,
 * name, arrival time and sign-in position. updateInfo reloads the list and registers this device's
 * push registration id with the push server. getList, which the inherited list fragment calls,
 * fetches the list, turns the JSON reply into JPush items and hands them to onGetListResult. The
 * server base URL is read from the webexpo.push.url system property, with a built-in default.
 */
package cn.velravo.webexpo.assistant.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.fragment.base.WebExpoListFragment;
import cn.velravo.webexpo.model.JPush;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.service.JPushService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushFragment extends WebExpoListFragment {

    public PushFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The generic base list layout is inflated and bound before the base class continues setup
        // with mView set.
        mView = inflater.inflate(R.layout.fragment_base_list, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mAdapter = new BaseRecyclerViewAdapter<JPush>(mActivity, new ArrayList<JPush>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                ImageView avatarView = (ImageView) holder.get(R.id.avatar);
                TextView nameView = (TextView) holder.get(R.id.name);
                TextView timeView = (TextView) holder.get(R.id.tv_time);
                TextView tvPosition = (TextView) holder.get(R.id.tv_position);
                TextView companyTitleView = (TextView) holder.get(R.id.tv_company_title);

                JPush push = getItem(position);
                ImageLoader.getInstance().displayImage(push.ftImgUrl, avatarView, ImageLoadOptions.getOptions());
                companyTitleView.setText(push.company + "  " + push.title);
                nameView.setText(push.name);
                // alarmTime is divided by 1000 before formatting, so a value of 90000 is passed to
                // Utils.getTime as 90.
                timeView.setText("到场时间: " + Utils.getTime(push.alarmTime / 1000L));
                tvPosition.setText("签到位置: " + push.position);
            }

            @Override
            public View createView(ViewGroup viewGroup, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_jpush, viewGroup, false);
            }
        };
    }

    @Override
    public void updateInfo() {
        super.updateInfo();
        // The list is reloaded on every update, before the device registration is sent.
        onRefresh();

        // 注册设备
        WebExpoApplication.retrofit.create(JPushService.class)
                .registDevice(System.getProperty("webexpo.push.url", "http://203.0.113.10:8080/DBEPush/") + "keepDeviceId",
                        JPushInterface.getRegistrationID(mActivity),
                        3, MainTabActivity.sCompanyId)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                    }
                });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    protected void getList() {
        // Requests the page stored for the current tab, 50 records at a time, for the current
        // company.
        WebExpoApplication.retrofit.create(JPushService.class)
                .postQuery(System.getProperty("webexpo.push.url", "http://203.0.113.10:8080/DBEPush/") + "queryInfo",
                        mPageArray[mCurrentTabPosition],
                        50,
                        MainTabActivity.sCompanyId)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // A reply without a body is dropped, and onGetListResult is not called.
                        if (response.body() != null) {
                            LogUtil.d("zhengzj jpush:" + String.valueOf(response.body()));
                            ListResult<JPush> result = new ListResult<>();

                            // Only the resultDataList array of the top-level JSON object is read;
                            // Gson converts it into a JPush list through a TypeToken so the
                            // generic element type survives erasure.
                            String pushString = response.body().getAsJsonObject()
                                    .getAsJsonArray("resultDataList").toString();

                            result.list = new Gson().fromJson(
                                    pushString,
                                    new TypeToken<List<JPush>>() {
                                    }.getType());

                            // Only the list field of the ListResult is filled before it is passed
                            // to the base class.
                            onGetListResult(result);
                        }
                    }

                    // Network failures are ignored, so the list is left unchanged.
                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                    }
                });
    }
}
