/*
 * Shows one paged list of customers, attendees, admissions, contacts or ticket orders, and the
 * "type" argument stored in mType chooses which. getPersonList picks a controller or
 * ScheduleService by mType and mIsInSearchMode. Each controller answers through one of the
 * callback interfaces implemented here. Those handlers move mPageArray[mCurrentTabPosition] to
 * pagination.next, set isHasLoadedAll at the end, and append rows to mAdapter. The list header is
 * wired in bindHeadView, which sets up search and shows the parts that fit the mode. Adding a
 * customer goes from the floating button's popup through camera, gallery or manual entry to the
 * business-card screens, and onActivityResult reloads the list when they succeed.
 */
package cn.velravo.webexpo.butler.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.LogUtil;
import android.pattern.util.PhotoUtils;
import android.pattern.util.Utility;
import android.pattern.widget.CommonPopupListWindow;
import android.pattern.widget.ExtendEditText;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.AttendeeActivity;
import cn.velravo.webexpo.activity.BusinessCardActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.activity.PersonTagsActivity;
import cn.velravo.webexpo.butler.adapter.OrderAdapter;
import cn.velravo.webexpo.butler.callback.IPotentialPersonCallback;
import cn.velravo.webexpo.butler.controller.PotentialPersonController;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.callback.IAttendeeCallback;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.callback.IPersonCallback;
import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.controller.AttendeeController;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.controller.PersonController;
import cn.velravo.webexpo.controller.RoledexController;
import cn.velravo.webexpo.dialog.BusinessCardParseActivity;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.Command;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.ListResult;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.service.ScheduleService;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;
import network.user.model.Schedule;
import network.user.util.NetworkConfig;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RuntimePermissions
public class PersonFragment extends BaseListFragment
        implements IAttendeeCallback, IPersonCallback,
        IAdmissionCallback, IPotentialPersonCallback,
        View.OnClickListener, IRoledexCallback,
        PersonAdapter.IBindHeadViewCallback,
        IOrderCallback, CommonPopupListWindow.OnPopupItemClickListener {

    /**
     * These values are what callers put in the "type" extra, which newInstance copies into the
     * arguments. Some values differ from their constant names: TYPE_ORDER is "type_ticket" and
     * TYPE_POTENTIAL_PERSON is "type_target_person". Compare against the constants, not the text.
     */
    public static final String TYPE_PERSON = "type_person";
    public static final String TYPE_PERSON_ALL = "type_person_all";
    public static final String TYPE_ROLEDEX = "type_roledex";
    public static final String TYPE_BADGE = "type_badge";
    public static final String TYPE_HOTEL_ALLOCATED = "type_hotel_allocated";
    public static final String TYPE_HOTEL = "type_hotel";
    public static final String TYPE_SEAT_ALLOCATED = "type_seat_allocated";
    public static final String TYPE_SEAT = "type_seat";
    public static final String TYPE_TRAFFIC_ALLOCATED = "type_traffic_allocated";
    public static final String TYPE_TRAFFIC = "type_traffic";
    public static final String TYPE_ORDER = "type_ticket";
    public static final String TYPE_SEARCH = "type_search";
    public static final String TYPE_IMPORT_PERSONS = "type_import_persons";
    public static final String TYPE_SIGN_IN = "type_sign_in";
    public static final String TYPE_SIGN_UP = "type_sign_up";
    public static final String TYPE_POTENTIAL_PERSON = "type_target_person";

    @BindView(R.id.mPullToLoadView)
    PullToLoadViewLocal mPullToLoadView;

    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;

    @BindView(R.id.fab_add_person)
    FloatingActionButton fabAddPerson;

    @BindView(R.id.load_failed_container)
    LinearLayout loadFailedContainer;

    @BindView(R.id.fail_notice)
    TextView failNotice;

    /**
     * Each controller gets this fragment as its callback target, so every request's result comes
     * back through the matching on* method below.
     */
    private PersonController mPersonController = new PersonController(mActivity, this);
    private AttendeeController mAttendeeController = new AttendeeController(mActivity, this);
    private PotentialPersonController mTargetPersonController = new PotentialPersonController(mActivity, this);
    private RoledexController mRoledexController = new RoledexController(mActivity, this);
    private OrderController mOrderController = new OrderController(mActivity, this);
    private AdmissionController mAdmissionController = new AdmissionController(mActivity, this);

    /**
     * Search text. It is set from the "word" argument and from the search box on an IME search
     * action. It is sent with search requests, allocated-list requests and the import command. It
     * may be null when the argument has no "word"; the TextUtils.isEmpty checks treat null as
     * empty.
     */
    private String mKeywords = "";

    // 区分fragment类型
    private String mType = PersonFragment.TYPE_PERSON;
    /**
     * Attendee scope passed to getAttendeeList in badge and sign-in modes; 0 when the argument is
     * missing.
     */
    private int mScope = 0;
    /**
     * -1 when no arguments were given; newInstance fills it from the intent, or from the current
     * MainTabActivity event when the extra is absent.
     */
    private long mEventId = -1;

    /**
     * When true, getPersonList calls the search request of the current mode instead of the plain
     * list. startSearch sets it and cancelSearch clears it.
     */
    public boolean mIsInSearchMode;

    /**
     * This and the other header views below stay null until bindHeadView runs, which is why later
     * handlers check several of them for null.
     */
    ExtendEditText search;
    TextView cancelSearch;

    LinearLayout searchContainer;

    // 人脉
    LinearLayout llConnectionContainer;
    // 标签搜索
    LinearLayout llTagSearchContainer;
    // 重要嘉宾
    LinearLayout llImportantAttendeeContainer;
    LinearLayout llPersonContainer;

    private LinearLayout llImportContainer;
    private TextView tvImportPersons;

    /**
     * 搜索结果头部
     */
    private TextView tvSearchResult;

    /* 我的客户(N人) / 全部客户(N人) */
    TextView tvPersonTitle;

    TextView tvTotalCount;

    /**
     * Payment-status filter, sent to getOrderList only when the order list has an "event_stats"
     * extra. It is public, so it can be set from outside before a refresh.
     */
    public int mPayStatus = 0;

    /**
     * Last total received with a person list; -1 means none yet. bindHeadView uses it to fill the
     * title when the header is bound after the data arrived.
     */
    private int mPersonCount = -1;
    /**
     * Copied from the "importing" argument; in potential-person mode it makes the import row
     * visible.
     */
    private boolean mImporting;

    /**
     * Copies the launching intent's extras into fragment arguments for initViews to read. The
     * event_id default reads MainTabActivity.sEvent.id before getLongExtra runs, so sEvent must be
     * non-null even when the extra is present.
     */
    public static PersonFragment newInstance(Intent data) {
        PersonFragment fragment = new PersonFragment();
        Bundle args = new Bundle();
        args.putString("type", data.getStringExtra("type"));
        args.putLong("event_id", data.getLongExtra("event_id", MainTabActivity.sEvent.id));
        args.putInt("scope", data.getIntExtra("scope", 0));
        args.putString("word", data.getStringExtra("word"));
        args.putBoolean("importing", data.getBooleanExtra("importing", false));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates into mView and binds ButterKnife here so the @BindView fields are filled. The
        // view returned is whatever the base class's onCreateView gives back.
        mView = inflater.inflate(R.layout.fragment_person, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Reads the arguments first because the adapter takes mEventId and mType when it is built.
     * Missing arguments leave the defaults: TYPE_PERSON, event -1, scope 0. It then sets the title
     * and top-bar action for the mode.
     */
    @Override
    protected void initViews() {
        super.initViews();
        if (getArguments() != null) {
            mType = getArguments().getString("type", PersonFragment.TYPE_PERSON);
            mEventId = getArguments().getLong("event_id", -1);
            mScope = getArguments().getInt("scope", 0);
            mKeywords = getArguments().getString("word");
            mImporting = getArguments().getBoolean("importing");
        }

        // PersonAdapter is the default. Only TYPE_ORDER replaces it below with OrderAdapter,
        // dropping this instance.
        mAdapter = new PersonAdapter(mActivity, new ArrayList<>(), mEventId, mType, this);
        switch (mType) {
            case TYPE_PERSON:
                break;
            case TYPE_SEARCH:
            case TYPE_IMPORT_PERSONS:
                mActivity.setTitle("搜索客户");
                break;
            case TYPE_PERSON_ALL:
                break;
            case TYPE_POTENTIAL_PERSON:
                break;
            case TYPE_ORDER:
                mActivity.setTitle("票务订单");
                mAdapter = new OrderAdapter(mActivity, new ArrayList<>(), mEventId, this);
                // "转发" appears only without an "event_stats" extra. getPersonList uses the same
                // test to load the "uid" user's recommended orders instead of the event's order
                // list.
                if (TextUtils.isEmpty(mActivity.getIntent().getStringExtra("event_stats"))) {
                    mActivity.mTopView.setRightText("转发");
                }
                break;
            case TYPE_BADGE:
                mActivity.setTitle("制证人员");
                break;
            case TYPE_HOTEL_ALLOCATED:
                break;
            case TYPE_HOTEL:
            case TYPE_SEAT:
            case TYPE_TRAFFIC:
                mActivity.mTopView.setRightBackground(R.drawable.friend_add);
                break;
        }
    }

    /**
     * Receives the header row's holder through PersonAdapter.IBindHeadViewCallback. It is the only
     * place the header fields are assigned.
     */
    @Override
    public void bindHeadView(RecyclerViewHolder holder) {

        tvTotalCount = (TextView) holder.get(R.id.tv_total_count);
        search = (ExtendEditText) holder.get(R.id.search);
        cancelSearch = (TextView) holder.get(R.id.cancel_search);
        searchContainer = (LinearLayout) holder.get(R.id.search_container);
        // Same test as the "转发" action: in the user-order view the search box is hidden.
        if (TextUtils.equals(mType, PersonFragment.TYPE_ORDER) && TextUtils.isEmpty(mActivity.getIntent().getStringExtra("event_stats"))) {
            searchContainer.setVisibility(View.GONE);
        }
        llConnectionContainer = (LinearLayout) holder.get(R.id.ll_connection_container);
        llTagSearchContainer = (LinearLayout) holder.get(R.id.ll_tag_search_container);
        llImportantAttendeeContainer = (LinearLayout) holder.get(R.id.ll_important_attendee_container);
        tvPersonTitle = (TextView) holder.get(R.id.tv_person_title);
        llPersonContainer = (LinearLayout) holder.get(R.id.ll_person_container);
        llImportContainer = (LinearLayout) holder.get(R.id.ll_import_container);
        tvImportPersons = (TextView) holder.get(R.id.tv_import_persons);
        tvSearchResult = (TextView) holder.get(R.id.tv_search_result);

        cancelSearch.setOnClickListener(this);
        search.setHint("搜索客户／手机号／姓名／公司");
        // Only the IME search action starts a search. Empty text shows a toast and returns false,
        // so the action counts as unhandled. Otherwise mKeywords takes the box text, the search
        // starts and the keyboard closes.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mKeywords = v.getText().toString();
                    if (TextUtils.isEmpty(mKeywords)) {
                        showCustomToast("请输入搜索内容");
                        return false;
                    } else {
                        startSearch();
                        Utility.hideSoftInput(mActivity);
                        return true;
                    }
                }
                return false;
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each mode shows its own header parts. TYPE_POTENTIAL_PERSON has no break: after
        // optionally showing the import row it runs the TYPE_ORDER branch. That branch returns, so
        // for both modes the count title and the click listeners further down are not set here.
        switch (mType) {
            case TYPE_PERSON:
                llPersonContainer.setVisibility(View.VISIBLE);
                // The add button is made visible only in TYPE_PERSON mode; its click listener is
                // attached further down.
                fabAddPerson.setVisibility(View.VISIBLE);
                break;
            case TYPE_POTENTIAL_PERSON:
                if (mImporting) {
                    llImportContainer.setVisibility(View.VISIBLE);
                }
            case TYPE_ORDER:
                search.setHint("手机号/姓名/Email");
                if (llImportContainer != null) {
                    llImportContainer.setVisibility(View.VISIBLE);
                }
                if (tvImportPersons != null) {
                    tvImportPersons.setVisibility(View.GONE);
                }
                if (tvSearchResult != null) {
                    tvSearchResult.setText("0个订单");
                }
                return;
            case TYPE_IMPORT_PERSONS:
            case TYPE_BADGE:
                llImportContainer.setVisibility(View.VISIBLE);
                break;
            case TYPE_PERSON_ALL:
                mActivity.setTitle("全部客户");
                break;
        }

        // Applies a count that arrived before the header was bound, with the same flavor-based
        // wording as updatePersonList. For example, mPersonCount 12 in the exhibition-butler
        // flavor gives "全部客户(12人)".
        if (mPersonCount != -1) {
            if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
                tvPersonTitle.setText("全部客户(" + mPersonCount + "人)");
            } else {
                tvPersonTitle.setText("我的客户(" + mPersonCount + "人)");
            }
        }

        llConnectionContainer.setOnClickListener(this);
        llTagSearchContainer.setOnClickListener(this);
        llImportantAttendeeContainer.setOnClickListener(this);
        fabAddPerson.setOnClickListener(this);

        tvImportPersons.setOnClickListener(this);
    }

    /**
     * Sets the flag before onRefresh so getPersonList takes the search branch. The cancel button
     * is shown only when the box exists and has text. When called from initEvents the header may
     * not be bound yet, so search can still be null.
     */
    private void startSearch() {
        mIsInSearchMode = true;

        if (search != null && !TextUtils.isEmpty(search.getText())) {
            cancelSearch.setVisibility(View.VISIBLE);
        }
        onRefresh();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // 根据关键词，直接进行搜索
        if (!TextUtils.isEmpty(mKeywords)) {
            startSearch();
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click carries the extras for whichever screen is opened.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.fab_add_person:
                ArrayList<String> data = new ArrayList<>();
                data.add("相机");
                data.add("相册");
                data.add("手动添加");

                // The popup lists camera, gallery and manual entry in that order. onPopupItemClick
                // receives the chosen position as 0, 1 or 2.
                CommonPopupListWindow window = new CommonPopupListWindow(mActivity, v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, data, null, R.layout.layout_action_window_popup_list_item);
                window.setOnPopupItemClickListener(this);
                window.showAtLocation(findViewById(R.id.ll_person_root_container), Gravity.CENTER, 0, 0);

                // When the device maker is "Xiaomi", the main tab activity is also asked to
                // request permissions while the popup is showing.
                if (TextUtils.equals(Build.MANUFACTURER, "Xiaomi")) {
                    MainTabActivity.sInstance.requestPermissions();
                }
                break;
            case R.id.ll_important_attendee_container:
                bundle.putString("title", "重要嘉宾");
                bundle.putBoolean("show_alphabet", true);
                startActivity(AttendeeActivity.class, bundle);
                break;
            case R.id.ll_tag_search_container:
                startActivity(PersonTagsActivity.class);
                break;
            case R.id.ll_connection_container:
                bundle.putString("type", PersonFragment.TYPE_ROLEDEX);
                startActivity(PersonActivity.class, bundle);
                break;
            case R.id.cancel_search:
                cancelSearch();
                break;
            case R.id.tv_import_persons:
                // Import needs keywords and more than one adapter row. The prompt counts one row
                // fewer than the adapter, so 11 rows ask to import 10 customers. A confirmation
                // comes back to onActivityResult with request code 400.
                if (mAdapter.getItemCount() <= 1 || TextUtils.isEmpty(mKeywords)) {
                    return;
                }
                ConfirmActivity.startActivity(this, "确定导入" + (mAdapter.getItemCount() - 1) + "个客户？", "确定", "取消", 400);
                break;
        }
    }

    /**
     * Opens the screen that turns filePath into a customer. With singleton true it opens the card
     * form: request 127, camera off, "from" 2. With false it opens the card parser: request 126.
     * Both come back to onActivityResult, which reloads the list on success.
     */
    private void addNewPerson(boolean singleton) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "添加客户");
        bundle.putString("filePath", filePath);

        if (singleton) {
            bundle.putBoolean("camera", false);
            bundle.putInt("from", 2);
            startActivityForResult(BusinessCardActivity.class, bundle, 127);
        } else {
            startActivityForResult(BusinessCardParseActivity.class, bundle, 126);
        }
    }

    /**
     * Position 0 takes a photo and keeps its path in filePath; onActivityResult handles that
     * return under request code 1. Position 1 goes through the permission check before the gallery
     * opens. Position 2 clears filePath, so the manual form opens with no image.
     */
    @Override
    public void onPopupItemClick(View view, int pos) {
        switch (pos) {
            case 0:
                filePath = PhotoUtils.takePicture(this);
                break;
            case 1:
                PersonFragmentPermissionsDispatcher.selectPictureWithPermissionCheck(this);
                break;
            case 2:
                filePath = null;
                addNewPerson(true);
                break;
        }
    }

    /**
     * Reached through PersonFragmentPermissionsDispatcher.selectPictureWithPermissionCheck, which
     * runs it once storage-read and camera permissions are granted. It is a single pick, so the
     * first item is the chosen image, and its path goes to the card parser.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void selectPicture() {
        AndroidImagePicker.getInstance().pickSingle(mActivity, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                filePath = items.get(0).path;
                addNewPerson(false);
            }
        });
    }

    /**
     * Clears search mode before refreshing so the plain list reloads. It then hides the keyboard
     * and the cancel button.
     */
    private void cancelSearch() {
        mIsInSearchMode = false;
        search.setText("");
        onRefresh();//加载数据
        Utility.hideSoftInput(mActivity);
        findViewById(R.id.cancel_search).setVisibility(View.GONE);
    }

    /**
     * Results other than RESULT_OK are dropped, except from the card parser. A parse that did not
     * finish (126) falls back to the card form (127) without an image path. That form's result
     * comes back here as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            // 名片解析未完成，转到手动填写
            if (requestCode == 126) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 2);
                startActivityForResult(BusinessCardActivity.class, bundle, 127);
            }
            return;
        }
        switch (requestCode) {
            // 拍照返回
            case 1:
                // Sends the photo path saved by onPopupItemClick to the card parser.
                addNewPerson(false);
                break;
            // 解析成功返回
            case 126:
                // 创建成功返回
            case 127:
                // A parsed or manually created customer becomes visible by reloading the list from
                // the current page state.
                onRefresh();
                break;
            case 400:
                // After the import is confirmed, the host activity finishes with RESULT_OK. Its
                // result carries, in the "method" extra, a Command with the person-search URI and
                // the current keywords.
                Intent intent = new Intent();
                Command command = new Command();
                command.uri = "/v1/search/person";
                command.param.put("word", mKeywords);
                intent.putExtra("method", command);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
                break;
            default:
                // Other request codes go to the base class unchanged.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public void onRefresh() {
        resetLoadState();
        getPersonList();
    }

    /**
     * 获取日程安排并转为人员列表
     */
    private void handleGuestManage(int type) {
        WebExpoApplication.retrofit.create(ScheduleService.class)
                .getPersonScheduleList(NetworkConfig.getQueryMap(), mPageArray[mCurrentTabPosition],
                        NetworkConfig.COUNT_PER_PAGE, null, type, MainTabActivity.sEvent.id)
                .enqueue(new Callback<ListResult<Schedule>>() {
                    @Override
                    public void onResponse(Call<ListResult<Schedule>> call, Response<ListResult<Schedule>> response) {
                        ListResult<Schedule> result = response.body();
                        if (result != null) {
                            ArrayList list = new ArrayList<>();
                            for (Schedule schedule : result.list) {
                                list.add(schedule.toPerson());
                            }
                            // Passes true because a body arrived; the schedule page's pagination
                            // then sets the next page and the end of the list.
                            updatePersonList(true, list, result.pagination);
                        }
                    }

                    @Override
                    public void onFailure(Call<ListResult<Schedule>> call, Throwable t) {
                    }
                });
    }

    @Override
    public void onLoadMore() {
        getPersonList();
    }

    /**
     * 获取列表人员
     */
    private void getPersonList() {
        // -1 means no owner filter; only the TYPE_PERSON branch sets a user id.
        long id = -1;
        switch (mType) {
            case TYPE_PERSON:
                // In TYPE_PERSON, with a known profile and a flavor other than exhibition butler,
                // the list is limited to the user's own id. The case then falls through to share
                // the TYPE_PERSON_ALL request.
                if (TextUtils.equals(TYPE_PERSON, mType) && MainTabActivity.sProfile != null && Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
                    id = MainTabActivity.sProfile.id;
                }
            case TYPE_PERSON_ALL:
                if (mIsInSearchMode) {
                    // getMulti passes 1 only while the title reads "全部客户", which bindHeadView sets
                    // for TYPE_PERSON_ALL. Otherwise it passes -1.
                    mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords, id, getMulti());
                } else {
                    mPersonController.getPersonList(mPageArray[mCurrentTabPosition], id);
                }
                break;
            case TYPE_POTENTIAL_PERSON:
                if (mIsInSearchMode) {
                    // Searching in potential-person mode uses the general person search; its
                    // result arrives in onSearchPerson, not onGetPotentialPersonList.
                    mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords, -1, getMulti());
                } else {
                    mTargetPersonController.getPotentialPersonList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mEventId);
                }
                break;
            case TYPE_SEARCH:
            case TYPE_IMPORT_PERSONS:
                mPersonController.searchPerson(mPageArray[mCurrentTabPosition], "", mKeywords, -1, getMulti());
                break;
            case TYPE_BADGE:
                // Badge mode has no search branch and always requests the plain attendee list.
                mAttendeeController.getAttendeeList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mScope, 1000, mEventId, -1, 1);
                break;
            case TYPE_ROLEDEX:
                if (mIsInSearchMode) {
                    // Contact search takes no page. Its handler replaces the whole list and marks
                    // it fully loaded.
                    mRoledexController.searchOrganizationRoledex(HttpConfig.COUNT_PER_PAGE, mKeywords);
                } else {
                    mRoledexController.getOrganizationRoledexList(mPageArray[mCurrentTabPosition], HttpConfig.COUNT_PER_PAGE);
                }
                break;
            case TYPE_SIGN_IN:
                if (mIsInSearchMode) {
                    mAttendeeController.searchAttendee(mPageArray[mCurrentTabPosition], 0, mEventId, mKeywords);
                } else {
                    mAttendeeController.getAttendeeList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mScope, 1000, mEventId, 100, -1);
                }
                break;
            case TYPE_SIGN_UP:
                if (mIsInSearchMode) {
                    mAdmissionController.searchAdmission(mPageArray[mCurrentTabPosition], 0, mEventId, mKeywords);
                } else {
                    mAdmissionController.getAdmissionList(mPageArray[mCurrentTabPosition], mEventId, -1, -1, 1, -1, 0, -1);
                }
                break;
            case TYPE_HOTEL:
                handleGuestManage(5);
                break;
            case TYPE_SEAT:
                handleGuestManage(7);
                break;
            case TYPE_TRAFFIC:
                // Traffic sends two schedule requests for the same page, types 2 and 1, and both
                // responses are appended. Duplicate rows are kept because maybeDuplicated returns
                // true for TYPE_TRAFFIC.
                handleGuestManage(2);
                handleGuestManage(1);
                break;
            case TYPE_HOTEL_ALLOCATED:
                // Allocated hotel, seat and traffic lists are fetched whole with the keywords.
                // Their handlers clear the adapter and mark everything loaded.
                mAttendeeController.getHotelList(mEventId, mKeywords);
                break;
            case TYPE_SEAT_ALLOCATED: {
                mAttendeeController.getSeatList(mEventId, mKeywords);
                break;
            }
            case TYPE_TRAFFIC_ALLOCATED:
                mAttendeeController.getTrafficList(mEventId, mKeywords);
                break;
            case TYPE_ORDER:
                if (mIsInSearchMode) {
                    mOrderController.searchOrder(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mEventId, mKeywords);
                } else {
                    // Without "event_stats" the list shows recommended orders for the "uid" extra,
                    // or -1 when absent. With it, the list shows the event's orders filtered by
                    // mPayStatus.
                    if (TextUtils.isEmpty(mActivity.getIntent().getStringExtra("event_stats"))) {
                        mOrderController.getUserOrderRcmdsList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mEventId, -1, mActivity.getIntent().getLongExtra("uid", -1));
                    } else {
                        mOrderController.getOrderList(mPageArray[mCurrentTabPosition], NetworkConfig.COUNT_PER_PAGE, mEventId, -1, -1, mPayStatus);
                    }
                }
                break;
        }
    }

    /**
     * 标题为“全部客户”时返回1，否则返回-1
     */
    private int getMulti() {
        CharSequence title = mActivity.getTitle();
        if (TextUtils.equals(title, "全部客户")) {
            return 1;
        }
        return -1;
    }

    /**
     * 内容是否可能重复
     */
    private boolean maybeDuplicated() {
        switch (mType) {
            case TYPE_TRAFFIC:
                return true;
            case TYPE_SEAT:
                return true;
            case TYPE_HOTEL:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onGetPersonList(boolean result, ArrayList<Profile> list, Pagination pagination, String errMsg) {
        LogUtil.d("zheng onGetPersonList result:" + result);
        updatePersonList(result, list, pagination);
    }

    @Override
    public void onSearchPerson(boolean result, ArrayList<Profile> list, Pagination pagination, String errMsg) {
        updatePersonList(result, list, pagination);
        if (tvSearchResult != null) {
            tvSearchResult.setText("搜索到" + pagination.total + "个客户");
        }
    }

    /**
     * Does nothing before the header is bound, without pagination, or when hosted by
     * MainTabActivity.sInstance. Otherwise a total of 25 shows "客户(25人)".
     */
    private void updateTotalCount(Pagination pagination) {
        if (tvTotalCount == null || pagination == null) {
            return;
        }
        // 如果是主页，不显示**客户(**人)
        if (mActivity == MainTabActivity.sInstance) {
            return;
        }
        tvTotalCount.setVisibility(View.VISIBLE);
        tvTotalCount.setText("客户(" + pagination.total + "人)");
    }

    /**
     * Shared by person lists, person search and schedule pages. onLoadfinished runs first whatever
     * the result, and a failure changes nothing else. On success it stores the next page and marks
     * the end when next is -1. It also caches the total in mPersonCount for a later bindHeadView
     * and appends the rows.
     */
    private void updatePersonList(boolean result, ArrayList<Profile> list, Pagination pagination) {
        onLoadfinished();

        if (result) {
            LogUtil.d("zhengzjpp totalcount:" + pagination.total);
            updateTotalCount(pagination);
            // This becomes the page the next onLoadMore requests.
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            mPersonCount = pagination.total;
            if (tvPersonTitle != null) {
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.EXHIBITION_BUTLER) {
                    tvPersonTitle.setText("全部客户(" + mPersonCount + "人)");
                } else {
                    tvPersonTitle.setText("我的客户(" + mPersonCount + "人)");
                }
            }

            if (mAdapter != null) {
                if (maybeDuplicated()) {
                    mAdapter.addAll(list);
                } else {
                    mAdapter.addAllWithoutDuplicate(list);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onGetAttendeeList(boolean result, ArrayList<Attendee> list, Pagination pagination, int scope, long id, int status, String errMsg) {
        updateTotalCount(pagination);
        if (pagination == null) {
            LogUtil.d("peterzj pagination is null");
        } else {
            LogUtil.d("peterzj pagination total:" + pagination.total);
        }

        onLoadfinished();

        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            switch (mType) {
                case PersonFragment.TYPE_PERSON:
                    break;
                case PersonFragment.TYPE_TRAFFIC:
                case PersonFragment.TYPE_HOTEL:
                case PersonFragment.TYPE_SEAT:
                case PersonFragment.TYPE_SIGN_UP:
                    mActivity.setTitle("注册来宾");
                    break;
                case PersonFragment.TYPE_SIGN_IN:
                    mActivity.setTitle("来宾签到");
                    mActivity.mTopView.setRightText("签到地点");
                    break;
                case PersonFragment.TYPE_BADGE:
                    mActivity.setTitle("制证人员");
                    break;
            }
            mAdapter.addAllWithoutDuplicate(list);
        }
    }

    @Override
    public void onGetPersonProfile(boolean result, Profile profile, String errMsg) {

    }

    @Override
    public void onAddPotentialPerson(boolean result, Profile profile, String errMsg) {

    }

    @Override
    public void onDeletePotentialPerson(boolean result, String errMsg) {

    }

    @Override
    public void onJudgePotentialPerson(boolean result, int status, String errMsg) {

    }

    @Override
    public void onGetPotentialPersonList(boolean result, ArrayList<PotentialPerson> list, Pagination pagination, String errMsg) {
        onLoadfinished();

        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            mActivity.setTitle("目标观众(" + pagination.total + "人)");
            mAdapter.addAllWithoutDuplicate(list);
        }
    }

    @Override
    public void onGetRoledexList(boolean result, ArrayList<Roledex> list, String errMsg) {

    }

    @Override
    public void onGetAttendeeSeatList(boolean result, ArrayList<Attendee> list, String errMsg) {
        onLoadfinished();
        isHasLoadedAll = true;

        if (result) {
            mActivity.setTitle("已分座位(" + list.size() + "人)");
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(list);
        } else {
            showCustomToast(errMsg);
        }
    }


    @Override
    public void onGetAttendeeHotelList(boolean result, ArrayList<Attendee> list, String errMsg) {
        onLoadfinished();
        isHasLoadedAll = true;

        if (result) {
            mActivity.setTitle("已分酒店(" + list.size() + "人)");
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(list);
        } else {
            showCustomToast(errMsg);
        }
    }

    @Override
    public void onGetAttendeeTrafficList(boolean result, ArrayList<Attendee> list, String errMsg) {
        onLoadfinished();
        isHasLoadedAll = true;

        if (result) {
            mActivity.setTitle("已分交通(" + list.size() + "人)");
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(list);
        } else {
            showCustomToast(errMsg);
        }
    }

    @Override
    public void onSearchOrganizationRoledex(boolean result, ArrayList<Profile> list, String errMsg) {
        onLoadfinished();
        isHasLoadedAll = true;

        if (result) {
            mAdapter.clear();
            mActivity.setTitle("人脉用户(" + list.size() + "人)");
            mAdapter.addAllWithoutDuplicate(list);
        } else {
            showCustomToast(errMsg);
        }
    }

    @Override
    public void onGetOrganizationRoledexList(boolean result, ArrayList<Profile> list, Pagination pagination, String errMsg) {
        onLoadfinished();
        if (result) {
            if (pagination != null) {
                mPageArray[mCurrentTabPosition] = pagination.next;
                mActivity.setTitle("人脉用户(" + pagination.total + "人)");
            }
            if (mPageArray[mCurrentTabPosition] == -1 || pagination == null) {
                isHasLoadedAll = true;
            }
            mAdapter.addAllWithoutDuplicate(list);
        } else {
            showCustomToast(errMsg);
        }
    }

    @Override
    public void onGetPersonDetail(boolean result, Person person, String errMsg) {

    }

    @Override
    public void onSearchAttendee(boolean result, ArrayList<Attendee> list, Pagination pagination, String errMsg) {
        onLoadfinished();

        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            mAdapter.addAllWithoutDuplicate(list);
        }
    }

    @Override
    public void onSetPerson(boolean result, Person person, String errMsg) {

    }

    @Override
    public void onSetRoledex(boolean result, Roledex roledex, String errMsg) {

    }

    @Override
    public void onDeleteRoledex(boolean resut, String errMsg) {

    }

    @Override
    public void onGetAttendeeDetail(boolean result, Attendee attendee, String errMsg) {

    }

    @Override
    public void onUpdateBusinessCard(boolean result, Roledex roledex, String errMsg) {

    }

    @Override
    public void onFeedback(boolean result, String errMsg) {

    }

    @Override
    public void onGetUserList(boolean result, ArrayList<Profile> list, Pagination pagination, String errMsg) {

    }

    @Override
    public void onAddAttendee(boolean result, Attendee attendee, String errMsg) {

    }

    @Override
    public void onApplyAttendee(boolean result, Attendee attendee, String errMsg) {

    }

    @Override
    public void onGetUserOrderList(boolean result, ArrayList<OrderDetail> list, Pagination pagination, String errMsg) {

    }

    @Override
    public void onCreateOrder(boolean result, OrderDetail detail, String errMsg) {

    }

    @Override
    public void onGetOrderDetail(boolean result, OrderDetail detail, String errMsg) {

    }

    @Override
    public void onGetOrderCatalogList(boolean result, ArrayList<Catalog> list, String errMsg) {

    }

    @Override
    public void onGetUserAttendeeList(boolean result, ArrayList<EventItem> list, String errMsg) {

    }

    @Override
    public void onCheckInAttendee(boolean result, Person person, String errMsg, String tips) {

    }

    @Override
    public void onRegisterAdmission(boolean result, Admission admission, String errMsg) {

    }

    @Override
    public void onDeleteUserAttendee(boolean result, String errMsg) {

    }

    @Override
    public void onSearchOrder(boolean result, ArrayList<OrderDetail> list, Pagination pagination, String errMsg) {
        onGetOrderList(result, list, pagination, errMsg);
    }

    @Override
    public void onGetOrderList(boolean result, ArrayList<OrderDetail> list, Pagination pagination, String errMsg) {
        onLoadfinished();

        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            LogUtil.d("onGetOrderList");

            mAdapter.addAllWithoutDuplicate(list);

            if (tvSearchResult != null) {
                tvSearchResult.setText(pagination.total + "个订单");
            }
            // The check runs after appending, so an empty first page shows "没有数据" and any later
            // rows hide it.
            if (mAdapter.getItemCount() == 0) {
                if (tvNoContent != null) {
                    tvNoContent.setText("没有数据");
                    tvNoContent.setVisibility(View.VISIBLE);
                }
            } else {
                if (tvNoContent != null) {
                    tvNoContent.setVisibility(View.GONE);
                }
            }
        } else {
            showCustomToast(errMsg);
        }
    }

    @Override
    public void onCreateAdmission(boolean result, Admission admission, String errMsg) {

    }

    @Override
    public void onUpdatePersonAdmission(boolean result, Admission admission, String errMsg) {

    }

    @Override
    public void onGetAdmissionList(boolean result, List<Admission> list, Pagination pagination, String errMsg) {
        onLoadfinished();

        if (result) {
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            updateTotalCount(pagination);
            int type = -1;
            switch (mType) {
                case TYPE_TRAFFIC:
                case TYPE_HOTEL:
                case TYPE_SEAT:
                case TYPE_SIGN_UP:
                    type = 1;
                    break;
            }
            switch (type) {
                case 1:
                    mActivity.setTitle("注册来宾");
                    if (list != null && list.size() > 0) {
                        List<Profile> p = new ArrayList<>();
                        for (Admission a : list) {
                            p.add(a.toPerson());
                        }
                        mAdapter.addAllWithoutDuplicate(p);
                    }
                    break;
                default:
                    mAdapter.addAllWithoutDuplicate(list);
                    break;
            }
        }
    }

    @Override
    public void onRegisterAdmissionWithTicket(boolean result, Admission admission, String errMsg) {

    }
}
