/*
 * Builds the exhibition tab: a list of recommended exhibitors with live search, a grid of shortcut
 * buttons, a banner and buttons to apply to exhibit or to visit, with layout details switched by
 * the app flavor. initViews builds the adapters and listeners. initEvents then sends the
 * event-detail and exhibitor-list requests through the controllers, and their answers come back
 * through onGetEventDetail and onGetExhibitorList; for one flavor, news for the banner arrives in
 * onGetNewsList. The static MainTabActivity.sEvent is read throughout and replaced when fresh
 * event details arrive. initEvents uses the mExhibitorController created in initViews, so
 * initViews has to run first.
 */
package cn.velravo.webexpo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.pattern.widget.ExtendEditText;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.ApplyExhibitActivity;
import cn.velravo.webexpo.activity.CompanyActivity;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.ExhibitorListActivity;
import cn.velravo.webexpo.activity.ForumActivity;
import cn.velravo.webexpo.activity.GuestSpeakerActivity;
import cn.velravo.webexpo.activity.LotteryActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.activity.ProductActivity;
import cn.velravo.webexpo.activity.RecruitActivity;
import cn.velravo.webexpo.activity.SignInActivity;
import cn.velravo.webexpo.adapter.AlphabetAdapter;
import cn.velravo.webexpo.adapter.ExhibitorAdapter;
import cn.velravo.webexpo.boothmap.BoothmapActivity;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.ExhibitorController;
import cn.velravo.webexpo.controller.NewsController;
import cn.velravo.webexpo.fragment.base.BaseExhibitorFragment;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import network.user.model.Pagination;

/**
 * Only onGetEventDetail, onGetNewsList and onGetExhibitorList act on their results; the other
 * callback methods have empty bodies, so those answers are ignored here.
 */
public class ExhibitorFragment extends BaseExhibitorFragment
        implements View.OnClickListener, IEventCallback, INewsCallback {

    @BindView(R.id.ll_exhibition_top_container)
    LinearLayout llExhibitionTopContainer;
    @BindView(R.id.ll_attend_exhibition_container)
    LinearLayout llAttendExhibitionContainer;
    @Nullable
    @BindView(R.id.ll_main_ui)
    LinearLayout llMainUi;
    /**
     * Holds the shortcut grid, filled by either initCieaExhibitionUI or initExhibitionUI depending
     * on the flavor.
     */
    @BindView(R.id.rv_top_gridview)
    RecyclerView rvTopGirdview;

    private ExhibitorController mExhibitorController;

    /**
     * The full, unfiltered list from the last successful onGetExhibitorList. searchExhibitors
     * scans it, and while it is still null, typing in the search box changes nothing.
     */
    protected ArrayList<Exhibitor> mExhibitors;
    /**
     * Shows only the recommended exhibitors. searchExhibitors swaps it back onto the list whenever
     * the query becomes empty.
     */
    private AlphabetAdapter<Exhibitor> mAdapter;
    /**
     * Holds search results; it is set on the same RecyclerView in place of mAdapter while a query
     * is typed.
     */
    private AlphabetAdapter<Exhibitor> mSearchAdapter;
    private EventController mEventController;
    private NewsController mNewsController;
    /**
     * Kept so that the banner click listener can look up the news item behind a tapped banner
     * position.
     */
    private NewsBean mNewsBean;
    @BindView(R.id.cancel_search)
    TextView cancelSearch;
    @BindView(R.id.search)
    ExtendEditText search;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.abbrname)
    TextView abbrname;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_apply_exhibit)
    TextView tvApplyExhibit;
    @BindView(R.id.tv_view_all)
    TextView tvViewAll;
    @BindView(R.id.tv_apply_visit)
    TextView tvApplyVisit;
    @BindView(R.id.tv_visit)
    TextView tvVisit;
    @BindView(R.id.tv_exhibition)
    TextView tvExhibition;
    @BindView(R.id.tv_lottery)
    TextView tvLottery;
    @BindView(R.id.ll_lottery_container)
    LinearLayout llLotteryContainer;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_lottery)
    ImageView ivLottery;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated and bound before super.onCreateView runs, so the bound fields
        // already exist when the base class continues; the view it returns is what the fragment
        // shows.
        mView = inflater.inflate(R.layout.fragment_exhibitor, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // IIEE flavor: the lottery icon spins with the circle animation, and the search box, the
        // attend container and the short event name are hidden, while the top container is shown.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            //设置旋转动画
            Animation operatingAnim = AnimationUtils.
                    loadAnimation(mActivity, R.anim.circle);
            LinearInterpolator lin = new LinearInterpolator();
            //设置插入器
            operatingAnim.setInterpolator(lin);
            ivLottery.startAnimation(operatingAnim);
            findViewById(R.id.search_container).setVisibility(View.GONE);
            llExhibitionTopContainer.setVisibility(View.VISIBLE);
            llAttendExhibitionContainer.setVisibility(View.GONE);
            abbrname.setVisibility(View.GONE);
        }

        // REFRIGERATION flavor: a fixed image of 120dp replaces the carousel. Both the maximum
        // height and the layout height are set, then invalidate redraws the image; the
        // apply-to-exhibit button is hidden.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION) {
            mBanner.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            ivBanner.setMaxHeight(PixelUtil.dp2px(120));
            ivBanner.getLayoutParams().height = PixelUtil.dp2px(120);
            ivBanner.invalidate();

            tvApplyExhibit.setVisibility(View.GONE);
        }
        // Created here with this fragment as its callback; initEvents later calls getExhibitorList
        // on it.
        mExhibitorController = new ExhibitorController(mActivity, this);
        search.setHint("搜索公司名字/展位号");

        mAdapter = new AlphabetAdapter<Exhibitor>(mActivity, new ArrayList<Exhibitor>(), false) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                final Exhibitor item = getItem(position);
                ImageView logo = holder.get(R.id.iv_logo);
                TextView company = holder.get(R.id.tv_company);
                TextView company_en = holder.get(R.id.tv_company_en);
                if (item.company_en != null) {
                    company_en.setText(item.company_en.fullname);
                }
                // For IIEE the list becomes a two-column grid in initEvents, so each card gets a
                // thin pixel gap toward its neighbour. Even positions sit in the left column and
                // odd positions in the right; for example, position 4 gets margins (0,1,1,1) and
                // position 5 gets (1,1,0,1).
                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
                    CardView cvRootContainer = holder.get(R.id.root_container);
                    RecyclerView.LayoutParams rl = (RecyclerView.LayoutParams) cvRootContainer.getLayoutParams();
                    if (position % 2 == 0) {
                        rl.setMargins(0, 1, 1, 1);
                    } else {
                        rl.setMargins(1, 1, 0, 1);

                    }
                    cvRootContainer.setLayoutParams(rl);
                }
                // The logo and both names are finally filled by the shared helper for every
                // flavor.
                Utils.setCompanyLogoAndName(item, company, company_en, logo);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_exhibitor, parent, false);
            }
        };
        // Tapping a card opens the company screen, passing the whole exhibitor serialized to JSON
        // under the key "exhibitor".
        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener<Exhibitor>() {
            @Override
            public void onClick(View v, View p, Integer pos, Exhibitor item) {
                Bundle mBundle = new Bundle();
                mBundle.putString("exhibitor", new Gson().toJson(item));
                startActivity(CompanyActivity.class, mBundle);
            }
        });

        // A vertical list by default; initEvents replaces this with a two-column grid for IIEE.
        list.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(mAdapter);

        // Only IIEE requests news for the carousel (page start 0, COUNT_PER_PAGE items, type 2),
        // and the answer is handled in onGetNewsList. The other flavors send no request: the
        // carousel gets an empty list and is hidden behind the fixed apply-exhibitor image.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            mNewsController = new NewsController(mActivity, this);
            mNewsController.getNewsList(0, HttpConfig.COUNT_PER_PAGE, 2);
        } else {
            //首页滚动资源

            List list = new ArrayList();
            NewsItem itemHp01 = new NewsItem();
            itemHp01.coverurl = HomeFragment.sBannerUrl;
            itemHp01.title = "";
            Utils.updateBanner(list, mBanner);
            mBanner.setVisibility(View.GONE);
            ivBanner.setVisibility(View.VISIBLE);
            ivBanner.setImageResource(R.drawable.apply_exhibitor_banner);
        }
        tvApplyExhibit.setOnClickListener(this);
        tvViewAll.setOnClickListener(this);
        tvApplyVisit.setOnClickListener(this);
        tvVisit.setOnClickListener(this);
        tvExhibition.setOnClickListener(this);
        // All these clicks are routed to onClick, which tells them apart by view id.
        findViewById(R.id.ll_lottery_container).setOnClickListener(this);

        // Fills the header from the current event; it runs again from onGetEventDetail once
        // fresher data arrives.
        initEventUI();

        initSearchView();

        mBanner.setBackgroundResource(R.drawable.apply_exhibitor_banner);
        // CIEA gets a two-entry shortcut grid; every other flavor gets the six-entry grid.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CIEA) {
            initCieaExhibitionUI();
        } else {
            initExhibitionUI();
        }
    }

    /**
     * Labels and icons are parallel arrays indexed by grid position. Position 0 opens products and
     * position 1 shows the exhibition location through Utils, laid out in two columns.
     */
    private void initCieaExhibitionUI() {
        rvTopGirdview.setVisibility(View.VISIBLE);
        String[] exhibitionFunctions = {
                "展品",
                "展位图"};
        // Declared final so that the anonymous adapter can read it. It needs at least as many
        // entries as there are labels, because bindView indexes it by position.
        final int[] exhibition_icons = {
                R.drawable.ex_46,
                R.drawable.boothmap};
        BaseRecyclerViewAdapter<String> functionAdapter = new BaseRecyclerViewAdapter<String>(mActivity, Arrays.asList(exhibitionFunctions)) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                TextView tv = holder.get(R.id.tv_word);
                tv.setText(getItem(position));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, exhibition_icons[position], 0, 0);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mActivity.getLayoutInflater().inflate(R.layout.adapter_item_home_function, parent, false);
            }
        };
        functionAdapter.setOnInViewClickListener(R.id.tv_word, new BaseRecyclerViewAdapter.OnInternalClickListener<String>() {
            @Override
            public void onClick(View v, View inViewContainer, Integer clickPosition, String item) {
                switch (clickPosition) {
                    case 0:
                        startActivity(ProductActivity.class);
                        break;
                    case 1:
                        Utils.viewExhibitionLocation(mActivity);
                        break;
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        rvTopGirdview.setLayoutManager(gridLayoutManager);
        rvTopGirdview.setAdapter(functionAdapter);
    }

    /**
     * The labels come from the exhibition_functions string array, while the icons and the click
     * cases are fixed in code. The resource order must match them, and it may hold at most six
     * entries, or bindView's icon lookup runs past the end of the array.
     */
    private void initExhibitionUI() {
        String[] exhibitionFunctions = getResources().getStringArray(R.array.exhibition_functions);
        final int[] exhibition_icons = {
                R.drawable.all_exhibitors,
                R.drawable.ex_46,
                R.drawable.event_ic,
                R.drawable.community,
                R.drawable.boothmap,
                R.drawable.attendee};
        BaseRecyclerViewAdapter<String> functionAdapter = new BaseRecyclerViewAdapter<String>(mActivity, Arrays.asList(exhibitionFunctions)) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                TextView tv = holder.get(R.id.tv_word);
                tv.setText(getItem(position));
                tv.setCompoundDrawablesWithIntrinsicBounds(0, exhibition_icons[position], 0, 0);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mActivity.getLayoutInflater().inflate(R.layout.adapter_item_home_function, parent, false);
            }
        };
        functionAdapter.setOnInViewClickListener(R.id.tv_word, new BaseRecyclerViewAdapter.OnInternalClickListener<String>() {
            @Override
            public void onClick(View v, View inViewContainer, Integer clickPosition, String item) {
                // Each case index has to match the label order in the string resource; a position
                // with no case does nothing.
                switch (clickPosition) {
                    case 0:
                        //参展商
                        startActivity(ExhibitorListActivity.class);
                        break;
                    case 1:
                        //新品发布
                        startActivity(ProductActivity.class);
                        break;
                    case 2:
                        //论坛会议
                        startActivity(ForumActivity.class);
                        break;
                    case 3:
                        //专业观众
                        startActivity(RecruitActivity.class);
                        break;
                    case 4:
                        //展位图
                        startActivity(BoothmapActivity.class);
                        break;
                    case 5:
                        //本届参展人员 来宾
                        startActivity(GuestSpeakerActivity.class);
                        break;
                }
            }
        });
        // Three columns, so the six shortcuts form two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvTopGirdview.setLayoutManager(gridLayoutManager);
        rvTopGirdview.setAdapter(functionAdapter);
    }

    /**
     * Returns early when there is no current event or the views are not bound. ButterKnife's
     * unbinder clears bound fields, so tvApplyExhibit serves as the check.
     */
    private void initEventUI() {
        if (MainTabActivity.sEvent == null || tvApplyExhibit == null) {
            return;
        }
        abbrname.setText(MainTabActivity.sEvent.abbrname);
        // IIEE shows the apply-to-visit button in place of the date range; the other flavors show
        // the opening and closing times formatted by Utils.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            tvApplyVisit.setVisibility(View.VISIBLE);
        } else {
            date.setText(Utils.getDateString(MainTabActivity.sEvent.opentime, MainTabActivity.sEvent.closetime));
        }
        // An expired event marks the button as ended in translucent red. onClick also checks for
        // expiry separately and ignores taps on it.
        if (Utils.isEventExpired(MainTabActivity.sEvent)) {
            tvApplyExhibit.setText("已结束");
            tvApplyExhibit.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
            tvApplyExhibit.setAlpha(0.6f);
        }
    }

    /**
     * Unlike initEventUI, this reads MainTabActivity.sEvent without a null check, so a current
     * event must already be set.
     */
    @Override
    protected void initEvents() {
        super.initEvents();
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            // Switches to the two-column grid that the margin logic in bindView expects.
            list.setLayoutManager(new GridLayoutManager(mActivity, 2));
        }
        mEventController = new EventController(mActivity, this);
        // A type of -1 triggers a request for the event's latest details, which arrive in
        // onGetEventDetail.
        if (MainTabActivity.sEvent.type == -1) {
            //获取最新的event
            mEventController.getEventDetail(MainTabActivity.sEvent.id);
        }
        // Asks for the current event's exhibitors in a single call with arguments 0 and 3000; the
        // result is handled in onGetExhibitorList.
        mExhibitorController.getExhibitorList(MainTabActivity.sEvent.id, 0, 3000);
    }

    /**
     * On success the shared static event is replaced, so other screens reading sEvent see the new
     * data, and the header is refreshed. A failure is ignored without a message.
     */
    @Override
    public void onGetEventDetail(boolean success, EventItem item, String message) {
        if (success) {
            MainTabActivity.sEvent = item;
            initEventUI();
        }
    }

    @Override
    public void onClick(View v) {
        // The bundle gets content only in the visit cases; tv_view_all passes it empty.
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.ll_lottery_container:
                startActivity(LotteryActivity.class);
                break;
            case R.id.tv_product:
                startActivity(ProductActivity.class);
                break;
            // Both apply buttons behave alike: nothing happens once the event has expired, a
            // logged-out user gets a login prompt, and a logged-in user goes straight to the apply
            // screen.
            case R.id.tv_apply_exhibit:
                if (Utils.isEventExpired(MainTabActivity.sEvent)) {
                    return;
                }
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    ConfirmActivity.startActivity(this,
                            "您还没有登录，现在去登录？", "确定", "取消");
                } else {
                    startActivity(ApplyExhibitActivity.class);
                }
                break;
            case R.id.tv_exhibition:
                if (Utils.isEventExpired(MainTabActivity.sEvent)) {
                    return;
                }
                if (WebExpoApplication.getInstance().getUser_2() == null) {
                    ConfirmActivity.startActivity(this,
                            "您还没有登录，现在去登录？", "确定", "取消");
                } else {
                    startActivity(ApplyExhibitActivity.class);
                }
                break;
            case R.id.tv_view_all:
                startActivity(ExhibitorListActivity.class, b);
                break;
            case R.id.tv_apply_visit:
            case R.id.tv_visit:
                // Both visit buttons open the event detail screen for the current event id, passed
                // under "event_id".
                b.putLong("event_id", MainTabActivity.sEvent.id);
                startActivity(EventDetailActivity.class, b);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, including a cancel, is dropped here and never reaches the base
        // class.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Request code 200 with an OK result opens sign-in with key_show_main set to false;
            // every other request code is passed to the base class.
            case 200:
                Bundle b = new Bundle();
                b.putBoolean("key_show_main", false);
                startActivity(SignInActivity.class, b);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGetExhibitorList(boolean success, ArrayList<Exhibitor> items, Pagination pagination, String message) {
        // The loading dialog is shown and dismissed within this same synchronous call, around the
        // filtering and the adapter refill.
        if (success) {
            mActivity.showLoadingDialog("加载中...");
            // The full list is kept for search, while the adapter receives a filtered copy. For
            // example, items with isrcmd values [1,0,1] put the first and third into the list, yet
            // a search can still find all three.
            this.mExhibitors = items;
            ArrayList<Exhibitor> listSrc = new ArrayList<>();
            //只显示isrcmd=1的参展商
            listSrc.addAll(items);
            // Removing through the iterator avoids the ConcurrentModificationException that
            // removing from the list inside a for-each loop would raise.
            Iterator<Exhibitor> it = listSrc.iterator();
            while (it.hasNext()) {
                Exhibitor item = it.next();
                if (item.isrcmd != 1) {
                    it.remove();
                }
            }

            // Clearing first means each successful load replaces the content instead of appending
            // to it.
            mAdapter.clear();
            mAdapter.addAll(listSrc);
            mActivity.dismissLoadingDialog();

            LogUtil.d("zheng exhibitor:" + new Gson().toJson(items));
            LogUtil.d("zhengzj exhibitorList count:" + mAdapter.getItemCount());
        } else {
            // On failure the message is shown as a toast and the adapter keeps its current
            // content.
            showCustomToast(message);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initSearchView() {
        // Every edit runs a search at once, so the results follow each keystroke; there is no
        // separate submit step.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchExhibitors(s.toString());
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key only hides the keyboard and returns true to consume the action,
                // because the results are already up to date.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Utility.hideSoftInput(mActivity);
                    return true;
                }
                return false;
            }
        });

        // Created empty here; searchExhibitors refills it on each non-empty query.
        mSearchAdapter = new ExhibitorAdapter(mActivity, new ArrayList<>(), false);
    }

    /**
     * Search works by swapping the list's adapter rather than filtering mAdapter in place. An
     * empty query brings back the recommended list unchanged.
     */
    private void searchExhibitors(String query) {
        if (TextUtils.isEmpty(query)) {
            list.setAdapter(mAdapter);
        } else {
            if (mExhibitors != null) {
                ArrayList<Exhibitor> searchData = new ArrayList<>();
                for (Exhibitor exhibitor : mExhibitors) {
                    // This is a case-sensitive substring match on the Chinese full name or the
                    // booth id, run over every loaded exhibitor and not only the recommended ones.
                    // For example, the query "A1" matches the booth ids "A12" and "BA1".
                    if ((!TextUtils.isEmpty(exhibitor.company_zh.fullname)
                            && exhibitor.company_zh.fullname.contains(query))
                            || (!TextUtils.isEmpty(exhibitor.boothid) && exhibitor.boothid.contains(query))) {
                        searchData.add(exhibitor);
                    }
                }
                mSearchAdapter.clear();
                mSearchAdapter.addAll(searchData);
                list.setAdapter(mSearchAdapter);
                LogUtil.d("zhengzj search count:" + mSearchAdapter.getItemCount());
            }
        }
    }


    /**
     * The bean is stored because the click listener reads mNewsBean later, when a banner is
     * tapped, rather than the news argument.
     */
    @Override
    public void onGetNewsList(boolean success, NewsBean news, int type, String message) {
        if (success) {
            mNewsBean = news;
            Utils.updateBanner(news.list, mBanner);
            mBanner.setOnBannerClickListener(new OnBannerClickListener() {
                @Override
                public void OnBannerClick(int position) {
                    // For IIEE, banner position 2 opens a web page in an external browser instead
                    // of a news item.
                    if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE && position == 2) {
                        openBrowser("http://app.cyol.com/");
                        return;
                    }
                    // Positions are shifted down by one, so banner position 1 maps to news item 0
                    // and position 3 to item 2; the item goes to the detail screen as JSON under
                    // "news".
                    NewsItem item = mNewsBean.list.get(position - 1);
                    Bundle b1 = new Bundle();
                    b1.putString("news", new Gson().toJson(item));
                    mActivity.startActivity(NewsDetailActivity.class, b1);
                }
            });
        } else {
            showCustomToast(message);
        }
    }

    /**
     * An ACTION_VIEW intent with the parsed URI lets the system choose which app opens the
     * address.
     */
    private void openBrowser(String target) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(target));
        startActivity(intent);
    }

    /**
     * This and the following empty methods exist only because the callback interfaces require
     * them; this fragment never uses these results.
     */
    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem item, String message) {

    }

    @Override
    public void onPublishEvent(boolean success, String message) {

    }

    @Override
    public void onGetEventList(boolean success, EventBean eventPacket, String message) {

    }

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean packet, String message) {

    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exhibitors, String message) {

    }

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> eventItems, String message) {

    }

    @Override
    public void onParticipantEvent(boolean success, String message) {

    }

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> files, String message) {

    }

    /**
     * No news-detail request is sent here; the detail screen gets the item from the list directly.
     */
    @Override
    public void onGetNewsDetail(boolean success, NewsItem news, String message) {

    }
}
