/*
 * Shows a paged, searchable list of the workers of one company, with rows that open a contact
 * detail screen. Arguments from newInstance (or setData) give the scope and company id, and
 * initViews sets up the search box and the row adapter. Refresh, load-more, search submit and a
 * successful return from AddWorkerActivity all go through getWorkerList, which calls
 * WorkerController with the current tab's page number and mKeywords. The controller answers
 * through onGetWorkerList, which stores the next page number, marks the end of the data, appends
 * rows without duplicates and updates the activity title.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.ContactDetailActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.activity.AddWorkerActivity;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.model.Worker;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

/**
 * <p>
 * 工作人员列表 页面
 */
public class WorkerFragment extends BaseListFragment implements IWorkerCallback, View.OnClickListener {
    /**
     * 工作人员 scope
     */
    private int scope;
    /**
     * 公司 id
     */
    private long companyid;
    public boolean mIsInSearchMode = false;

    /**
     * Controller that sends the list requests; its results come back to this fragment through the
     * IWorkerCallback methods.
     */
    private WorkerController mWorkerController = new WorkerController(mActivity, this);

    /**
     * Sent as the keyword on every list request; set when a search is submitted and emptied again
     * by cancelSearch.
     */
    private String mKeywords = "";

    /**
     * Stores the arguments in a bundle that initViews reads back, so they survive fragment
     * re-creation; setData can overwrite the fields later.
     */
    public static WorkerFragment newInstance(int scope, long companyid) {
        WorkerFragment fragment = new WorkerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("scope", scope);
        bundle.putLong("companyid", companyid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Without arguments, scope and companyid stay 0, and getWorkerList then only resets the
        // load state and sends nothing.
        Bundle bundle = getArguments();
        if (bundle != null) {
            scope = bundle.getInt("scope");
            companyid = bundle.getLong("companyid");
        }

        findViewById(R.id.in_search_container).setVisibility(View.VISIBLE);
        search.setHint("搜索手机号／姓名");

        mAdapter = new BaseRecyclerViewAdapter<Worker>(mActivity, new ArrayList<Worker>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                Worker worker = getItem(position);
                ImageView ivAvatar = (ImageView) holder.get(R.id.avatar);
                TextView tvName = (TextView) holder.get(R.id.name);
                TextView tvCreateTime = (TextView) holder.get(R.id.tv_create_time);
                TextView tvCompanyName = (TextView) holder.get(R.id.tv_company_title);
                tvName.setText(worker.realname);
                tvCompanyName.setText(worker.exhibitor_zh.fullname);
                // ctime is in seconds; the 1000L makes the product a long, so for example
                // 1500000000 s becomes 1500000000000 ms without int overflow.
                tvCreateTime.setText("创建时间：" + Utility.getDateTimeByMillisecond(worker.ctime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                ImageLoader.getInstance().displayImage(worker.avatarurl, ivAvatar, ImageLoadOptions.getOptions());
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_person, parent, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Bundle bundle = new Bundle();
                // The clicked row's value object is passed as JSON under key_contact for
                // ContactDetailActivity to read.
                bundle.putString("key_contact", new Gson().toJson(values));
                startActivity(ContactDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here, before any request code is looked at,
        // including codes meant for the superclass.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 300 is the request code addWorker uses; a successful add requests the list again
            // with the current page number and keywords.
            case 300:
                getWorkerList();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        cancelSearch.setOnClickListener(this);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    // An empty submit only shows a toast and returns false, so the event is not
                    // consumed and no request is sent.
                    if (TextUtils.isEmpty(mKeywords)) {
                        showCustomToast("请输入搜索内容");
                        return false;
                    }
                    startSearch();
                    Utility.hideSoftInput(mActivity);
                    return true;
                }
                return false;
            }
        });
    }


    private void startSearch() {
        mIsInSearchMode = true;
        // The cancel button appears only when the box holds text; cancelSearch hides it again.
        if (search != null && !TextUtils.isEmpty(search.getText())) {
            cancelSearch.setVisibility(View.VISIBLE);
        }
        onRefresh();
    }

    /**
     * The keywords are emptied before onRefresh, so the reload runs without the filter.
     */
    private void cancelSearch() {
        mIsInSearchMode = false;
        search.setText("");
        mKeywords = "";
        onRefresh();
        Utility.hideSoftInput(mActivity);
        findViewById(R.id.cancel_search).setVisibility(View.GONE);
    }


    public void setData(int scope, long companyid) {
        this.scope = scope;
        this.companyid = companyid;
    }

    /**
     * Opens AddWorkerActivity with this company id under request code 300, which onActivityResult
     * handles.
     */
    public void addWorker() {
        Bundle bundle = new Bundle();
        bundle.putLong("companyid", companyid);
        startActivityForResult(AddWorkerActivity.class, bundle, 300);
    }

    @Override
    public void onAddWorker(boolean isSuccess, String message) {

    }

    @Override
    public void onGetStaffList(boolean isSuccess, ArrayList<Staff> staffList, Pagination pagination, String message) {

    }

    @Override
    public void onGetWorkerList(boolean isSuccess, ArrayList<Worker> workerList,
                                Pagination pagination, String message) {
        // Called before the success check, so the loading indicator ends even when the request
        // failed.
        onLoadfinished();
        if (isSuccess) {
            if (pagination != null) {
                // The next page number is stored for the current tab; getWorkerList sends it on
                // the following load-more.
                mPageArray[mCurrentTabPosition] = pagination.next;
            }
            // No pagination or next == -1 means there are no further pages.
            if (pagination == null || pagination.next == -1) {
                isHasLoadedAll = true;
            }
            // Rows are appended to those already shown, so each load-more page adds to the list,
            // and rows already present are skipped.
            mAdapter.addAllWithoutDuplicate(workerList);
            // The title changes only while the main tab at index 2 is showing; the server total is
            // preferred, and the loaded row count is used without pagination.
            if (MainTabActivity.sInstance.mCurrentTabIndex == 2) {
                if (pagination != null)
                    mActivity.setTitle("工作人员(" + pagination.total + "人)");
                else
                    mActivity.setTitle("工作人员(" + mAdapter.getItemCount() + "人)");
            }
        }
    }

    /**
     * Counts only the rows loaded so far, which can be fewer than the server total shown by
     * onGetWorkerList.
     */
    public String getTitle() {
        String title = "工作人员(" + mAdapter.getItemCount() + "人)";
        return title;
    }

    @Override
    public void onLoadMore() {
        getWorkerList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Guarded so a refresh before the view exists or after the fragment is detached sends no
        // request.
        if (mView != null && isAdded()) {
            resetLoadState();
            getWorkerList();
        }
    }

    private void getWorkerList() {
        // A company id of 0 means none has been set, so the load state is reset and no request is
        // sent.
        if (companyid == 0) {
            resetLoadState();
            return;
        }
        mWorkerController.getWorkerList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, scope, companyid, MainTabActivity.sEvent.id, mKeywords);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search:
                cancelSearch();
                break;
        }
    }
}
