/*
 * Shows exhibitors in three tabs (target, tracked, signed) with paging, pull-to-refresh and
 * keyword search. Each tab index picks its own adapter, pagination and page slot in mPageArray.
 * Selecting a tab swaps mAdapter and re-initialises the pull-load view. Loading goes through
 * PotentialExhibitorController for tab 0 and BoothOrderController for tabs 1 and 2. The callbacks
 * send every reply to updateExhibitorList with the tab index. Typing a keyword sends a server
 * search through OrderService instead, and the reply replaces the current adapter's contents only
 * if its tab is still selected.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.adapter.ButlerExhibitorAdapter;
import cn.velravo.webexpo.butler.adapter.OrderExhibitorAdapter;
import cn.velravo.webexpo.butler.callback.IBoothOrderCallback;
import cn.velravo.webexpo.butler.callback.IPotentialExhibitorCallback;
import cn.velravo.webexpo.butler.controller.BoothOrderController;
import cn.velravo.webexpo.butler.controller.PotentialExhibitorController;
import cn.velravo.webexpo.butler.model.BoothOrder;
import cn.velravo.webexpo.fragment.base.BaseListFragment;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.service.OrderService;
import cn.velravo.webexpo.util.BaseListResponse;
import cn.velravo.webexpo.widget.PullToLoadViewLocal;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;
import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Brief 公司列表页面 Fragment.
 */
public class EnterpriseFragment extends BaseListFragment implements IPotentialExhibitorCallback, IBoothOrderCallback,
    View.OnClickListener {

  @BindView(R.id.tl_top_bar_center)
  TabLayout tlTopBarCenter;
  @BindView(R.id.tv_back)
  TextView tvBack;
  @BindView(R.id.tv_exhibitor_count)
  public TextView tvExhibitorCount;
  @BindView(R.id.iv_back_top)
  ImageView ivBackTop;
  @BindView(R.id.mPullToLoadView)
  PullToLoadViewLocal mPullToLoadView;
  @BindView(R.id.load_failed_container)
  LinearLayout loadFailedContainer;
  @BindView(R.id.fail_notice)
  TextView failNotice;
  @BindView(R.id.search)
  ExtendEditText search;
  @BindView(R.id.cancel_search)
  TextView cancelSearch;
  @BindView(R.id.search_container)
  LinearLayout searchContainer;

  /**
   * Only cleared when the search is cancelled.
   */
  public boolean mIsInSearchMode;

  /**
   * Tab positions; the same numbers index mExhibitorAdapters, mPaginations and mPageArray.
   */
  private static final int EXHIBITOR_TARGET = 0;
  private static final int EXHIBITOR_TRACK = 1;
  private static final int EXHIBITOR_SIGN = 2;

  private EventItem mEvent = MainTabActivity.sEvent;
  private PotentialExhibitorController mPotentialExhibitorController;
  /**
   * Index 0 holds exhibitors; indexes 1 and 2 hold booth orders.
   */
  private BaseRecyclerViewAdapter[] mExhibitorAdapters = new BaseRecyclerViewAdapter[3];
  /**
   * 各标签页的分页数据
   */
  private Pagination[] mPaginations = new Pagination[3];

  private String mKeywords;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mView = inflater.inflate(R.layout.fragment_enterprise, container, false);
    unbinder = ButterKnife.bind(this, mView);

    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  protected void initViews() {
    super.initViews();
    // The tab count and the three adapters are assigned before the tab listener and the initial
    // selection below read them.
    mTabCount = 3;
    mExhibitorAdapters[0] = new ButlerExhibitorAdapter(mActivity, this, new ArrayList(), false);
    mExhibitorAdapters[1] = new OrderExhibitorAdapter(mActivity, new ArrayList(), false);
    mExhibitorAdapters[2] = new OrderExhibitorAdapter(mActivity, new ArrayList(), false);
    super.initViews();

    search.setHint("搜索公司名字");

    mPotentialExhibitorController = new PotentialExhibitorController(mActivity, this);

    String[] tabTitles = {"目标展商", "跟踪展商", "签约展商"};

    for (int i = 0; i < tabTitles.length; i++) {
      tlTopBarCenter.addTab(tlTopBarCenter.newTab().setText(tabTitles[i]));
    }

    // Switching tabs makes that tab's adapter current and shows its last known total. For example,
    // after tab 1 loaded a total of 25, selecting it shows "共25家".
    tlTopBarCenter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        mCurrentTabPosition = tab.getPosition();
        mAdapter = mExhibitorAdapters[index];
        if (null == mPaginations[index]) tvExhibitorCount.setText("共" + 0 + "家");
        else tvExhibitorCount.setText("共" + mPaginations[index].total + "家");
        initPullLoadView();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
    // TabLayout already selects the first tab added, so selecting position 0 below fires only
    // onTabReselected, which does nothing. This assignment covers that case.
    mAdapter = mExhibitorAdapters[0];

    initSearchView();
    // The "tab" extra must be 0, 1 or 2. getTabAt returns null for any other position.
    tlTopBarCenter.getTabAt(mActivity.getIntent().getIntExtra("tab", 0)).select();
  }

  @Override
  protected void initEvents() {
    super.initEvents();
    tvBack.setVisibility(View.VISIBLE);
    tvBack.setOnClickListener(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results other than RESULT_OK are dropped here and never reach super. Request code 400
    // reloads the current tab.
    if (resultCode != Activity.RESULT_OK) return;

    switch (requestCode) {
      case 400:
        onRefresh();
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * 初始化搜索功能视图。
   */
  protected void initSearchView() {
    search.setHint("搜索公司名字");

    cancelSearch.setOnClickListener(this);
    search.setImeOptions(EditorInfo.IME_ACTION_DONE);
    // This hint replaces the one set just above.
    search.setHint("搜索公司名字/展位号");

    search.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Every edit triggers a search. Clearing the box runs the empty-keyword path and refreshes
        // the list.
        searchExhibitors(s.toString());
      }
    });
    search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
          searchExhibitors(search.getEditableText().toString());
          Utility.hideSoftInput(mActivity);
          return true;
        }
        return false;
      }
    });
  }

  private void searchExhibitors(String keyword) {
    if (TextUtils.isEmpty(keyword)) {
      // An empty keyword restores the current tab's adapter, shows the count again and reloads
      // from the tab's page state.
      mRecyclerView.setAdapter(mAdapter);
      if (tvExhibitorCount != null) tvExhibitorCount.setVisibility(View.VISIBLE);
      onRefresh();
    } else {
      // The tab position is captured now so a reply that arrives after the user switches tabs can
      // be discarded.
      final int searchTabPosition = tlTopBarCenter.getSelectedTabPosition();
      OrderService service = WebExpoApplication.retrofit.create(OrderService.class);
      // Only tab 0 uses ButlerExhibitorAdapter, so it searches potential exhibitors; the other
      // tabs search booth orders.
      if (mAdapter instanceof ButlerExhibitorAdapter) {
        service.searchPotentialExhibitor(NetworkConfig.getQueryMap(), mEvent.id, keyword)
            .enqueue(new Callback<BaseListResponse<Exhibitor>>() {
              @Override
              public void onResponse(Call<BaseListResponse<Exhibitor>> call, Response<BaseListResponse<Exhibitor>>
                  response) {
                updateSearchResult(response.body(), searchTabPosition);
              }

              @Override
              public void onFailure(Call<BaseListResponse<Exhibitor>> call, Throwable t) {
              }
            });
      } else {
        // State 3 limits the search to signed orders on tab 2, the same state loadExhibitorList
        // requests for that tab. Tab 1 sends null.
        Integer state = searchTabPosition == 2 ? 3 : null;
        service.searchBoothOrder(NetworkConfig.getQueryMap(), mEvent.id, keyword, state, mPageArray[searchTabPosition],
            NetworkConfig.COUNT_PER_PAGE, 1)
            .enqueue(new Callback<BaseListResponse<BoothOrder>>() {
              @Override
              public void onResponse(Call<BaseListResponse<BoothOrder>> call,
                                     Response<BaseListResponse<BoothOrder>> response) {
                updateSearchResult(response.body(), searchTabPosition);
              }

              @Override
              public void onFailure(Call<BaseListResponse<BoothOrder>> call, Throwable t) {
              }
            });
      }
      if (tvExhibitorCount != null) tvExhibitorCount.setVisibility(View.GONE);
    }
  }

  /**
   * 更新搜索结果。
   */
  private void updateSearchResult(BaseListResponse response, int tabPosition) {
    if (tabPosition == tlTopBarCenter.getSelectedTabPosition()) {// Ignore results for a tab that is no longer selected.
      mAdapter.clear();
      // A null body, for example from an error status, leaves the adapter empty, and the
      // no-content message is shown.
      if (null != response) mAdapter.addAllWithoutDuplicate(response.getList());

      updateListContent();
    }
  }

  /**
   * tvNoContent is declared outside this file, so it is null-checked before use.
   */
  private void updateListContent() {
    if (null != tvNoContent) {
      if (mAdapter.getItemCount() == 0) {
        tvNoContent.setVisibility(View.VISIBLE);
        tvNoContent.setText("没有搜索到数据");
      } else tvNoContent.setVisibility(View.GONE);
    }
  }

  @Override
  public void onLoadMore() {
    loadExhibitorList();
  }

  @Override
  public void onRefresh() {
    super.onRefresh();
    // The base refresh and the load-state reset run first, so loading starts from the current
    // tab's reset page.
    resetLoadState();
    loadExhibitorList();
  }

  @Override
  public void onGetBoothOrderList(boolean success, ArrayList<BoothOrder> list, Pagination pagination, String msg) {
    updateExhibitorList(EXHIBITOR_SIGN, success, list, pagination, msg);
  }

  @Override
  public void onGetPotentialExhibitorList(boolean success, ArrayList<Exhibitor> list, Pagination pagination, String
      msg) {
    // 0 is the target-exhibitor tab.
    updateExhibitorList(0, success, list, pagination, msg);
  }

  @Override
  public void onGetFollowExhibitorList(boolean success, ArrayList<BoothOrder> list, Pagination pagination, String msg) {
    updateExhibitorList(EXHIBITOR_TRACK, success, list, pagination, msg);
  }

  @Override
  public void onSetBoothOrder(boolean success, String msg) {

  }

  @Override
  public void onAddPotentialExhibitor(boolean success, Exhibitor exhibitor, String msg) {

  }

  @Override
  public void onJudgePotentialExhibitor(boolean success, int type, String msg) {

  }

  @Override
  public void onDeletePotentialExhibitor(boolean success, String msg) {

  }

  @Override
  public void onGetBoothOrderDetail(boolean success, BoothOrder order, String msg) {

  }

  /**
   * index selects the tab's pagination, page slot and adapter, even if another tab is selected
   * now. The next page comes from pagination.next, and -1 marks the list as fully loaded. New
   * items are appended without duplicates. On failure the server message is shown as a toast.
   */
  private void updateExhibitorList(int index, boolean success, ArrayList list, Pagination pagination, String msg) {
    onLoadfinished();
    if (success) {
      mPaginations[index] = pagination;
      mPageArray[index] = pagination.next;
      LogUtil.d("kavo pagination.next:" + pagination.next);
      if (pagination.next == -1) isHasLoadedAll = true;
      mExhibitorAdapters[index].addAllWithoutDuplicate(list);
      tvExhibitorCount.setText("共" + pagination.total + "家");
    } else showCustomToast(msg);
  }

  /**
   * Filters the current adapter's items locally. It assumes they are Exhibitors, which holds for
   * tab 0. Each item is tested against the Chinese full name, then against the company JSON parsed
   * with Gson, then against the booth id. The first match adds the item once, so a booth id "A12"
   * searched with "A1" is added by the third test only if the names fail.
   */
  protected ArrayList getExhibitorSearchList(String searchWord) {
    ArrayList<Exhibitor> allList = (ArrayList<Exhibitor>) mAdapter.getList();
    ArrayList<Exhibitor> searchList = new ArrayList<>();
    for (Exhibitor exhibitor : allList) {
      if (!TextUtils.isEmpty(exhibitor.company_zh.fullname) && exhibitor.company_zh.fullname.contains(searchWord)) {
        searchList.add(exhibitor);
      } else if (null != exhibitor.company && new Gson().fromJson(exhibitor.company, Company.class).fullname.contains
          (searchWord)) {
        searchList.add(exhibitor);
      } else if (!TextUtils.isEmpty(exhibitor.boothid) && exhibitor.boothid.contains(searchWord)) {
        searchList.add(exhibitor);
      }
    }
    LogUtil.d("kavo searchList:" + searchList.size());
    return searchList;
  }

  private void loadExhibitorList() {
    // A new BoothOrderController is made per call for tabs 1 and 2. Tab 0 reuses the one built in
    // initViews.
    switch (tlTopBarCenter.getSelectedTabPosition()) {
      case EXHIBITOR_TARGET:
        mPotentialExhibitorController.getPotentialExhibitorList(mEvent.id, mPageArray[0]);
        break;
      case EXHIBITOR_TRACK:
        new BoothOrderController(mActivity, this).getFollowExhibitorList(mEvent.id, mPageArray[1]);
        break;
      case EXHIBITOR_SIGN:
        new BoothOrderController(mActivity, this).getBoothOrderListing(mEvent.id, 3, mPageArray[2]);
        break;
    }
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_back:
        mActivity.finish();
        break;
      case R.id.cancel_search:
        mIsInSearchMode = false;
        onRefresh();
        Utility.hideSoftInput(mActivity);
        findViewById(R.id.cancel_search).setVisibility(View.GONE);
        // Clearing the text fires afterTextChanged, which runs searchExhibitors with an empty
        // keyword. That restores the tab's adapter and refreshes a second time.
        search.setText("");
        break;
    }
  }
}
