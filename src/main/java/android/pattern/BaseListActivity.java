package android.pattern;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

/**
 * <pre>
 * 支持下拉刷新、上拉加载的列表界面
 * 1.默认布局 fragment_base_list；子类在 super.onCreate 之前把 mUseDefaultLayout 设为 false
 *   并自己 addContentView 时，布局中需要 id 为 mPullToLoadView 的 PullToLoadView
 * 2.在 initViews 中给 mAdapter 赋值，initEvents 中装上列表并开始首次加载（onRefresh）
 * 3.mStart 是下一页的起始位置，从 0 开始
 * </pre>
 */
public class BaseListActivity extends BaseActivity implements PullCallback {

    private static final int GRID_SPAN_COUNT = 2;

    protected boolean mUseDefaultLayout = true;
    /**
     * Two columns instead of a vertical list; set it before initEvents runs.
     */
    protected boolean mIsGridView;
    protected PullToLoadView mPullToLoadView;
    protected RecyclerView mRecyclerView;
    protected RecyclerView.LayoutManager mManager;
    protected BaseRecyclerViewAdapter mAdapter;
    protected int mStart;
    protected boolean isLoading, isHasLoadedAll;
    protected EditText search;
    protected TextView cancelSearch, tvNoContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mUseDefaultLayout) {
            setContentView(R.layout.fragment_base_list);
        }
    }

    @Override
    protected void initViews() {
        mPullToLoadView = (PullToLoadView) findViewById(R.id.mPullToLoadView);
        search = (EditText) findViewById(R.id.search);
        cancelSearch = (TextView) findViewById(R.id.cancel_search);
        tvNoContent = (TextView) findViewById(R.id.tv_no_content);
    }

    @Override
    protected void initEvents() {
        initPullLoadView();
    }

    /**
     * Layout manager, then adapter (when set), then the pull callback, then the first load.
     */
    protected void initPullLoadView() {
        if (mPullToLoadView == null) {
            return;
        }
        mRecyclerView = mPullToLoadView.getRecyclerView();
        mPullToLoadView.isLoadMoreEnabled(true);
        initLayoutManager();
        mRecyclerView.setLayoutManager(mManager);
        if (mAdapter != null) {
            mRecyclerView.setAdapter(mAdapter);
        }
        mPullToLoadView.setPullCallback(this);
        mPullToLoadView.initLoad();
    }

    protected void initLayoutManager() {
        if (mIsGridView) {
            mManager = new GridLayoutManager(this, GRID_SPAN_COUNT);
        } else {
            mManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        }
    }

    /**
     * Starts over from the first page; subclasses then request it.
     */
    @Override
    public void onRefresh() {
        resetLoadState();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isHasLoadedAll;
    }

    /**
     * Back to the first page with an empty list; loading until onLoadfinished.
     */
    protected void resetLoadState() {
        mStart = 0;
        if (mAdapter != null) {
            mAdapter.clear();
        }
        isLoading = true;
        isHasLoadedAll = false;
        hideLoadFailedUI();
    }

    /**
     * Ends the pull animation and the loading state.
     */
    protected void onLoadfinished() {
        if (mPullToLoadView != null) {
            mPullToLoadView.setComplete();
        }
        isLoading = false;
    }
}
