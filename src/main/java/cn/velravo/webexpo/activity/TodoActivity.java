package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.CommonDropDownWindow;
import android.pattern.widget.CommonPopupListWindow;
import android.pattern.widget.ExtendEditText;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonTagsActivity;
import cn.velravo.webexpo.butler.activity.TodoDetailActivity;
import cn.velravo.webexpo.butler.callback.INoteCallback;
import cn.velravo.webexpo.butler.controller.NoteController;
import cn.velravo.webexpo.butler.model.Note;
import cn.velravo.webexpo.dialog.TodoHandleActivity;
import cn.velravo.webexpo.model.Command;
import cn.velravo.webexpo.model.Task;
import cn.velravo.webexpo.model.ToDo;
import cn.velravo.webexpo.model.ToDoResult;
import cn.velravo.webexpo.service.TaskService;
import cn.velravo.webexpo.util.TaskClickableSpan;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for the action popups and, in finished mode, for the result
 * drop-down; in unfinished mode the drop-down gets a separate anonymous listener instead.
 */
public class TodoActivity extends BaseListActivity implements CommonPopupListWindow.OnPopupItemClickListener,
        CommonDropDownWindow.OnDropDownItemClickListener {

    public static final int REQUEST_CODE_IMPORT_PERSON = 400;
    public static final int REQUEST_CODE_SET_TASK = 401;
    public static final int REQUEST_CODE_CHECK_HANDLED_TODO = 402;

    @BindView(R.id.iv_import) ImageView ivImport;
    @BindView(R.id.iv_todo) ImageView ivTodo;
    @BindView(R.id.iv_remove) ImageView ivRemove;

    @BindView(R.id.tv_handling) TextView tvHandling;
    @BindView(R.id.tv_handled) TextView tvHandled;
    @BindView(R.id.tv_no_content) TextView tvNoContent;

    @BindView(R.id.search) ExtendEditText search;
    @BindView(R.id.cancel_search) TextView cancelSearch;
    @BindView(R.id.search_container) LinearLayout searchContainer;

    /**
     * One service proxy per activity, built from the application's shared Retrofit instance when
     * the activity object is constructed.
     */
    private TaskService mTaskService = WebExpoApplication.retrofit.create(TaskService.class);

    /**
     * Parsed from the "task" extra in initViews and replaced when SetTaskActivity returns. Its
     * results list supplies the drop-down items in finished mode and the status text on finished
     * rows.
     */
    private Task mTask;
    private CommonDropDownWindow mDropDownWindow;

    /**
     * 服务器返回的Todo总数
     */
    private int mTotalCount, mHandledCount;
    /**
     * A single span instance is reused for the red digits in both the unfinished count and the
     * assignment count labels.
     */
    private ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
    public static final int TYPE_HANDLED = 0;
    public static final int TYPE_ALL = 1;

    /**
     * Read from the "type" extra, defaulting to TYPE_ALL. It picks the layout branch in initViews,
     * the status sent to the server (100 for TYPE_HANDLED, 0 otherwise) and the counting rule in
     * updateHandleCount.
     */
    private int mType;

    /**
     * Only set by the search box's IME search action, and only sent to the server while
     * mIsInSearchMode is true.
     */
    private String mKeywords = "";

    /**
     * Sent as the result query parameter and also used in bindView to hide rows whose result
     * differs.
     */
    private Integer mResult = null; // 完成结果筛选，null 表示不限定
    /**
     * Derived from the unfinished-mode drop-down as index minus one: null means no filter, 0
     * unassigned, 1 assigned, 2 assigned to the current user. getTodoList turns 2 into a user id
     * before sending.
     */
    private Integer mAssignedType = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is assigned before super.onCreate runs, so it is already set during the base
        // class's creation code.
        mUseDefaultLayout = false;
        super.onCreate(savedInstanceState);
        // 设置布局
        addContentView(R.layout.activity_todo);
    }

    @Override
    protected void initViews() {
        super.initViews();

        View split = findViewById(R.id.iv_actionbar_gray_line);
        if (split != null) {
            split.setVisibility(View.VISIBLE);
        }
        // The "task" extra is required: Gson returns null for a null string, and mTask.title would
        // then throw.
        mType = getIntent().getIntExtra("type", TYPE_ALL);
        mTask = new Gson().fromJson(getIntent().getStringExtra("task"), Task.class);
        setTitle(mTask.title);

        // The arrow icon marks the title as clickable. Both branches below create mDropDownWindow,
        // so it exists before any click can reach showAsDropDown.
        mTopView.mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.menu_arrow_down);
        mTopView.mTitleView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                mDropDownWindow.showAsDropDown(v);
            }
        });

        // 已完成的ToDo的标题下拉列表为任务的结果选项。
        if (mType == TYPE_HANDLED) {

            tvHandling.setVisibility(View.GONE);
            ivTodo.setVisibility(View.GONE);
            ivImport.setVisibility(View.VISIBLE);

            // Picking a task here returns under request code 607, where the chosen task is turned
            // into a bulk import command.
            ivImport.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // 选择一个任务，批量导入其ToDo
                    Bundle args = new Bundle();
                    args.putBoolean("is_selecting", true);
                    startActivityForResult(TaskActivity.class, args, 607);
                }
            });

            setTitle("全部");

            // The drop-down lists the task's result options. Its clicks go to onDropDownItemClick,
            // which sets mResult and reloads.
            mDropDownWindow = new CommonDropDownWindow(this,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    mTask.results, null);
            mDropDownWindow.setOnDropDownItemClickListener(this);

            // In this mode the right action opens statistics; onRightClicked branches on mType.
            mTopView.setRightText("统计");
        } else {
            setTitle("完成情况");

            // Item positions matter: the listener maps index 0 to null (no filter) and indexes 1
            // to 3 to assignment types 0 to 2. For example, "我的" at index 3 gives mAssignedType 2.
            ArrayList<String> items = new ArrayList<>();
            items.add("完成情况");
            items.add("未分配");
            items.add("已分配");
            items.add("我的");

            mDropDownWindow = new CommonDropDownWindow(this,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    items, null);
            mDropDownWindow.setOnDropDownItemClickListener(new CommonDropDownWindow.OnDropDownItemClickListener() {
                @Override public void onDropDownItemClick(int index, String item) {
                    setTitle(item);

                    mAssignedType = index - 1;
                    if (mAssignedType == -1) mAssignedType = null;
                    onRefresh();
                }
            });

            // In unfinished mode the right button opens SetTaskActivity for task settings.
            mTopView.setRightEnabled(true);
            mTopView.mRightView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_shezhi, 0, 0, 0);
        }

        mAdapter = new BaseRecyclerViewAdapter<ToDo>(this, new ArrayList<>()) {
            @Override public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_todo, parent, false);
            }

            @Override public void bindView(RecyclerViewHolder holder, int position) {
                ToDo todo = getItem(position);

                CheckBox cbSelect = (CheckBox) holder.get(R.id.cb_select);
                TextView tvName = (TextView) holder.get(R.id.tv_name);
                TextView tvDate = (TextView) holder.get(R.id.tv_date);
                TextView tvCompanyAndTitle = (TextView) holder.get(R.id.tv_company_and_title);
                ImageView ivAvatar = (ImageView) holder.get(R.id.iv_avatar);
                TextView tvHandlePerson = (TextView) holder.get(R.id.tv_handle_person);
                LinearLayout llRootContainer = (LinearLayout) holder.get(R.id.ll_root_container); // 整个Item容器

                // A status of 100 means finished; the same value is the status filter used for the
                // finished list in getTodoList.
                if (todo.status == 100) { // 如果已完成

                    if (TodoActivity.this.mTask.results.size() > 0) {
                        // Clamps the stored result to the last option when it is out of range. For
                        // example, with 3 options a result of 5 shows option 2, and a result of 1
                        // shows option 1.
                        int pos = todo.result >= TodoActivity.this.mTask.results.size() ? TodoActivity.this.mTask.results.size() - 1 : todo.result;
                        tvHandlePerson.setText(TodoActivity.this.mTask.results.get(pos));
                    }

                    // The checkbox only mirrors the status. Taps on it are routed through the
                    // in-view click listener below rather than changing state here.
                    cbSelect.setChecked(true);
                    tvHandlePerson.setTextColor(getResources().getColor(R.color.tertiary_text_color));
                } else { // 如果未完成

                    tvHandlePerson.setText("未完成");

                    cbSelect.setChecked(false);
                    tvHandlePerson.setTextColor(getResources().getColor(R.color.primary_text_color));
                }

                // Appended after the status text so the label reads status first, then the person;
                // the real name is used when present, otherwise the full name.
                if (todo.person != null) { // 把负责人显示在完成情况后面。
                    tvHandlePerson.append(" 负责人：" + (!TextUtils.isEmpty(todo.person.realname) ? todo.person.realname : todo.person.fullname));
                }


                // ctime holds seconds. It is cast to long before multiplying, so a value such as
                // 1,700,000,000 becomes 1,700,000,000,000 ms without int overflow.
                tvDate.setText(Utility.getDateTimeByMillisecond(1000 * (long) todo.ctime));

                Person p = todo.getCustomerTargeter();

                // 姓名部分需要特殊处理
                if (p != null) {
                    Utils.setNameView(tvName, p);
                    tvCompanyAndTitle.setText(Utils.getCompanyAndTitle(p));

                    NetworkUtils.displayPicture(p.avatarurl, R.drawable.default_avatar, ivAvatar);
                }

                // Because && binds tighter than ||, a row is hidden when a result filter is set
                // and the row's result differs, or when it has no targeter. This only applies
                // outside search mode; search results are always shown. For example, with mResult
                // 1 and a row with result 2, the row is hidden unless searching.
                if (TodoActivity.this.mResult != null && todo.result != TodoActivity.this.mResult
                        || todo.targeter == null)
                    if (!TodoActivity.this.mIsInSearchMode)
                        holder.setVisibility(false);
                    else holder.setVisibility(true);
                else holder.setVisibility(true);
            }
        };

        mAdapter.setOnInViewClickListener(R.id.cb_select, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override public void onClick(View v, View internalView, Integer position, Object values) {
                ToDo todo = (ToDo) values;

                ArrayList<String> items = new ArrayList<>();

                internalView.setTag(values);

                if (todo.status == 100) { // 如果已完成。
                        items.add("移到未完成");
                } else {
                    if (TodoActivity.this.mTask.results != null && TodoActivity.this.mTask.results.size() > 0) {
                        Bundle args = new Bundle();
                        args.putStringArrayList("results", TodoActivity.this.mTask.results);
                        args.putString("todo", new Gson().toJson(values));
                        startActivityForResult(TodoHandleActivity.class, args, 410);
                        return;
                    } else {
                        items.add("完成ToDo");
                    }
                }

                CommonPopupListWindow popup = new CommonPopupListWindow(TodoActivity.this, internalView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, items, null,
                        R.layout.layout_action_window_popup_list_item);
                popup.setOnPopupItemClickListener(TodoActivity.this);
                popup.showAtLocation(findViewById(R.id.activity_root_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        mAdapter.setOnInViewClickListener(R.id.ll_root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override public void onClick(View v, View internalView, Integer position, Object values) {
                ToDo todo = (ToDo) values;

                Bundle args = new Bundle();
                args.putString("todo", new Gson().toJson(todo));
                args.putString("task", new Gson().toJson(mTask));

                startActivityForResult(TodoDetailActivity.class, args, 804);
            }
        });

        // Runs before any data arrives, so the labels start from a total of zero.
        updateHandleCount();
        updateSearchUI();
    }

    /**
     * In finished mode the first drop-down entry means no result filter. Every other index is
     * shifted down by one, so index 2 gives mResult 1.
     */
    @Override
    public void onDropDownItemClick(int index, String item) {
        setTitle(item);
        mResult = index - 1;
        if (mResult == -1) mResult = null;
        onRefresh();
    }

    /**
     * Public because the adapter's bindView reads it to keep all search hits visible. startSearch
     * sets it and the cancel_search click clears it; getTodoList uses it to choose between the
     * search call and the paged call.
     */
    public boolean mIsInSearchMode = false;

    /**
     * Looks the search views up again and installs the keyboard search action.
     */
    private void updateSearchUI() {
        search = (ExtendEditText) findViewById(R.id.search);
        cancelSearch = (TextView) findViewById(R.id.cancel_search);
        searchContainer = (LinearLayout) findViewById(R.id.search_container);
        search.setHint("搜索客户／手机号／姓名／公司");

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Empty input shows a toast and
                // returns false, so the event is not consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    if (TextUtils.isEmpty(mKeywords)) {
                        showCustomToast("请输入搜索内容");
                        return false;
                    } else {

                        startSearch();

                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 开始搜索
     */
    private void startSearch() {
        // The flag must be set before onRefresh so getTodoList takes the search branch. The cancel
        // button appears only when there is typed text.
        mIsInSearchMode = true;
        if (search != null && !TextUtils.isEmpty(search.getText()))
            cancelSearch.setVisibility(View.VISIBLE);

        onRefresh();
        Utility.hideSoftInput(this);
    }

    /**
     * Builds the status labels. The unfinished label (tvHandling) is used only in TYPE_ALL. The
     * finished label gets a clickable count, and in unfinished mode it may be replaced by an
     * assignment count.
     */
    private void updateHandleCount() {
        tvHandled.setVisibility(View.VISIBLE);

        int handledCount = 0;
        switch (mType) { // 如果已完成状态数量
            case TYPE_HANDLED:
                if (mResult == null) // 如果“全部”
                    handledCount = mTotalCount;
                 else { // 如果一个结果，筛查之
                    List<ToDo> list = mAdapter.getList();
                    for (ToDo todo: list)
                        if (todo.result == mResult)
                            handledCount++;
                }
                break;

            case TYPE_ALL: // 如果所有状态
                if (mTask.numtodo < mTotalCount) { // 防止总数小于未完成数量
                    mTask.numtodo = mTotalCount;
                }

                handledCount = mTask.numtodo - mTotalCount;

                // 显示未完成数量
                String notHandledStr = "未完成" + mTotalCount + "个";
                tvHandled.setMovementMethod(LinkMovementMethod.getInstance());
                // When nothing is finished, the finished label is hidden and the unfinished text
                // gets no trailing separator.
                if (handledCount == 0) {
                    tvHandled.setVisibility(View.GONE);
                } else {
                    notHandledStr += ", ";
                }

                SpannableString notHandled = new SpannableString(notHandledStr);
                // Index 3 is just past the three-character prefix, so the red span covers only the
                // digits: "未完成12个" colours characters 3 to 5, which are "12".
                notHandled.setSpan(redSpan, 3, notHandledStr.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvHandling.setText(notHandled);
                break;
        }

        // 显示已完成数量
        String handledStr = "已完成";
        if (mResult != null && mType == TYPE_HANDLED) {
            handledStr += "[" + mTask.results.get(mResult + 1) + "]"; // 结果选项的索引包括了“全部”索引为0，所以所有索引要加1
        }

        String handledCountStr = handledStr + handledCount + "个";

        // 创建可点击的Span
        SpannableString completed = new SpannableString(handledCountStr);
        // The clickable span runs from the end of the prefix up to the final "个". For example,
        // "已完成6个" with a prefix of length 3 marks only the character "6".
        completed.setSpan(new TaskClickableSpan(this, mTask, mType == TYPE_ALL, 0), handledStr.length(), handledCountStr.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A prefix longer than three characters means a bracketed result label was appended. That
        // label gets its own clickable span, created with 1 instead of 0 as the last argument.
        if (handledStr.length() > 3) {
            completed.setSpan(new TaskClickableSpan(this, mTask, true, 1), 3, handledStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvHandled.setText(completed);

        // With an assignment filter in unfinished mode, the finished text is replaced by the
        // assignment count and the unfinished label is hidden. An unknown value returns early and
        // leaves the normal labels.
        if (mType == TYPE_ALL && mAssignedType != null) {
            String assignedStr = null;
            switch (mAssignedType) {
                case 0:
                    assignedStr = "未分配";
                    break;
                case 1:
                    assignedStr = "已分配";
                    break;
                case 2:
                    assignedStr = "分配给我的";
                    break;
                default:
                    return;
            }

            // 显示分配情况数量
            String assignedCountStr = assignedStr + mTotalCount + "个";
            SpannableString assigned = new SpannableString(assignedCountStr);
            // Only the digits between the label and "个" are coloured red.
            assigned.setSpan(redSpan, assignedStr.length(), assignedCountStr.indexOf("个"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvHandled.setText(assigned);
            tvHandling.setVisibility(View.GONE);
        }
    }

    private Comparator<ToDo> mComparator = new Comparator<ToDo>() {
        @Override
        public int compare(ToDo lhs, ToDo rhs) {
            return (lhs.status - rhs.status);
        }
    };

    /**
     * Search mode fetches all matches for the keywords in one call. Otherwise it loads one page
     * from mStart with the status, result and assignment filters.
     */
    private void getTodoList() {
        if (mIsInSearchMode) { // 如果在搜索模式
            Call<ToDoResult> call = mTaskService.getSearchTodo(NetworkConfig.getQueryMap(),
                    mKeywords, mTask.id);
            showLoadingDialog();
            call.enqueue(new Callback<ToDoResult>() {
                @Override
                public void onResponse(Call<ToDoResult> call, Response<ToDoResult> response) {
                    LogUtil.d("zhengpp getTodoList onResponse");
                    if (response.body() != null) {
                        LogUtil.d("zhengpp getTodoList onResponse normal");
                        // Search results replace the whole list. mStart, the totals and the labels
                        // are left unchanged.
                        TodoActivity.this.mAdapter.clear();
                        TodoActivity.this.mAdapter.addAllWithoutDuplicate(response.body().list);
                    }
                    TodoActivity.this.dismissLoadingDialog();
                }

                @Override
                public void onFailure(Call<ToDoResult> call, Throwable t) {
                    LogUtil.d("zhengpp getTodoList onFailure");
                    TodoActivity.this.dismissLoadingDialog();

                    TodoActivity.this.showCustomToast(t.getMessage());
                }
            });
        } else {
            // The "assigned to me" filter is not sent as an assignment type. The current user's id
            // goes in muid and the type is sent as null; without a loaded profile both are null.
            Long muid = null;
            Integer assignedType = mAssignedType;
            if (assignedType != null && assignedType == 2) { // 分配给我的
                if (MainTabActivity.sProfile != null)
                    muid = MainTabActivity.sProfile.id;
                LogUtil.d("zheng muid:" + muid);
                assignedType = null;
            }
            Call<ToDoResult> call = mTaskService.getToDoList(NetworkConfig.getQueryMap(),
                    mTask.id, mStart, mType == TYPE_ALL ? 0 : 100, // 根据不同的视图类型，加载未完成或已完成的ToDo
                    mResult, assignedType, muid);
            call.enqueue(new Callback<ToDoResult>() {
                @Override
                public void onResponse(Call<ToDoResult> call, Response<ToDoResult> response) {
                    LogUtil.d("onResponse:" + new Gson().toJson(response.body()));
                    TodoActivity.this.onLoadfinished();
                    ToDoResult result = response.body();
                    if (result != null) {
                        // pagination.next is the start of the next page, and -1 marks the end,
                        // which stops further load-more calls. pagination.total feeds the count
                        // labels.
                        TodoActivity.this.mStart = result.pagination.next;
                        TodoActivity.this.mTotalCount = result.pagination.total;
                        TodoActivity.this.mHandledCount = 0;
                        if (TodoActivity.this.mStart == -1) TodoActivity.this.isHasLoadedAll = true;

                        // Rows are appended to what the adapter already holds, so load-more builds
                        // up pages while duplicates are skipped.
                        TodoActivity.this.mAdapter.addAllWithoutDuplicate(result.list);
                        // Counts are rebuilt before sorting; the filtered count only depends on
                        // which rows are loaded, not their order.
                        updateHandleCount();

                        // Sorts the adapter's list in place by status after each page.
                        Collections.sort(TodoActivity.this.mAdapter.getList(), mComparator);
                    } else TodoActivity.this.isHasLoadedAll = true;
                }

                @Override
                public void onFailure(Call<ToDoResult> call, Throwable t) {
                    TodoActivity.this.onLoadfinished();
                    // A failed request also marks loading as finished, so the list stops asking
                    // for more pages.
                    TodoActivity.this.isHasLoadedAll = true;
                    LogUtil.d("onFailure:" + t.getMessage());
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Paging state is reset before fetching so the request starts from the first page rather
        // than the current mStart.
        resetLoadState();

        getTodoList();
    }

    @Override
    public void onLoadMore() {
        getTodoList();
    }

    private int getHandledToDoCount() {
        int itemCount = mAdapter.getItemCount();
        if (itemCount == 0) return 0;

        List<ToDo> list = mAdapter.getList();

        int count = 0;
        for (ToDo todo: list) {
            if (todo.status == 100)
                count++;
        }

        return count;
    }

    /**
     * Finished mode opens statistics for the task id; unfinished mode opens task settings, whose
     * result replaces mTask.
     */
    @Override
    public void onRightClicked(View v) {
        if (mType == TYPE_HANDLED) {
            Bundle args = new Bundle();
            args.putLong("tid", mTask.id);
            startActivity(TaskStatisticActivity.class, args);
        } else {
            Bundle args = new Bundle();
            args.putString("task", new Gson().toJson(mTask));
            startActivityForResult(SetTaskActivity.class, args, REQUEST_CODE_SET_TASK);
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_search:
                // The flag is cleared before onRefresh so the reload uses the paged, filtered
                // query again; the box is then emptied and the cancel button hidden.
                mIsInSearchMode = false;
                onRefresh();
                Utility.hideSoftInput(TodoActivity.this);
                TodoActivity.this.findViewById(R.id.cancel_search).setVisibility(View.GONE);
                TodoActivity.this.search.setText("");
                break;

            case R.id.iv_todo:
                // The choice comes back to onPopupItemClick under the iv_todo id: index 0 opens
                // the import sources, 1 the removal options, and 2 has no case there.
                ArrayList<String> items = new ArrayList<>();
                items.add("批量导入");
                items.add("批量移出");
                items.add("批量标注");

                CommonPopupListWindow popup = new CommonPopupListWindow(this, ivTodo,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, items, null,
                        R.layout.layout_action_window_popup_list_item);
                popup.setOnPopupItemClickListener(this);
                popup.showAtLocation(findViewById(R.id.activity_root_container), Gravity.CENTER, 0, 0);
                break;

            default:
                super.onClick(v);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Choices are dispatched first by the id of the view the popup was anchored to, then by item
     * index, so the anchor passed when building a popup decides which case handles it.
     */
    @Override
    public void onPopupItemClick(View v, int index) {
        Bundle args = new Bundle();
        ArrayList<String> items = new ArrayList<>();
        switch (v.getId()) {

            case R.id.iv_todo:
                switch (index) {
                    case 0:
                        items.add("从客户导入");
                        items.add("从标签导入");
                        items.add("从目标客户导入");
                        items.add("从注册人员导入");

                        // Anchored on ivImport so the next choice lands in the iv_import case
                        // below.
                        CommonPopupListWindow popup = new CommonPopupListWindow(this, ivImport,
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, items, null,
                                R.layout.layout_action_window_popup_list_item);
                        popup.setOnPopupItemClickListener(this);
                        popup.showAtLocation(findViewById(R.id.activity_root_container), Gravity.CENTER, 0, 0);
                        break;

                    case 1:
                        items.add("重要嘉宾");
                        items.add("注册用户");
                        items.add("其他任务已包含");

                        CommonPopupListWindow popup2 = new CommonPopupListWindow(this, ivRemove,
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, items, null,
                                "当前活动: " + MainTabActivity.sEvent.abbrname);
                        popup2.setOnPopupItemClickListener(this);
                        popup2.showAtLocation(findViewById(R.id.activity_root_container), Gravity.CENTER, 0, 0);
                        break;
                }
                break;

            case R.id.iv_import:
                switch (index) {
                    // Every import source returns under REQUEST_CODE_IMPORT_PERSON with either a
                    // single person or a bulk command. The fourth source in the list has no case
                    // here.
                    case 0:
                        args.putString("title", "搜索用户");
                        args.putString("type", "type_import_persons");
                        startActivityForResult(PersonActivity.class, args, REQUEST_CODE_IMPORT_PERSON);
                        break;

                    case 1: // 按标签添加
                        args.putBoolean("importing", true);

                        startActivityForResult(PersonTagsActivity.class, args, REQUEST_CODE_IMPORT_PERSON);
                        break;

                    case 2: // 目标客户
                        args.putBoolean("importing", true);
                        args.putString("type", "type_target_person");
                        startActivityForResult(PersonActivity.class, args, REQUEST_CODE_IMPORT_PERSON);
                        break;

                }
                break;

            case R.id.iv_remove:
                switch (index) {
                    case 0:
                        break;
                    case 1:

                        break;

                    case 2:

                        break;
                }
                break;

            case R.id.cb_select:
                switch (index) {
                    case 0:
                        ToDo todo = (ToDo) v.getTag();
                        mTaskService.completeTodo(NetworkConfig.getQueryMap(),
                                todo.tid, todo.target, todo.status == 100 ? 0 : 100, todo.memo, (long) todo.duetime,
                                todo.result, todo.uid, todo.target)
                                .enqueue(new Callback<ToDo>() {
                                    @Override public void onResponse(Call<ToDo> call,
                                                                     Response<ToDo> response) {
                                        if (response.body() != null) {
                                            TodoActivity.this.onRefresh();
                                            setResult(RESULT_OK);
                                        }
                                    }

                                    @Override public void onFailure(Call<ToDo> call, Throwable t) {
                                        LogUtil.d("onFailure:" + t.getMessage());
                                    }
                                });
                        break;

                    case 1:
                        CheckBox cbSelect = (CheckBox) v;
                        cbSelect.setChecked(!cbSelect.isChecked());
                        break;

                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Replaces mTask with the server's copy on success and keeps the old one otherwise.
     */
    private void getTask() {
        mTaskService
                .getTask(NetworkConfig.getQueryMap(), mTask.id)
                .enqueue(new Callback<Task>() {
                    @Override public void onResponse(Call<Task> call, Response<Task> response) {
                        if (response.body() != null) {
                            LogUtil.d("zhengpp task:" + response.body());
                            TodoActivity.this.mTask = response.body();
                        }
                    }

                    @Override public void onFailure(Call<Task> call, Throwable t) {

                    }
                });
    }

    /**
     * 分配给指定用户
     */
    private void assignTask(ToDo todo, long muid) {
        mTaskService
                .assignTodo(NetworkConfig.getQueryMap(), todo.tid, todo.target, muid)
                .enqueue(new Callback<ToDo>() {
                    @Override public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                        ToDo todo = response.body();

                    }

                    @Override public void onFailure(Call<ToDo> call, Throwable t) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is dropped here, including codes that would otherwise
        // reach super.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case REQUEST_CODE_CHECK_HANDLED_TODO:
            case 200:
                onRefresh();
                break;

            case REQUEST_CODE_IMPORT_PERSON:
                // The person screens return a single Person under "result" or, for bulk choices, a
                // Command under "method".
                Person person = (Person) data.getSerializableExtra("result");
                // 如果是批量导入
                if (person == null) {
                    Command method = (Command) data.getSerializableExtra("method");
                    addTaskBulk(method); // 执行批量导入操作
                    return;
                } else { // 如果是单个导入
                    mTaskService
                            .addTaskTodo(NetworkConfig.getQueryMap(), mTask.id, person.id)
                            .enqueue(new Callback<ToDo>() {
                                @Override public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                                    if (response.body() != null)
                                        TodoActivity.this.onRefresh();
                                    else {
                                        try {
                                            TodoActivity.this.showCustomToast(response.errorBody().string());
                                        } catch (Exception e) {
                                        }
                                    }
                                }

                                @Override public void onFailure(Call<ToDo> call, Throwable t) {

                                }
                            });
                }
                break;

            case REQUEST_CODE_SET_TASK:
                // Reloads, then swaps in the edited task returned as JSON under "result".
                LogUtil.d("zhengpp REQUEST_CODE_SET_TASK");
                onRefresh();
                mTask = new Gson().fromJson(data.getStringExtra("result"), Task.class);
                break;

            case 410:
                String note = data.getStringExtra("note");
                String image = data.getStringExtra("image");
                int result = data.getIntExtra("result", -1);
                ToDo todo = new Gson().fromJson(data.getStringExtra("todo"), ToDo.class);
                boolean isCompleted = data.getBooleanExtra("complete", false);
                long advanceMuid = todo.uid;
                if (advanceMuid == 0 && MainTabActivity.sProfile != null) advanceMuid = MainTabActivity.sProfile.id;

                // 完成ToDo
                mTaskService
                        .completeTodo(NetworkConfig.getQueryMap(), todo.tid, todo.target,
                                isCompleted ? 100 : 0, note, (long) todo.duetime,
                                result, advanceMuid, todo.target)
                        .enqueue(new Callback<ToDo>() {
                            @Override public void onResponse(Call<ToDo> call, Response<ToDo> response) {
                                if (response.body() != null) {
                                    TodoActivity.this.onRefresh();
                                    setResult(RESULT_OK);
                                }
                            }

                            @Override public void onFailure(Call<ToDo> call, Throwable t) {
                                LogUtil.d("onFailure:" + t.getMessage());
                            }
                        });

                // The result label is prefixed only after the request is sent, so the server memo
                // gets the raw note and only the posted note carries it. For example, options
                // ["A","B"], result 1 and note "x" give "B. x".
                if (result != -1 && mTask.results.size() > 0)
                    note = mTask.results.get(result) + ". " + note; // 把任务状态加在备注前面

                if (isCompleted) { // 如果是完成，则添加备注
                    note = "任务：" + mTask.title + "\n" + note;
                    List<String> images = new ArrayList<>();
                    if (!TextUtils.isEmpty(image)) images.add(image);
                    new NoteController(this, new INoteCallback() {
                        @Override
                        public void onGetNoteList(boolean isSuccess, ArrayList<Note> notes, Pagination pagination, String error) {

                        }

                        @Override
                        public void onPostNote(boolean isSuccess, String error) {

                        }
                    })
                            .postNote(note, 0, todo.getTargeterId(), images);
                } else
                    assignTask(todo, MainTabActivity.sProfile.id);
                break;

            case 607:
                Task task = new Gson().fromJson(data.getStringExtra("result"), Task.class);
                Command command = new Command();
                command.uri = "/v1/task/" + task.id;
                addTaskBulk(command);
                break;

            case 804:
                onRefresh();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Sends the command as JSON, reloads on success and shows the error body otherwise. The
     * confirmation notice is shown right away without waiting for the response, since a large
     * import can finish later and need another refresh.
     */
    private void addTaskBulk(Command command) {
        mTaskService
                .addTaskBulk(NetworkConfig.getQueryMap(), mTask.id,
                        new Gson().toJson(command))
                .enqueue(new Callback<Task>() {
                    @Override
                    public void onResponse(Call<Task> call, Response<Task> response) {
                        if (response.body() != null)
                            TodoActivity.this.onRefresh();
                        else { // 处理错误
                            try {
                                TodoActivity.this.showCustomToast(response.errorBody().string());
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Task> call, Throwable t) {

                    }
                });

        ConfirmActivity.startActivity(this, "数据量大时可能需要几秒的时间，请稍后再次刷新！");
    }
}
