// Stand-in for com.srx.widget.PullToLoadView (not served): a RecyclerView under a pull-to-refresh
// layout, with a progress bar at its foot while the next page loads.
package com.srx.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps a RecyclerView in a SwipeRefreshLayout and pins a progress bar to the bottom. A pull, or
 * initLoad, calls the callback's onRefresh. A downward scroll that brings the last item of a
 * LinearLayoutManager into view shows the bar and calls onLoadMore, unless load-more is off, a
 * load is running or all items are in. setComplete hides both indicators.
 */
public class PullToLoadView extends FrameLayout {

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final ProgressBar mLoadMoreProgress;
    private PullCallback mPullCallback;
    private boolean mLoadMoreEnabled;

    public PullToLoadView(Context context) {
        this(context, null);
    }

    public PullToLoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadMoreProgress = new ProgressBar(context);
        mLoadMoreProgress.setVisibility(View.GONE);
        addView(mLoadMoreProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPullCallback != null) {
                    mPullCallback.onRefresh();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && isAtEnd()) {
                    loadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Switches loading the next page at the list's end on or off.
     */
    public void isLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setPullCallback(PullCallback callback) {
        mPullCallback = callback;
    }

    /**
     * Shows the refresh circle and asks the callback for the first page.
     */
    public void initLoad() {
        if (mPullCallback != null) {
            mSwipeRefreshLayout.setRefreshing(true);
            mPullCallback.onRefresh();
        }
    }

    /**
     * A load has finished: hides the refresh circle and the progress bar.
     */
    public void setComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
        mLoadMoreProgress.setVisibility(View.GONE);
    }

    private boolean isAtEnd() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return false;
        }
        int count = manager.getItemCount();
        return count > 0 && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= count - 1;
    }

    private void loadMore() {
        if (!mLoadMoreEnabled || mPullCallback == null || mPullCallback.isLoading()
                || mPullCallback.hasLoadedAllItems()) {
            return;
        }
        mLoadMoreProgress.setVisibility(View.VISIBLE);
        mPullCallback.onLoadMore();
    }
}
