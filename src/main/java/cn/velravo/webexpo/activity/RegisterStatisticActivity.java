/*
 * Shows check-in numbers for an event, taken from the EventStats object passed in the
 * "event_stats" extra. Each of the three labels is built from plain text, a number in red produced
 * with Html.fromHtml, and a unit. The search views and the other count and statistic views are
 * bound, but nothing here writes to them.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.widget.ExtendEditText;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.model.EventStats;

public class RegisterStatisticActivity extends WebExpoActivity {


    private EventStats mEventStats;




    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.tv_sign_up_count)
    TextView tvSignUpCount;
    @BindView(R.id.tv_ticket_count)
    TextView tvTicketCount;
    @BindView(R.id.tv_exhibitor_count)
    TextView tvExhibitorCount;
    @BindView(R.id.tv_entrance_ticket_count)
    TextView tvEntranceTicketCount;
    @BindView(R.id.tv_exhibitor_ticket_count)
    TextView tvExhibitorTicketCount;
    @BindView(R.id.tv_pay_ticket_count)
    TextView tvPayTicketCount;
    @BindView(R.id.tv_country_statistic)
    TextView tvCountryStatistic;
    @BindView(R.id.tv_province_statistic)
    TextView tvProvinceStatistic;
    @BindView(R.id.tv_source_statistic)
    TextView tvSourceStatistic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_register_statistic);
    }

    /**
     * The warning is suppressed because the one-argument Html.fromHtml is deprecated on newer
     * Android versions.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void initViews() {
        super.initViews();
        // The extra must be present. If it is missing, mEventStats is null and the first use of
        // mEventStats.num below fails.
        mEventStats = (EventStats) getIntent().getSerializableExtra("event_stats");

        tvSignUpCount.setText("签到总人数");
        tvSignUpCount.append(Html.fromHtml("<font color='#ff0000'>" + mEventStats.num.chkin + "</font>"));
        tvSignUpCount.append("人");

        tvTicketCount.setText("签到总人次");
        tvTicketCount.append("次   应急码");
        tvTicketCount.append(Html.fromHtml("<font color='#ff0000'>" + mEventStats.num.ec + "</font>"));
        tvTicketCount.append("次");

        tvExhibitorCount.setText("未签到总人数");
        // The number not yet checked in is worked out as registered minus checked in. For example,
        // register 120 and chkin 85 gives 35.
        tvExhibitorCount.append(Html.fromHtml("<font color='#ff0000'>" + (mEventStats.num.register - mEventStats.num.chkin) + "</font>"));
        tvExhibitorCount.append("人");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
