/*
 * Shows per-ticket sales statistics for the current event as a list of rows, each with two
 * horizontal bar charts. The event statistics arrive as JSON in the launching intent and are
 * parsed in initViews, where the list adapter is also built. initEvents then asks TicketController
 * for the event's tickets, and onGetTicketListing receives them. It keeps the statistics whose
 * ticket has status 1, fills the adapter and writes the overall totals. Rows look up ticket names
 * and prices in mTickets, so they only show these once the ticket list has arrived.
 */
package cn.velravo.webexpo.butler.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.LogUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PromosStatisticsActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.EventStats;
import cn.velravo.webexpo.model.Promos;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;

/**
 * Shows ticket sales statistics per ticket type.
 */
public class TicketStatisticsActivity extends WebExpoActivity implements ITicketCallback, OnChartValueSelectedListener {

    @BindView(R.id.lv_ticket)
    ListView lvTicket;
    @BindView(R.id.tv_total_ticket_count)
    TextView tvTotalTicketCount;
    @BindView(R.id.tv_total_order_count)
    TextView tvTotalOrderCount;
    /**
     * Statistics entries kept for display; rebuilt from scratch on each successful ticket-list
     * callback.
     */
    private ArrayList<EventStats.TicketBean> mStatisticsList = new ArrayList<>();
    private BaseListAdapter<EventStats.TicketBean> mAdapter;
    private TicketController mTicketController;
    private EventStats mEventStats;
    /**
     * Tickets from the last successful listing; null until then, which leaves row names and prices
     * unset.
     */
    private ArrayList<Admission.Ticket> mTickets;

    public TicketStatisticsActivity() {
        // The controller is given this activity as its ITicketCallback, so its results come back
        // through the on... methods below.
        mTicketController = new TicketController(TicketStatisticsActivity.this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_ticket_statistics);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("票务销售统计");
        String eventStatsJson = getIntent().getStringExtra("event_stats");
        // Parsed once; onGetTicketListing iterates mEventStats.ticket, so the intent must carry a
        // valid "event_stats" extra.
        mEventStats = new Gson().fromJson(eventStatsJson, EventStats.class);
        LogUtil.d("zhengzj mEventStats:" + new Gson().toJson(mEventStats));
        // The adapter starts empty and is only filled by onGetTicketListing.
        mAdapter = new BaseListAdapter<EventStats.TicketBean>(TicketStatisticsActivity.this, new ArrayList<>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                View view;
                if (convertView == null) {
                    view = mInflater.inflate(R.layout.adapter_item_ticket, parent, false);
                } else {
                    view = convertView;
                }
                final EventStats.TicketBean ticketBean = getItem(position);
                TextView tvTicketCount = ViewHolder.get(view, R.id.tv_total_ticket_count);
                TextView tvOrderCount = ViewHolder.get(view, R.id.tv_total_order_count);
                TextView tvTicketPrice = ViewHolder.get(view, R.id.tv_ticket_price);
                TextView tvTicketName = ViewHolder.get(view, R.id.tv_ticket_name);
                HorizontalBarChart hbcTotal = ViewHolder.get(view, R.id.hbc_total);
                HorizontalBarChart hbcDetail = ViewHolder.get(view, R.id.hbc_detail);
                // The top chart is a single bar holding the total order count.
                initBarChart(hbcTotal, new long[]{ticketBean.ordcount}, new int[]{Color.parseColor("#2da1fb")},
                        new String[]{"总数"});
                // The lower chart splits ordcount into free (ordcount - paycount) and paid
                // (paycount); for example, 10 orders with 7 paid give bars of 3 and 7.
                initBarChart(hbcDetail,
                        new long[]{ticketBean.ordcount - ticketBean.paycount, ticketBean.paycount},
                        new int[]{Color.parseColor("#f7c23c"), Color.parseColor("#f16232")},
                        new String[]{"免费", "付费"});
                tvTicketCount.setText("总数：" + ticketBean.ordcount);
                // paytotal is divided by 100 with integer division, so 1999 displays as 19.
                tvOrderCount.setText("订单总额：" + ticketBean.paytotal / 100L);
                // Name and price come from the ticket with the same id; if none matches, these two
                // views are not set for this row.
                if (mTickets != null && mTickets.size() > 0) {
                    for (Admission.Ticket ticket : mTickets) {
                        if (ticket.id == ticketBean.ticketid) {
                            tvTicketName.setText(ticket.name);
                            tvTicketPrice.setText("\u00a5" + ticket.price / 100L);
                            break;
                        }
                    }
                }
                return view;
            }
        };
        // Every row click opens the same PersonActivity, with type "type_badge", the current event
        // id and scope 0; the clicked position and value are not used.
        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View clickView, Integer position, Object value) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "type_badge");
                bundle.putLong("event_id", MainTabActivity.sEvent.id);
                bundle.putInt("scope", 0);
                TicketStatisticsActivity.this.startActivity(PersonActivity.class, bundle);
            }
        });
        lvTicket.setAdapter(mAdapter);
    }

    /**
     * 初始化BarChart图表
     */
    private void initBarChart(HorizontalBarChart barChart, long[] values, int[] colors, String[] legendTitles) {
        // Clearing first drops any data from the row this recycled view showed before, so the
        // chart is rebuilt with the new values.
        barChart.clear();
        //设置点击监听事件
        barChart.setOnChartValueSelectedListener(this);

        //取消阴影
        barChart.setDrawBarShadow(false);
        // Both axes, their grid lines and the chart description are turned off below, so only the
        // bars, value labels and legend remain visible.
        barChart.setDrawValueAboveBar(true);

        //取消内部的描述
        barChart.getDescription().setEnabled(false);

        //是否支持缩放
        barChart.setPinchZoom(false);

        //背景栅格不显示
        barChart.setDrawGridBackground(false);

        //x轴设置
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(10f);
        xAxis.setEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(false);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setEnabled(false);

        // Data is set before fitting and animating, since setFitBars and animateY act on the
        // chart's current data.
        setData(barChart, values, colors, legendTitles);

        barChart.setFitBars(true);
        barChart.animateY(1000);

        //取消双击缩放
        barChart.setPinchZoom(false);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setClickable(false);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setXEntrySpace(4f);
    }

    /**
     * Each value becomes its own data set with one bar, so each gets its own color and legend
     * entry. Only two entry lists exist, so values may hold at most two elements. colors and
     * legendTitles need at least as many elements as legendTitles and values hold, respectively.
     */
    private void setData(HorizontalBarChart barChart, long[] values, int[] colors, String[] legendTitles) {
        // Spacing scales with the number of bars: one value gives 15, and two give 30, with bars
        // at x = 0 and x = 30.
        float groupSpace = values.length * 15f;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        List<ArrayList<BarEntry>> listValues = new ArrayList<>();
        listValues.add(yVals1);
        listValues.add(yVals2);
        int index = 0;
        for (long value : values) {
            // The icon drawable is attached to each entry but not drawn, because
            // setDrawIcons(false) is applied to every data set.
            listValues.get(index).add(new BarEntry(index * groupSpace, value, getResources().getDrawable(R.drawable.star)));
            ++index;
        }

        // Because initBarChart clears the chart just before this call, the chart normally has no
        // data here and the else branch builds new data sets.
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            index = 0;
            BarDataSet dataSet;
            for (String legend : legendTitles) {
                dataSet = new BarDataSet(listValues.get(index), legend);
                dataSet.setDrawIcons(false);
                dataSets.add(dataSet);
                dataSet.setColor(colors[index]);
                ++index;
            }

            //设置数据
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);

            // Bar width equals the spacing, so adjacent bars touch with no gap.
            data.setBarWidth(groupSpace);
            barChart.setData(data);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Starts the asynchronous ticket fetch; the result arrives in onGetTicketListing.
        mTicketController.getTicketList(MainTabActivity.sEvent.id, -1L);
        mTopView.setRightText("优惠码统计");
    }

    @Override
    public void onRightClicked(View view) {
        startActivity(PromosStatisticsActivity.class);
    }

    @Override
    public void onGetTicketListing(boolean successful, ArrayList<Admission.Ticket> tickets, String msg) {
        if (successful) {
            mTickets = tickets;
            mStatisticsList.clear();
            for (Admission.Ticket ticket : mTickets) {
                // Only tickets with status 1 contribute rows, in the order of the ticket list.
                if (ticket.status == 1) {
                    for (EventStats.TicketBean ticketBean : mEventStats.ticket) {
                        if (ticketBean.ticketid == ticket.id) {
                            mStatisticsList.add(ticketBean);
                        }
                    }
                }
            }
            // With no matching statistics, the adapter and the total views keep their previous
            // contents.
            if (mStatisticsList.size() > 0) {
                mAdapter.clear();
                mAdapter.addAllWithoutDuplicate(mStatisticsList);
                int totalCount = 0;
                int totalOrderCount = 0;
                // The totals sum every statistics entry, including those whose ticket was filtered
                // out above.
                for (EventStats.TicketBean ticketBean : mEventStats.ticket) {
                    totalCount += ticketBean.ordcount;
                    totalOrderCount += ticketBean.paytotal;
                }
                tvTotalTicketCount.setText("总数：" + totalCount);
                // Integer division by 100, as in the rows.
                tvTotalOrderCount.setText("订单总额：\u00a5" + totalOrderCount / 100);
            }
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onGetTicketDetail(boolean successful, Admission.Ticket ticket, String msg) {
        // A successfully loaded ticket detail is ignored; only failures produce feedback.
        if (!successful) {
            showCustomToast(msg);
        }
    }

    /**
     * Required by OnChartValueSelectedListener; selecting a bar does nothing.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Promo callbacks belong to ITicketCallback but are not used here.
     */
    @Override
    public void onGetPromosList(boolean successful, ArrayList<Promos> promoses, String msg) {

    }

    @Override
    public void onGetPromosDetail(boolean successful, Promos promos, String msg, String action) {

    }
}
