/*
 * Base for the tabbed main screen, where up to five tab views are paired by index with fragments
 * that subclasses place in mFragments. initViews looks up the tab views. initFragments, which
 * takes effect once, labels the tabs from a string array, adds each titled tab's fragment hidden
 * to a single container and then selects tab 0. After that, onTabSelect switches the visible
 * fragment using the index stored in the tapped view's tag. pushFragment and popupFragment place a
 * single extra fragment over the current tab. initViews must run and mFragments must be filled
 * before initFragments is called.
 */
package cn.velravo.webexpo.activity.base;

import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;

/**
 * Activity基类
 */
public abstract class BaseTabActivity extends BaseRongIMActivity {

	/**
	 * Both values are -1, so the starting index also means "no previous tab", and the first
	 * selection in onTabSelect therefore hides nothing.
	 */
	protected static final int DEFAULT_TAB_INDEX = -1;
	protected static final int INVALID_TAB_INDEX = -1;

	protected static final int TAB_0 = 0;
	protected static final int TAB_1 = 1;
	public static final int TAB_2 = 2;
	protected static final int TAB_3 = 3;
	protected static final int TAB_4 = 4;

	/**
	 * A tab's position in this array is the index it uses in mTabs, mFragments and mTabTexts.
	 */
	protected final int mTabIds[] = { R.id.tab_0, R.id.tab_1, R.id.tab_2,
			R.id.tab_3, R.id.tab_4 };

	public int mCurrentTabIndex = DEFAULT_TAB_INDEX;
	protected int mPreviousTabIndex = INVALID_TAB_INDEX;
	private int mNewIndex;

	protected String mTabTexts[];
	protected Fragment[] mFragments;
	protected TextView mTabs[];

	private boolean mHasFragmentsInited;
	private long mFirstPressBackTime;
	private Fragment mCurrentFragment;






	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(false);
		}
	}

	protected void initTabs() {
		mTabTexts = getResources().getStringArray(R.array.main_tab_titles);

		// Tabs that have a title get their fragment added hidden; tabs beyond the title count are
		// hidden, and tabs 3 and 4 also hide their containers. For example, three titles leave
		// tabs 3 and 4 gone.
		for (int i = 0; i < mTabs.length; i++) {
			if (i < mTabTexts.length) {
				mTabs[i].setText(mTabTexts[i]);
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction
						.add(R.id.fragment_container, mFragments[i]);

				transaction.hide(mFragments[i]);
				// Any exception thrown by the commit is swallowed, so setup continues with the
				// next tab.
				try {
					transaction.commitAllowingStateLoss();
				} catch (Exception e) {
				}
			} else {
				mTabs[i].setVisibility(View.GONE);
				if (i == 3) {
					findViewById(R.id.fl_tab_3_container).setVisibility(
							View.GONE);
				} else if (i == 4) {
					findViewById(R.id.fl_tab_4_container).setVisibility(
							View.GONE);
				}
			}
		}

		mTopView.clearActionBar();
		mTopView.setLeftEnabled(false);
	}

	@Override
	protected void initViews() {
		super.initViews();

		mTabs = new TextView[mTabIds.length];
		int i = 0;
		for (int mTabId : mTabIds) {
			mTabs[i] = (TextView) findViewById(mTabId);
			i++;
		}

	}

	public void initFragments() {
		// The flag makes repeated calls do nothing, so no fragment is added to the container
		// twice.
		if (!mHasFragmentsInited) {
			initTabs();
			onTabSelect(findViewById(mTabIds[0]));
			mHasFragmentsInited = true;
		}

	}

	@Override
	protected void initEvents() {
		initAppUpdate();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item == null)
			return false;

		switch (item.getItemId()) {
		case android.R.id.home:
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	protected void onTabSelect(View view) {

		if (view == null || mFragments == null || mTabs == null
				|| isFinishing() || isDestroyed()) {
			return;
		}
		// Each tab view's tag must be a numeric string such as "2"; a missing or non-numeric tag
		// throws here.
		mNewIndex = Integer.parseInt((String) view.getTag());
		// Selecting the tab that is already current changes nothing apart from the log line.
		if (mCurrentTabIndex != mNewIndex) {
			mPreviousTabIndex = mCurrentTabIndex;
			mCurrentTabIndex = mNewIndex;

			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			if (mPreviousTabIndex != INVALID_TAB_INDEX) {
				mTabs[mPreviousTabIndex].setSelected(false);
				transaction.hide(mFragments[mPreviousTabIndex]);
			}
			transaction.show(mFragments[mCurrentTabIndex]);
			transaction.commitAllowingStateLoss();

			mTabs[mCurrentTabIndex].setSelected(true);

			if (mTabTexts != null && mTabTexts.length > 0) {
				setTitle(mTabTexts[mCurrentTabIndex]);
			}

		}
		LogUtil.d("BaseTabActivity#onTabSelect mCurrentTabIndex:"
				+ mCurrentTabIndex + " mPreviousTabIndex:" + mPreviousTabIndex);

	}

	private void initAppUpdate() {

	}

	@Override
	public void onBackPressed() {
		// 2秒内连按两次返回键退出程序
		if (mFirstPressBackTime + 2000 > System.currentTimeMillis()) {
			super.onBackPressed();
		} else {
			showCustomToast("再按一次退出程序");
		}
		mFirstPressBackTime = System.currentTimeMillis();
	}


	public void pushFragment(Fragment fragment) {
		// The current tab's fragment is hidden rather than removed, so it keeps its state
		// underneath the pushed fragment.
		getSupportFragmentManager().beginTransaction()
				.hide(mFragments[mCurrentTabIndex])
				.add(R.id.fragment_container, fragment)
				.show(fragment)
				.commit();
		mCurrentFragment = fragment;
	}

	public void popupFragment() {
		// This call needs a prior pushFragment, because it removes mCurrentFragment and then sets
		// it to null.
		getSupportFragmentManager().beginTransaction()
				.remove(mCurrentFragment)
				.commit();

		mCurrentFragment = null;
	}

	@Override
	public void showCustomToast(String text) {
		WebExpoApplication.showCustomToast(text);
	}
}
