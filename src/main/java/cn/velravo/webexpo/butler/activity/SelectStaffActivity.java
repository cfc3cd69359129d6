/*
 * Shows a paged, searchable list of staff from the passed Person's company for the current event,
 * lets the user tick rows, and shares that Person with the ticked staff. getList asks
 * WorkerController for a page. The controller answers through the IWorkerCallback method
 * onGetStaffList, which wraps the page for the base list class. Searching and cancelling both set
 * mKeywords and call onRefresh, so the normal reload path also applies the filter. Ticks are
 * stored on each Staff's selected flag, which drives both the confirm label and the set of uids
 * sent on confirm.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.callback.IWorkerCallback;
import cn.velravo.webexpo.butler.controller.WorkerController;
import cn.velravo.webexpo.butler.model.ProjectLocal;
import cn.velravo.webexpo.butler.model.Staff;
import cn.velravo.webexpo.butler.model.Worker;
import cn.velravo.webexpo.butler.service.PermissionService;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.ResponseResult;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectStaffActivity extends WebExpoListActivity implements IWorkerCallback {
    public static final int REQUEST_CODE_SELECT_WORKER = 9001;

    /**
     * These three views are assigned by SelectStaffActivity_ViewBinding.
     */
    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private Boolean mIsInSearchMode;
    // search keyword
    private String mKeywords = "";
    /**
     * Gets this activity in both constructor slots. Because the activity implements
     * IWorkerCallback, controller results come back to the on* methods below.
     */
    private WorkerController mWorkerController = new WorkerController(this, this);
    /**
     * Read from the "person" extra. Its companyid picks which staff are listed and its id is what
     * gets shared, so both getList and confirm need it to be present.
     */
    private Person mPerson;
    /**
     * While true, bindView draws every row as ticked, whatever each Staff.selected holds.
     */
    private boolean mIsSelectAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_select_worker);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mPerson = (Person) getIntent().getSerializableExtra("person");
        ProjectLocal currentProject = MainTabActivity.getCurrentProject();
        if (currentProject != null) setTitle(currentProject.social);
        setTitle(MainTabActivity.sEvent.abbrname);
        CheckBox cbSelectAll = (CheckBox) findViewById(R.id.cb_select_all);
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Redraws every row so the tick images follow the new flag, then refreshes the
                // confirm label.
                mIsSelectAll = isChecked;
                mAdapter.notifyDataSetChanged();
                getSelectedCount();
            }
        });
        // search
        search.setHint("搜索");

        mAdapter = new BaseRecyclerViewAdapter<Staff>(this, new ArrayList<>()) {
            @Override
            public void bindView(RecyclerViewHolder viewHolder, int position) {
                Staff item = getItem(position);
                ImageView ivAvatar = (ImageView) viewHolder.get(R.id.avatar);
                ImageView ivCheckbox = (ImageView) viewHolder.get(R.id.iv_check);
                TextView tvName = (TextView) viewHolder.get(R.id.name);
                TextView tvCreateTime = (TextView) viewHolder.get(R.id.tv_create_time);
                TextView companyTitle = (TextView) viewHolder.get(R.id.tv_company_title);

                tvName.setText(item.realname);
                companyTitle.setText(item.title);
                companyTitle.setVisibility(View.VISIBLE);
                // ctime is in seconds and is multiplied by 1000 for milliseconds, so 1,500,000,000
                // becomes 1,500,000,000,000. It is formatted as yyyy-MM-dd HH:mm:ss.
                tvCreateTime.setText("创建时间：" + Utility.getDateTimeByMillisecond(item.ctime * 1000, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                ImageLoader.getInstance().displayImage(item.avatarurl, ivAvatar, ImageLoadOptions.getOptions());

                // A row shows the ticked image if its own flag is set or select-all is on.
                // Otherwise it shows the unticked image.
                if (item.selected || mIsSelectAll) {
                    ivCheckbox.setImageResource(R.drawable.duihao_ok);
                } else {
                    ivCheckbox.setImageResource(R.drawable.duihao_buok);
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_staff, parent, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemParent, Integer position, Object model) {
                Staff item = (Staff) model;
                // Toggles the flag on the model itself, so the tick survives row recycling. The
                // confirm label is then recounted.
                item.selected = !item.selected;
                mAdapter.notifyDataSetChanged();
                getSelectedCount();
            }
        });
    }

    /**
     * Counts selected flags over the rows loaded so far and writes "确定(count/total)". With 3
     * ticked out of 20 loaded, the label reads 确定(3/20).
     */
    private void getSelectedCount() {
        List<Staff> list = mAdapter.getList();
        int count = 0;
        for (Staff staff : list) {
            if (staff.selected) count++;
        }
        tvConfirm.setText("确定(" + count + "/" + mAdapter.getItemCount() + ")");
    }


    @Override
    protected void initEvents() {
        super.initEvents();

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled. Empty text shows a toast and returns false,
                // leaving the event unconsumed. The handler returns true only after a search has
                // started.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    if (TextUtils.isEmpty(mKeywords)) {
                        showCustomToast("请输入搜索内容");
                    } else {
                        startSearch();
                        Utility.hideSoftInput(SelectStaffActivity.this);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void startSearch() {
        mIsInSearchMode = true;
        // The cancel button appears only when the field has text.
        if (search != null && !TextUtils.isEmpty(search.getText())) {
            cancelSearch.setVisibility(View.VISIBLE);
        }
        // 使下拉刷新起到搜索列表的作用
        onRefresh();
    }

    private void cancelSearch() {
        mIsInSearchMode = false;
        search.setText("");
        // Cleared before onRefresh because getList passes mKeywords. Clearing it afterwards would
        // reload the list still filtered.
        mKeywords = "";
        onRefresh();
        Utility.hideSoftInput(this);
        cancelSearch.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search:
                cancelSearch();
                break;
            case R.id.tv_confirm:
                // Builds uids from the ticked staff. For two ticked staff with uid 11 and 12, this
                // gives {"11","12"}. pids always holds just the Person's id.
                List<Staff> list = new ArrayList<>();
                List<Staff> list1 = mAdapter.getList();
                for (Staff item : list1) {
                    if (item.selected) list.add(item);
                }
                String[] uids = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    uids[i] = list.get(i).uid + "";
                }
                String[] pids = new String[]{mPerson.id + ""};
                WebExpoApplication.retrofit.create(PermissionService.class).shareTo(NetworkConfig.getQueryMap(), pids, uids, 1).enqueue(
                        new Callback<ResponseResult>() {
                            @Override
                            public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                                // Success is judged only by a non-null body. The screen then
                                // returns RESULT_OK and closes.
                                if (response.body() != null) {
                                    showCustomToast("分享成功");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseResult> call, Throwable t) {
                                // On a network failure the screen stays open and the throwable's
                                // message is shown.
                                showCustomToast(t.getMessage());
                            }
                        }
                );
                break;
        }
    }

    @Override
    public void getList() {
        // mStart is the paging offset kept by the base list class. Each call asks for
        // NetworkConfig.COUNT_PER_PAGE rows, filtered by mKeywords.
        mWorkerController.getStaffList(mStart, NetworkConfig.COUNT_PER_PAGE, 0, mPerson.companyid, MainTabActivity.sEvent.id, mKeywords);
    }

    @Override
    public void onGetStaffList(boolean success, ArrayList<Staff> items, Pagination pagination, String error) {
        // Wraps the controller's items and pagination in a ListResult so the shared list handling
        // can be reused. The success and error arguments are not read.
        ListResult<Staff> result = new ListResult<>();
        result.list = items;
        result.pagination = pagination;
        onGetListResult(result);
        // After each page, the label is reset to zero ticked out of the adapter's current row
        // count.
        tvConfirm.setText("确定(0/" + mAdapter.getItemCount() + ")");
    }

    /**
     * Required by IWorkerCallback. Only onGetStaffList is used on this screen.
     */
    @Override
    public void onAddWorker(boolean success, String error) {

    }

    @Override
    public void onGetWorkerList(boolean success, ArrayList<Worker> items, Pagination pagination, String error) {

    }
}
