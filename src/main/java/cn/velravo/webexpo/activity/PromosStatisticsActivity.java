/*
 * Shows a paged list of discount codes for the event held in MainTabActivity.sEvent, with an
 * optional keyword search. The keyboard's search action stores the text, enters search mode and
 * refreshes; the cancel button leaves search mode, empties the box and refreshes. Both refresh and
 * load-more go through getPromosList. It sends the paging offset mStart, plus the keywords only in
 * search mode, to StatisticsService, then rebuilds the adapter from the reply. Tapping a row opens
 * PromosUseStatisticsActivity with that code serialised as JSON under the key "promos".
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.PromosUseStatisticsActivity;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.model.PromosResult;
import cn.velravo.webexpo.service.StatisticsService;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromosStatisticsActivity extends BaseListActivity {

    /**
     * This flag, not the search box text, decides whether getPromosList sends a keyword filter.
     */
    public boolean mIsInSearchMode;
    /**
     * Last text submitted with the search action. It survives cancelling, but is ignored while
     * mIsInSearchMode is false.
     */
    private String mKeywords = "";

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("折扣码");
        findViewById(R.id.in_search_container).setVisibility(View.VISIBLE);
        search.setHint("搜索折扣码");

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    // Empty input shows a toast and returns false, so search mode and the list
                    // stay as they were.
                    if (TextUtils.isEmpty(mKeywords)) {
                        showCustomToast("请输入搜索内容");
                        return false;
                    }
                    startSearch();
                    Utility.hideSoftInput(PromosStatisticsActivity.this);
                    return true;
                }
                return false;
            }
        });

        // Starts empty and is filled by getPromosList. The usage line joins usenum and maxnum:
        // usenum 3 with maxnum 10 reads 已使用3次，最多可用10次.
        mAdapter = new BaseRecyclerViewAdapter<Promos>(this, new ArrayList<>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Promos item = getItem(position);
                TextView nameView = (TextView) holder.get(R.id.tv_name);
                TextView titleView = (TextView) holder.get(R.id.tv_title);
                TextView promosView = (TextView) holder.get(R.id.tv_promos);
                TextView timesView = (TextView) holder.get(R.id.tv_promos_times);

                nameView.setText(item.title);
                titleView.setText(item.memo);
                promosView.setText(item.code);
                timesView.setText("已使用" + item.usenum + "次，最多可用" + item.maxnum + "次");
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater
                        .inflate(R.layout.adapter_item_promos_statistics, parent,
                                 false);
            }
        };
        // The listener gets the row's item as values and casts it to Promos before serialising it.
        mAdapter.setOnInViewClickListener(R.id.ll_root_container,
                new BaseRecyclerViewAdapter.OnInternalClickListener() {
                    @Override
                    public void onClick(View v, View parentV, Integer position,
                                        Object values) {
                        Promos promos = (Promos) values;
                        Bundle bundle = new Bundle();
                        bundle.putString("promos", new Gson().toJson(promos));
                        startActivity(PromosUseStatisticsActivity.class, bundle);
                    }
                });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    private void startSearch() {
        mIsInSearchMode = true;
        // The cancel button appears only if the box still holds text when the search starts.
        if (search != null &&
            !TextUtils.isEmpty(search.getText())) {
            cancelSearch.setVisibility(View.VISIBLE);
        }
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel_search:
            cancelSearch();
            break;
        default:
            super.onClick(v);
        }
    }

    private void cancelSearch() {
        mIsInSearchMode = false;
        // Emptying the box leaves mKeywords untouched; dropping mIsInSearchMode is what removes
        // the filter from the next request.
        search.setText("");
        onRefresh();
        Utility.hideSoftInput(this);
        findViewById(R.id.cancel_search).setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Paging state is reset before fetching, whereas onLoadMore fetches with the current
        // state.
        resetLoadState();
        getPromosList();
    }

    @Override
    public void onLoadMore() {
        getPromosList();
    }

    private void getPromosList() {
        StatisticsService service = WebExpoApplication.retrofit.create(
                StatisticsService.class);
        String keywords = null;
        if (mIsInSearchMode) {
            keywords = mKeywords;
        }
        // keywords is null outside search mode, so the filter is left out.
        Call<PromosResult> call = service.getEventPromosList(
                NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id, mStart,
                NetworkConfig.COUNT_PER_PAGE, keywords);
        call.enqueue(new Callback<PromosResult>() {
            @Override
            public void onResponse(Call<PromosResult> call,
                                   Response<PromosResult> response) {
                // Called before the body check, so the base class's loading state ends for every
                // reply, even one without a body.
                onLoadfinished();
                LogUtil.d("promoses:" + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // Any non-null body clears the adapter first, load-more pages included, so the
                    // list shows only the matches from the latest reply.
                    mAdapter.clear();
                    if (response.body().list != null &&
                        response.body().list.size() > 0) {
                        for (Promos promos : response.body().list) {
                            // only promos with status 100 are listed
                            if (promos.status == 100) {
                                // Each kept code is inserted at position 0, so the list shows them
                                // in reverse of the reply's order.
                                mAdapter.addWithoutDuplicate(0,
                                                             promos);
                            }
                        }
                    }
                    // A page shorter than COUNT_PER_PAGE marks the end: with 20 per page, a reply
                    // of 7 sets isHasLoadedAll. The count uses the raw list, before the status
                    // filter.
                    if (response.body().list != null &&
                        response.body().list.size() < NetworkConfig.COUNT_PER_PAGE) {
                        isHasLoadedAll = true;
                    }
                }
                // Checked after filtering, so a reply whose codes all have other statuses still
                // shows the no-data text.
                if (mAdapter.getItemCount() == 0) {
                    tvNoContent.setVisibility(View.VISIBLE);
                    tvNoContent.setText("暂无优惠码数据");
                } else {
                    tvNoContent.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PromosResult> call, Throwable t) {
                LogUtil.d("promoses t:" + t.getMessage());
                onLoadfinished();
                // On failure the list is left as it was, and further load-more is stopped by
                // marking everything loaded.
                isHasLoadedAll = true;
            }
        });
    }

}
