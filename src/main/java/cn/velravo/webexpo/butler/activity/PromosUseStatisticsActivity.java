/*
 * Displays one promo code's usage statistics from a JSON "promos" extra: its title, memo, code and
 * the used and maximum counts. These fields are shown above a vertical RecyclerView. All the
 * reading is done once, in initViews.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.model.Promos;

import com.google.gson.Gson;

/**
 * 优惠码的使用统计
 */
public class PromosUseStatisticsActivity extends WebExpoActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_promos)
    TextView tvPromos;
    @BindView(R.id.tv_promos_times)
    TextView tvPromosTimes;
    @BindView(R.id.rv_promos_list)
    RecyclerView rvPromosList;

    private BaseRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_promos_use_statistics);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("优惠码使用统计");

        // The "promos" extra must be present; Gson yields null for a null string, and the
        // following lines read that object's fields.
        Promos promos = new Gson().fromJson(getIntent().getStringExtra("promos"), Promos.class);
        tvName.setText(promos.title);
        tvTitle.setText(promos.memo);
        tvPromos.setText(promos.code);
        // With usenum 3 and maxnum 10 this shows "已使用3次，最多可用10次".
        tvPromosTimes.setText("已使用" + promos.usenum + "次，最多可用" + promos.maxnum + "次");

        // The vertical layout manager is set before the adapter so the list can lay out rows as
        // soon as it has any.
        rvPromosList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvPromosList.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }
}
