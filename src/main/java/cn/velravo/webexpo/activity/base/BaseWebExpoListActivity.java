/*
 * This is the base for paged lists. onGetListResult appends a page of BaseListResponse items to
 * the adapter without duplicates, takes the next start from the pagination, and shows an
 * empty-content hint when the adapter holds nothing. onRefresh only resets the load state and
 * onLoadMore does nothing, so subclasses issue the requests.
 */
package cn.velravo.webexpo.activity.base;

import android.pattern.BaseListActivity;
import android.view.View;

import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.util.BaseListResponse;

public class BaseWebExpoListActivity extends BaseListActivity {

	@Override
	public void onLoadMore() {


	}

	@Override
	public void onRefresh() {
		// 重置加载状态
		resetLoadState();

	}

	protected void onGetListResult(BaseListResponse result) {
		try {
			onLoadfinished();
			if (result == null) {
				isHasLoadedAll = true;
				return;
			}
			mAdapter.addAllWithoutDuplicate(result.getList());

			// A missing pagination is treated like next = -1, which marks the list as fully
			// loaded.
			if (result.getPagination() == null) {
				mStart = -1;
			} else {
				mStart = result.getPagination().next;
			}

			if (mStart == -1) {
				isHasLoadedAll = true;
			}
		} finally {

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
