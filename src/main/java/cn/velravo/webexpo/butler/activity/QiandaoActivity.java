/*
 * Shows check-in statistics for the current event (MainTabActivity.sEvent) from an EventStats
 * object passed as a serializable extra. initViews reads that extra, and initEvents then fills
 * three TextViews from it, so initViews must run first. initEvents also enqueues two
 * admission-list requests that differ only in the last argument, 1 and 0. The top-right button
 * opens the entrance status page, and tapping the check-in count opens PersonActivity for the
 * event.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.BaseAdmissionActivity;
import cn.velravo.webexpo.butler.service.AdmissionService;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.ListResult;

import network.user.model.Admission;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QiandaoActivity extends BaseAdmissionActivity {

    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_sign_in_count)
    TextView tvCheckInCount;
    @BindView(R.id.tv_unsign_in_count)
    TextView tvUncheckinCount;

    private EventStats mEventStats;

    /**
     * Starts at 0 and is the number shown as the total check-in visits.
     */
    private int mCheckInCount = 0;

    private AdmissionService mAdmissionService;

    {
        // Runs at construction, before onCreate, so the shared Retrofit instance must already
        // exist when this activity is created.
        mAdmissionService = WebExpoApplication.retrofit.create(AdmissionService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_qiandao);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("签到");
        mTopView.setRightText("门禁情况");

        // The caller must supply "event_stats"; if that extra is missing, this is null, and
        // initEvents reads its num fields.
        mEventStats = (EventStats) getIntent().getSerializableExtra("event_stats");
    }

    @Override
    public void onRightClicked(View view) {
        startActivity(EntranceGuardStatusStatisticActivity.class);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Both requests are asynchronous, so the counts written below come from mEventStats and
        // are set without waiting for either reply.
        mAdmissionService.getAdmissionList(NetworkConfig.getQueryMap(), 0, null, MainTabActivity.sEvent.id, 1).enqueue(new Callback<ListResult<Admission>>() {
            @Override
            public void onResponse(Call<ListResult<Admission>> call, Response<ListResult<Admission>> response) {
                response.body();
            }

            @Override
            public void onFailure(Call<ListResult<Admission>> call, Throwable t) {

            }
        });

        mAdmissionService.getAdmissionList(NetworkConfig.getQueryMap(), 0, null, MainTabActivity.sEvent.id, 0).enqueue(new Callback<ListResult<Admission>>() {
            @Override
            public void onResponse(Call<ListResult<Admission>> call, Response<ListResult<Admission>> response) {
                response.body();
            }

            @Override
            public void onFailure(Call<ListResult<Admission>> call, Throwable t) {

            }
        });

        tvCheckInCount.setText("签到总人数");
        // Html.fromHtml turns each number into red text, and append keeps the plain prefix and
        // suffix around it, for example 签到总人数, then a red 80, then 人.
        tvCheckInCount.append(Html.fromHtml("<font color='#ff0000'>" + mEventStats.num.chkin + "</font>"));
        tvCheckInCount.append("人");

        tvTotalCount.setText("签到总人次");
        tvTotalCount.append(Html.fromHtml("<font color='#ff0000'>" + mCheckInCount + "</font>"));
        tvTotalCount.append("次   应急码");
        // The emergency-code count comes from num.ec and is appended on the same line as the total
        // visits.
        tvTotalCount.append(Html.fromHtml("<font color='#ff0000'>" + mEventStats.num.ec + "</font>"));
        tvTotalCount.append("次");

        tvUncheckinCount.setText("未签到总人数");
        // The not-checked-in count is derived as register minus chkin, so 120 registered and 80
        // checked in shows 40.
        tvUncheckinCount.append(Html.fromHtml("<font color='#ff0000'>" + (mEventStats.num.register - mEventStats.num.chkin) + "</font>"));
        tvUncheckinCount.append("人");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sign_in_count:
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_sign_in");
                // PersonActivity receives the sign-in type, the current event's id and scope 0.
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                startActivity(PersonActivity.class, bundle);

                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
