/*
 * Base for list screens that load their own pages. A subclass implements getList to request data
 * and hands the reply to onGetListResult, which appends it and records the next page for the
 * current tab. Refresh resets the load state before fetching, while load-more simply fetches
 * again.
 */
package cn.velravo.webexpo.fragment.base;

import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.model.ListResult;

import java.util.List;

import network.user.model.Pagination;

public abstract class WebExpoListFragment extends android.pattern.fragment.BaseListFragment {


    @Override
    protected void initViews() {
        super.initViews();
        View view = findViewById(R.id.iv_actionbar_gray_line);
        // The gray action-bar line is shown only when the layout contains it.
        if(view != null)
            view.setVisibility(View.VISIBLE);
    }


    protected abstract void getList();

    /**
     * 处理获取到的数据
     *
     * @param result 获取到的数据列表及页码
     */
    protected void onGetListResult(ListResult result) {
        try {
            // Ends the loading state first, so it also stops when the result is null.
            onLoadfinished();
            if(result == null) {
                isHasLoadedAll = true;
                return;
            }
            List list = result.list;
            Pagination pagination = result.pagination;
            mAdapter.addAllWithoutDuplicate(list);
            // A next page of -1, or no pagination at all, marks the list complete; otherwise a
            // next value of 3 is stored in mPageArray for the current tab.
            if(pagination != null && pagination.next != -1) {
                mPageArray[mCurrentTabPosition] = pagination.next;
            } else {
                isHasLoadedAll = true;
            }
        } finally {
            // Runs even after the early return, so the empty-state text follows the adapter's item
            // count in every case.
            if(mAdapter.getItemCount() == 0) {
                tvNoContent.setVisibility(View.VISIBLE);
                tvNoContent.setText("\u6682\u65e0\u76f8\u5173\u6570\u636e");
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRefresh() {
        resetLoadState();
        getList();
    }

    @Override
    public void onLoadMore() {
        getList();
    }

    /**
     * 重写此方法自定义Toast样式
     */
    @Override
    public void showCustomToast(String msg) {
        WebExpoApplication.showCustomToast(msg);
    }
}
