/*
 * This is an abstract paged list screen. Subclasses implement getList, which both refresh and
 * load-more call, and pass each response to onGetListResult. That method appends items without
 * duplicates, advances mStart and shows an empty-content hint when there is nothing to show. The
 * logged-in user is saved to the instance state as JSON and restored in onCreate, so the
 * application's user survives the activity being recreated.
 */
package cn.velravo.webexpo.activity.base;

import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.text.TextUtils;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.model.ListResult;

import com.google.gson.Gson;

import java.util.List;

import network.user.model.Pagination;
import network.user.model.User;
import network.user.util.NetworkConfig;

/**
 * webexpo 专用列表Activity
 */
public abstract class WebExpoListActivity extends BaseListActivity {

	protected int mCountPerPage;
	protected String mSearchWord;

	public WebExpoListActivity() {
		super();
		mCountPerPage = NetworkConfig.COUNT_PER_PAGE;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 不使用默认列表布局
		mUseDefaultLayout = false;
		// mUseDefaultLayout is cleared before this call so that the value is already set when the
		// superclass's onCreate runs.
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			String userStr = savedInstanceState.getString("user");
			if (!TextUtils.isEmpty(userStr)) {
				WebExpoApplication.getInstance().setUser(
						new Gson().fromJson(userStr, User.class));
			}

		}

	}

	/**
	 * 保存当前登录用户
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (WebExpoApplication.getInstance().getUser_2() != null) {
			outState.putString("user",
					new Gson().toJson(WebExpoApplication.getInstance().getUser_2()));
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		View vLine = findViewById(R.id.iv_actionbar_gray_line);
		if (vLine != null) {
			vLine.setVisibility(View.VISIBLE);
		}
	}


	@Override
	public void onRefresh() {
		// Refresh resets the load state before fetching, while load-more fetches using the current
		// mStart.
		resetLoadState();
		getList();
	}

	@Override
	public void onLoadMore() {
		getList();
	}

	protected abstract void getList();

	protected void onGetListResult(ListResult result) {

		try {
			onLoadfinished();
			if (result == null) {
				isHasLoadedAll = true;
				return;
			}
			List newData = result.list;
			Pagination pagination = result.pagination;

			mAdapter.addAllWithoutDuplicate(newData);

			// A null pagination or next = -1 ends paging and leaves mStart unchanged; otherwise
			// next becomes the starting point of the following request, e.g. next=20 means the
			// next fetch starts at 20.
			if (pagination == null || pagination.next == -1) {
				isHasLoadedAll = true;
			} else {
				mStart = pagination.next;
			}
		} finally {
			// 如果adapter的数据是空的，则提示用户内容是空的
			if (mAdapter.getItemCount() == 0) {
				tvNoContent.setVisibility(View.VISIBLE);
				tvNoContent.setText("暂无相关数据");
			} else {
				tvNoContent.setVisibility(View.GONE);

			}
		}

	}

	@Override
	public void showCustomToast(String text) {
		WebExpoApplication.showCustomToast(text);
	}
}
