/*
 * Base for paged, pull-to-refresh RecyclerView lists with a page counter per tab: initViews finds
 * the views and sizes mPageArray and mStatusArray by mTabCount, initEvents sets up the
 * RecyclerView and PullToLoadView, and PullToLoadView asks isLoading and hasLoadedAllItems before
 * loading more. Subclasses set mAdapter before initEvents so it gets attached, call resetLoadState
 * before reloading a tab and onLoadfinished when a load ends. runEnterAnimation slides each item
 * in once, the first time it appears.
 */
package android.pattern.fragment;

import android.os.Bundle;
import android.pattern.BaseFragment;
import android.pattern.R;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.widget.RecycleViewDivider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.TextView;

import com.srx.widget.PullCallback;
import com.srx.widget.PullToLoadView;

/**
 * <pre>
 * 支持下拉、上拉刷新加载
 * 1.在xml布局中id为：mPullToLoadView，search，cancel_search,tv_no_content
 * 2.默认tab数目为2
 * 3.基于RecyclerView
 * 4.如果有多个listview，需要在onRefresh方法中中针对性修改
 * 5.不支持没有刷新功能的列表
 * </pre>
 */

public abstract class BaseListFragment extends BaseFragment implements PullCallback {

	protected PullToLoadView mPullToLoadView;
	protected BaseRecyclerViewAdapter mAdapter;
	protected RecyclerView mRecyclerView;
	protected RecyclerView.LayoutManager mManager;
	protected RecycleViewDivider mDivider;
	/**
	 * This is static, so changing it affects every list fragment. Lists send it as the API's
	 * start, an offset, so the first page starts at 0.
	 */
	public static int INIT_PAGE_NUMBER = 0;  //初始页数

	/**
	 * Reported to PullToLoadView through isLoading and hasLoadedAllItems; resetLoadState and
	 * onLoadfinished change them.
	 */
	protected boolean isLoading, isHasLoadedAll;
	protected int mTabCount = 2; //tab数量
	/**
	 * Replaced in initArrays, so a subclass that changes mTabCount before initViews gets arrays of
	 * the new size.
	 */
	protected int[] mPageArray = new int[mTabCount]; //页数数组
	/**
	 * Index into mPageArray used by resetLoadState, so it must stay below mTabCount.
	 */
	protected int mCurrentTabPosition; //当前的tab位置，即索引
	protected int[] mStatusArray;
	protected TextView cancelSearch, tvNoContent;
	protected EditText search;

	private boolean animateItems = true;
	/**
	 * Highest position already animated, so rows scrolled back into view are not animated again.
	 */
	private int lastAnimatedPosition = -1;
	/**
	 * Number of enter animations still running, used to stagger the start of each new one.
	 */
	private int animateCount = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (mView == null) {
			mView = inflater.inflate(R.layout.fragment_base_list, container, false);
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initViews() {
		mPullToLoadView = (PullToLoadView) findViewById(R.id.mPullToLoadView);
		search = (EditText) findViewById(R.id.search);
		cancelSearch = (TextView)findViewById(R.id.cancel_search);
		tvNoContent = (TextView)findViewById(R.id.tv_no_content);
		initArrays();
	}

	protected void initArrays() {
		//各个tab的页数都从初始页开始
		mPageArray = new int[mTabCount];
		mStatusArray = new int[mTabCount];
		for (int i = 0; i < mTabCount; i++) {
			mPageArray[i] = INIT_PAGE_NUMBER;
		}
	}

	@Override
	protected void initEvents() {
		initPullLoadView();
	}

	@Override
	protected void init() {

	}

	@Override
	public boolean isLoading() {
		return isLoading;
	}

	@Override
	public boolean hasLoadedAllItems() {
		return isHasLoadedAll;
	}

	protected void initPullLoadView() {
		mDivider = new RecycleViewDivider(mContext, 1);
		mRecyclerView = mPullToLoadView.getRecyclerView();
		mPullToLoadView.isLoadMoreEnabled(true);
		// The layout manager is set first; the divider and adapter are attached only when mAdapter
		// is already non-null at this point.
		initLayoutManager(); //初始化Manager->setLayoutManager->addItemDecoration->setAdapter
		mRecyclerView.setLayoutManager(mManager);
		if (this.mAdapter != null) {
			mRecyclerView.addItemDecoration(mDivider);
			mRecyclerView.setAdapter(mAdapter);
		}
		mPullToLoadView.setPullCallback(this); //设置回调
		mPullToLoadView.initLoad(); //首次加载
	}

	@Override
	public void onRefresh() {
		// The default refresh loads nothing and only ends the refresh state after 3000 ms.
		if (mPullToLoadView != null) {
			// 如果有多个listview，下面要针对性修改
			mPullToLoadView.postDelayed(new Runnable() {
				@Override
				public void run() {
					onLoadfinished();
				}
			}, 3000);
		}
	}

	/**
	 * 初始化Manager
	 */
	protected void initLayoutManager() {
		mManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
	}

	/**
	 * 加载完成后的执行方法
	 */
	protected void onLoadfinished() {
		if (mPullToLoadView != null) {
			mPullToLoadView.setComplete();
		}
		isLoading = false;
	}

	/**
	 * 重置加载页面状态
	 */
	protected void resetLoadState() {
		// Only the current tab's page goes back to INIT_PAGE_NUMBER; the other tabs keep their
		// pages.
		if (mPageArray != null)
			mPageArray[mCurrentTabPosition] = INIT_PAGE_NUMBER;
		if (mAdapter != null)
			mAdapter.clear();
		isLoading = true;
		isHasLoadedAll = false;
		if (mActivity != null) {
			mActivity.hideLoadFailedUI();
		}
	}

	protected void runEnterAnimation(View view, int position) {
		if (!animateItems) {
			return;
		}

		if (position > lastAnimatedPosition) {
			lastAnimatedPosition = position;
			view.setTranslationY(160);
			view.setAlpha(0.f);
			// 减速插值器做动画
			view.animate().translationY(0).alpha(1.f)
					.setInterpolator(new DecelerateInterpolator(3.f))
					.setDuration(700)
					.withEndAction(new Runnable() {
							@Override
							public void run() {
								if (animateCount > 0)
								animateCount--;
							}
						})
					.setStartDelay(animateCount * 150);
			// The new animation's start delay was 150 ms for each one still running, e.g. 300 ms
			// with two pending; each end action lowers the count again, never below 0.
			animateCount++;
		}
	}
}
