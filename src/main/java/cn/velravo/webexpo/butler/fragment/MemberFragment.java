/*
 * Shows three paged member lists in one tabbed screen and opens detail, order and import screens
 * from them. Each tab position 0, 1 or 2 indexes its own adapter in mMemberAdapters and its own
 * pagination in mPaginations, and selecting a tab swaps that adapter into mAdapter. A refresh
 * resets the load state and asks MemberService for the selected tab's current page; the callback
 * hands the result to updateMemberList, which records the pagination and appends rows. Screens
 * started for a result report back through onActivityResult, where an OK result triggers a
 * refresh, after first registering the chosen person on the server when one was imported.
 */
package cn.velravo.webexpo.butler.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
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
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.adapter.PersonAdapter;
import cn.velravo.webexpo.butler.activity.AddMemberOrderActivity;
import cn.velravo.webexpo.butler.activity.MemberDetailActivity;
import cn.velravo.webexpo.butler.activity.PersonActivity;
import cn.velravo.webexpo.butler.adapter.ButlerExhibitorAdapter;
import cn.velravo.webexpo.butler.adapter.MemberOrderAdapter;
import cn.velravo.webexpo.butler.model.BoothOrder;
import cn.velravo.webexpo.butler.model.MemberOrder;
import cn.velravo.webexpo.butler.model.MemberPerson;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.fragment.base.BaseExhibitorSearchFragment;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.service.MemberService;
import cn.velravo.webexpo.util.BaseListResponse;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberFragment extends BaseExhibitorSearchFragment implements View.OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult: 503
     * for importing a person, 504 for a target member's detail screen, 505 for the order editor.
     */
    public static final int REQUEST_CODE_ADD_MEMBER = 503;
    public static final int REQUEST_CODE_DELETE_MEMBER = 504;
    public static final int REQUEST_CODE_ADD_MEMBER_ORDER = 505;

    /**
     * Tab positions, in the order the tabs are added in initViews; they also serve as indexes into
     * mMemberAdapters, mPaginations and mPageArray.
     */
    private static final int MEMBER_TARGET = 0;
    private static final int MEMBER_TRACK = 1;
    private static final int MEMBER_SIGN = 2;
    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.tl_top_bar_center)
    TabLayout tlTopBarCenter;
    @BindView(R.id.mPullToLoadView)
    PullToLoadViewLocal mPullToLoadView;
    @BindView(R.id.fail_notice)
    TextView failNotice;
    @BindView(R.id.load_failed_container)
    LinearLayout loadFailedContainer;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * Read once from MainTabActivity.sEvent when the fragment is constructed; its id is handed to
     * the target-member adapter.
     */
    private EventItem mEvent = MainTabActivity.sEvent;
    /**
     * One adapter per tab, filled in initViews; the three slots match the three tabs.
     */
    private BaseRecyclerViewAdapter[] mMemberAdapters = new BaseRecyclerViewAdapter[3];
    private MemberService mMemberService = WebExpoApplication.retrofit.create(MemberService.class);

    private String mKeywords;
    /**
     * Last pagination received per tab; a slot stays null until that tab's first successful load,
     * and the tab listener shows a null slot as a count of zero.
     */
    private Pagination[] mPaginations = new Pagination[3];
    /**
     * Cleared when the search is cancelled in onClick.
     */
    public boolean mIsInSearchMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound before super.onCreateView runs, so the bound fields are
        // already set when the superclass method executes; its return value is passed through.
        mView = inflater.inflate(R.layout.fragment_member, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {

        // mTabCount and all three adapters are set before super.initViews() is called, so they are
        // in place whenever the superclass reads them.
        mTabCount = 3;

        mMemberAdapters[MEMBER_TARGET] = new PersonAdapter(mActivity, new ArrayList(), mEvent.id, "type_person", null);
        mMemberAdapters[MEMBER_TRACK] = new MemberOrderAdapter(mActivity, new ArrayList<MemberOrder>());
        mMemberAdapters[MEMBER_SIGN] = new MemberOrderAdapter(mActivity, new ArrayList<MemberOrder>());

        mMemberAdapters[MEMBER_TARGET].setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer position, Object values) {
                // Target rows carry PotentialPerson values; the person is passed to the detail
                // screen as JSON under the key "person".
                PotentialPerson potentialPerson = (PotentialPerson) values;
                Bundle bundle = new Bundle();
                bundle.putString("person", new Gson().toJson(potentialPerson));
                startActivityForResult(MemberDetailActivity.class, bundle, REQUEST_CODE_DELETE_MEMBER);
            }
        });
        // Track rows and signed rows both hold MemberOrder values and open the same order editor.
        mMemberAdapters[MEMBER_TRACK].setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer position, Object values) {
                editMemberOrder((MemberOrder) values);
            }
        });
        mMemberAdapters[MEMBER_SIGN].setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parent, Integer position, Object values) {
                editMemberOrder((MemberOrder) values);
            }
        });
        super.initViews();

        search.setHint("搜索公司名字");

        String[] tabs = {"目标会员", "跟踪会员", "签约会员"};
        for (int i = 0; i < tabs.length; i++) {
            tlTopBarCenter.addTab(tlTopBarCenter.newTab().setText(tabs[i]));
        }

        // On selection, the add button shows only on the target tab, the tab's adapter becomes
        // mAdapter, and the count label is rebuilt from that tab's stored pagination. For example,
        // selecting position 1 after a load with total 8 hides the add button and shows 共8家;
        // before any load it shows 共0家.
        tlTopBarCenter.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                int position = tab.getPosition();
                if (position == MEMBER_TARGET) {
                    ivAdd.setVisibility(View.VISIBLE);
                } else {
                    ivAdd.setVisibility(View.GONE);
                }
                mAdapter = mMemberAdapters[position];

                if (mPaginations[position] == null) {
                    tvExhibitorCount.setText("共0家");
                } else {
                    tvExhibitorCount.setText("共" + mPaginations[position].total + "家");
                }
                // Runs after the swap, so it works with the newly selected tab's adapter.
                initPullLoadView();
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Starts on the target tab's adapter, matching the first tab added above.
        mAdapter = mMemberAdapters[0];
    }

    /**
     * The order goes to the editor as JSON under the key "order"; an OK result from the editor
     * refreshes the list.
     */
    private void editMemberOrder(MemberOrder memberOrder) {
        Bundle bundle = new Bundle();
        bundle.putString("order", new Gson().toJson(memberOrder));
        startActivityForResult(AddMemberOrderActivity.class, bundle, REQUEST_CODE_ADD_MEMBER_ORDER);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The back text is made visible here; this fragment handles clicks on it and on the add
        // button in onClick.
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
    }

    @Override
    protected void initSearchView() {
        super.initSearchView();

        // Set after super.initSearchView(), so any hint the superclass sets is replaced by this
        // one.
        search.setHint("搜索公司名字");

        cancelSearch.setOnClickListener(this);
        search.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // resetLoadState runs before loadMemberList, so the request reads mPageArray after the
        // reset.
        resetLoadState();
        loadMemberList();
    }

    /**
     * Shared completion step for all three loads; onLoadfinished runs first whatever the outcome.
     * On success, memberType picks the slot in mPaginations and mPageArray to update,
     * pagination.next becomes the page for the next request, and a next of -1 marks the list fully
     * loaded. Rows are appended to mAdapter with duplicates skipped, and the count label shows the
     * total plus the selected tab's name. On failure only the message is shown.
     */
    private void updateMemberList(int memberType, boolean success, ArrayList data, Pagination pagination, String msg) {
        onLoadfinished();

        if (success) {
            mPaginations[memberType] = pagination;
            mPageArray[memberType] = pagination.next;
            if (pagination.next == -1) {
                isHasLoadedAll = true;
            }
            mAdapter.addAllWithoutDuplicate(data);
            tvExhibitorCount.setText("共" + pagination.total + "个" + getMemberString());
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * Maps the selected tab to its label. Position 2, and any other value including -1 when no tab
     * is selected, gives the signed-member label, because MEMBER_SIGN shares the default branch.
     */
    private String getMemberString() {
        String member;
        switch (tlTopBarCenter.getSelectedTabPosition()) {
            case MEMBER_TARGET:
                member = "目标会员";
                break;
            case MEMBER_TRACK:
                member = "跟踪会员";
                break;
            case MEMBER_SIGN:
            default:
                member = "签约会员";
        }
        return member;
    }

    @Override
    protected ArrayList getSearchList(String keyWord) {
        if (mAdapter instanceof ButlerExhibitorAdapter) {
            mExhibitors = (ArrayList) mAdapter.getList();
            return super.getSearchList(keyWord);
        } else {
            ArrayList<BoothOrder> searchList = new ArrayList<>();
            List<BoothOrder> src = mAdapter.getList();
            for (BoothOrder order : src) {
                if (!TextUtils.isEmpty(order.company.fullname) && order.company.fullname.contains(keyWord)) {
                    searchList.add(order);
                }
            }
            return searchList;
        }
    }


    /**
     * Issues one asynchronous request for the selected tab only, using the shared query map,
     * NetworkConfig.COUNT_PER_PAGE and that tab's entry of mPageArray. Each callback passes its
     * own tab constant to updateMemberList, so the result lands in the right pagination slot.
     * Success means a body with code 0; a missing body only shows an error toast.
     */
    private void loadMemberList() {
        switch (tlTopBarCenter.getSelectedTabPosition()) {
            case MEMBER_TARGET:
                mMemberService.getPotentialMemberListing(NetworkConfig.getQueryMap(), NetworkConfig.COUNT_PER_PAGE, mPageArray[MEMBER_TARGET])
                        .enqueue(new Callback<BaseListResponse<PotentialPerson>>() {
                            @Override
                            public void onResponse(Call<BaseListResponse<PotentialPerson>> call, Response<BaseListResponse<PotentialPerson>> response) {
                                if (response.body() != null) {
                                    updateMemberList(MEMBER_TARGET, response.body().getCode() == 0, response.body().getList(), response.body().getPagination(), WebExpoApplication.getErrorMsg(response));
                                } else {
                                    WebExpoApplication.toastErrorMsg(response);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseListResponse<PotentialPerson>> call, Throwable t) {

                            }
                        });
                break;
            case MEMBER_TRACK:
                mMemberService.getMemberFollowListing(NetworkConfig.getQueryMap(), NetworkConfig.COUNT_PER_PAGE, mPageArray[MEMBER_TRACK])
                        .enqueue(new Callback<BaseListResponse<MemberOrder>>() {
                            @Override
                            public void onResponse(Call<BaseListResponse<MemberOrder>> call, Response<BaseListResponse<MemberOrder>> response) {
                                if (response.body() != null) {
                                    updateMemberList(MEMBER_TRACK, response.body().getCode() == 0, response.body().getList(), response.body().getPagination(), WebExpoApplication.getErrorMsg(response));
                                } else {
                                    WebExpoApplication.toastErrorMsg(response);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseListResponse<MemberOrder>> call, Throwable t) {

                            }
                        });
                break;
            case MEMBER_SIGN:
                // The signed list uses getMemberListing, which takes an extra fixed argument of 3
                // ahead of the paging values.
                mMemberService.getMemberListing(NetworkConfig.getQueryMap(), 3, NetworkConfig.COUNT_PER_PAGE, mPageArray[MEMBER_SIGN])
                        .enqueue(new Callback<BaseListResponse<MemberOrder>>() {
                            @Override
                            public void onResponse(Call<BaseListResponse<MemberOrder>> call, Response<BaseListResponse<MemberOrder>> response) {
                                if (response.body() != null) {
                                    updateMemberList(MEMBER_SIGN, response.body().getCode() == 0, response.body().getList(), response.body().getPagination(), WebExpoApplication.getErrorMsg(response));
                                } else {
                                    WebExpoApplication.toastErrorMsg(response);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseListResponse<MemberOrder>> call, Throwable t) {

                            }
                        });
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // One handler serves the add button, the cancel-search text and the back text.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_add:
                bundle.putString("type", "type_import_persons");
                startActivityForResult(PersonActivity.class, bundle, REQUEST_CODE_ADD_MEMBER);
                break;
            // Leaves search mode and reloads the full list, then hides the keyboard and the cancel
            // button and empties the search box.
            case R.id.cancel_search:
                mIsInSearchMode = false;
                onRefresh();
                Utility.hideSoftInput(mActivity);
                findViewById(R.id.cancel_search).setVisibility(View.GONE);
                search.setText("");
                break;
            case R.id.tv_back:
                // Back closes the hosting activity rather than only this fragment.
                mActivity.finish();
                break;
        }
    }

    /**
     * Search results replace the current adapter contents, unlike paged loads, which append.
     */
    @Override
    public void onSearchExhibitor(boolean success, ArrayList<Exhibitor> exhibitors, Pagination pagination, String msg) {
        if (success) {
            mAdapter.clear();
            mAdapter.addAll(exhibitors);
        } else {
            showCustomToast(msg);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. Within those, a deleted member and a saved order
        // both just refresh, and unknown request codes go to the superclass.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_DELETE_MEMBER:
                case REQUEST_CODE_ADD_MEMBER_ORDER:
                    onRefresh();
                    break;
                case REQUEST_CODE_ADD_MEMBER:
                    // The import screen returns the chosen Person as a serializable extra under
                    // "result". Its uid is sent to setPotentialMember together with a fixed
                    // argument of 2, and the list refreshes only once the server answers with a
                    // body.
                    Person person = (Person) data.getSerializableExtra("result");
                    mMemberService.setPotentialMember(NetworkConfig.getQueryMap(), person.uid, 2).enqueue(new Callback<MemberPerson>() {
                        @Override
                        public void onResponse(Call<MemberPerson> call, Response<MemberPerson> response) {
                            if (response.body() != null) {
                                showCustomToast("已添加");
                                onRefresh();
                                LogUtil.d("alex REQUEST_CODE_ADD_MEMBER success");
                            }
                        }

                        @Override
                        public void onFailure(Call<MemberPerson> call, Throwable t) {
                        }
                    });
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }
}
