/*
 * Shows a paged news list for one channel with a banner of headline news above it, and adds search
 * results from an article search. getNewsList chooses, by build flavor and style, which channel
 * requests to send. Every reply comes back through onGetNewsList, which either keeps the items as
 * banner headlines in mTopNews or appends them to the adapter, then refreshes the banner. The
 * per-tab page numbers in mPageArray are advanced by each reply and read by the next request, so
 * refresh and load-more rely on that shared state. bindHeadView captures the banner, and flipNews
 * only draws on it after that has happened.
 */
package cn.velravo.webexpo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.EventDetailActivity;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.activity.base.BaseEventListFragment;
import cn.velravo.webexpo.callback.IArticalCallback;
import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.controller.ArticalController;
import cn.velravo.webexpo.controller.NewsController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import network.user.util.NetworkUtils;

public class NewsFragment extends BaseEventListFragment implements INewsCallback, IArticalCallback {

    protected Banner mBanner;
    protected ImageView ivBackTop;
    protected int mBackShowCount = 4;

    protected ArrayList<NewsItem> mTopNews;
    protected int mChannel = 1;

    protected List<NewsItem> mOriginNewsList = new ArrayList<>();
    protected ArticalController mArticalController;

    /**
     * The channel id travels in the arguments under "channel"; initViews reads it back and falls
     * back to 1 when it is absent.
     */
    public static NewsFragment newInstance(int channelId) {
        NewsFragment fragment = new NewsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("channel", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Set before the base setup, so this list starts paging at 0; onGetNewsList also resets a
        // tab's page to this value.
        INIT_PAGE_NUMBER = 0;
        super.initViews();

        if (getArguments() != null) {
            mChannel = getArguments().getInt("channel", 1);
        }

        ivBackTop = (ImageView) findViewById(R.id.iv_back_top);

        mAdapter = new BaseRecyclerViewAdapter<NewsItem>(mActivity, new ArrayList<NewsItem>()) {

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                NewsItem news = getItem(position);
                ImageView ivDefaultCover = (ImageView) holder.get(R.id.picture);
                TextView tvTitle = (TextView) holder.get(R.id.abbrname);
                TextView tvSummary = (TextView) holder.get(R.id.tv_summary);
                TextView tvAuthor = (TextView) holder.get(R.id.tv_author_name);
                TextView tvDate = (TextView) holder.get(R.id.tv_date);
                tvTitle.setText(news.title);
                tvSummary.setText(news.summary);
                tvAuthor.setText(news.authorname);

                SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                // ctime is in seconds and is multiplied as a long to get milliseconds;
                // 1,500,000,000 × 1000 would overflow an int.
                String date = Utility.getDateTimeByMillisecond(news.ctime * 1000L, format);
                tvDate.setText(date);

                NetworkUtils.displayPicture(news.coverurl, ivDefaultCover);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mActivity.getLayoutInflater().inflate(R.layout.adapter_item_news, parent, false);
            }
        };
        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View itemView, Integer position, Object model) {
                Bundle bundle = new Bundle();
                // The clicked row's model is passed to the detail screen as JSON under "news".
                bundle.putString("news", new Gson().toJson(model));
                mActivity.startActivity(NewsDetailActivity.class, bundle);
            }
        });

        ivBackTop.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View arg0) {
                mRecyclerView.smoothScrollToPosition(0);
                // The button hides itself once the list has been scrolled back to the top.
                ivBackTop.setVisibility(View.GONE);
            }
        });

        // This controller reports search results through onSearchArticle, with this fragment as
        // the callback.
        mArticalController = new ArticalController(mActivity, this);
    }

    protected void flipNews(ArrayList<NewsItem> news) {
        // mBanner stays null until bindHeadView has run, and a finishing activity should not have
        // its banner restarted; in both cases the headlines are skipped.
        if (mBanner == null || mActivity.isFinishing()) {
            LogUtil.d("zhengzjs mBanner is null:" + (mBanner == null));
            return;
        }
        Utils.updateBanner(news, mBanner);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onGetNewsList(boolean success, NewsBean news, int channel, String errorMsg) {
        // Replies come here both from getNewsList requests and, for some flavors, from two
        // requests sent at once; channel tells them apart.
        onLoadfinished();
        if (success) {
            // 当前tab页对应的页码+1
            mPageArray[mCurrentTabPosition] = news.pagination.next;
            if (mPageArray[mCurrentTabPosition] == -1) {
                isHasLoadedAll = true;
            }

            if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.NUANTONG) {
                // 暖通定制化
                // 如果加载的是头条新闻
                if (mTopNews == null) {
                    LogUtil.d("zheng mTopNews == null");
                    mTopNews = new ArrayList();
                    mTopNews.addAll(news.list);
                    mPageArray[mCurrentTabPosition] = INIT_PAGE_NUMBER;
                    getNewsList();
                } else {
                    mAdapter.addAllWithoutDuplicate(news.list);
                }
            } else {
                // For these styles and flavors, a channel 1 reply replaces the banner headlines
                // instead of being added to the list.
                if (channel == 1
                        && (
                        Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.COMMUNITY
                                || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER
                                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION
                                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHINAMED
                                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN
                                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CIBAS
                                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.HZEXHIBITION
                                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHIC
                )
                ) {
                    mTopNews = new ArrayList();
                    mTopNews.addAll(news.list);
                } else {
                    // Duplicate items are filtered out, which matters when two requests can return
                    // the same news, for example BIGDATA asking channel 1 twice.
                    mAdapter.addAllWithoutDuplicate(news.list);

                    // 增加了加载更多的footer
                    if (this instanceof HomeFragment) {
                        NewsItem itemLastest = (NewsItem) mAdapter.getItem(mAdapter.getItemCount() - 1);
                        // A blank NewsItem is appended as the load-more footer, unless the last
                        // row already has id 0, so repeated replies do not stack footers.
                        if (itemLastest.id != 0) {
                            NewsItem itemEmpty = new NewsItem();
                            mAdapter.add(itemEmpty);
                        }
                    }
                }

                // 首页只加载一次
                if (this instanceof HomeFragment
                        && Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.HZEXHIBITION
                        ) {
                    // HomeFragment shows only one page, so further load-more calls are blocked,
                    // except for HZEXHIBITION.
                    isHasLoadedAll = true;
                }
            }
        } else {
            showCustomToast(errorMsg);
        }

        // Runs whether or not the request succeeded. BIGDATA's banner treats each image entry as
        // an Integer drawable resource id and rotates every 5000 ms.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
            // 大数据特殊处理，轮播图按本地资源id加载
            ArrayList<Integer> newsImg = new ArrayList<Integer>();
            if (mBanner != null) {
                mBanner.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        imageView.setImageResource((Integer) path);
                    }
                }).setImages(newsImg).setDelayTime(5000).start();
            }
        } else {
            if (mTopNews != null) {
                flipNews(mTopNews);
            }
        }
    }

    @Override
    public void onGetNewsDetail(boolean success, NewsItem news, String errorMsg) {
    }

    @Override
    public void onGetEventList(boolean success, EventBean events, String errorMsg) {
    }

    /**
     * The arguments passed to getNewsList are page, page size, channel and a final flag of 1 or
     * -1. Every branch reads the current tab's page from mPageArray.
     */
    private void getNewsList() {
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.NUANTONG
                && mTopNews == null
                ) {
            // 暖通定制化获取头条新闻
            NewsController newsController = new NewsController(mActivity, this);
            newsController.getNewsList(mPageArray[mCurrentTabPosition], 10, mChannel, 1);
        } else if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.COMMUNITY
                || Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.BUTLER
                || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.HZEXHIBITION
                ) {
            // 看头条新闻
            NewsController newsController = new NewsController(mActivity, this);
            // Two requests go out with the same page number: the fragment's own channel with flag
            // -1, and channel 0 with flag 1. HZEXHIBITION asks for 20 items on the second request,
            // the others for 10.
            newsController.getNewsList(mPageArray[mCurrentTabPosition], 10, mChannel, -1);

            if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.HZEXHIBITION) {
                NewsController newsController2 = new NewsController(mActivity, this);
                newsController2.getNewsList(mPageArray[mCurrentTabPosition], 20, 0, 1);
            } else {
                NewsController newsController2 = new NewsController(mActivity, this);
                newsController2.getNewsList(mPageArray[mCurrentTabPosition], 10, 0, 1);
            }
        } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE) {
            // IIEE 按频道加载
            LogUtil.d("peter mChannel:" + mChannel);
            NewsController newsController = new NewsController(mActivity, this);
            newsController.getNewsList(mPageArray[mCurrentTabPosition], 10, mChannel, -1);
        } else if (
                Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.REFRIGERATION
                        || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHINAMED
                        || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA
                        || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHIC
                        || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHILDWOMEN
                        || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CIBAS
                ) {
            // 头条新闻
            NewsController newsController = new NewsController(mActivity, this);
            // Channel 1 feeds the banner for the flavors listed in onGetNewsList. The second
            // request differs by flavor: CHINAMED uses channel 0, BIGDATA channel 1 with 20 items,
            // CHIC channel 3 with 20 items, and the rest channel 2.
            newsController.getNewsList(mPageArray[mCurrentTabPosition], 10, 1, -1);

            if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHINAMED) {
                NewsController newsController1 = new NewsController(mActivity, this);
                newsController1.getNewsList(mPageArray[mCurrentTabPosition], 10, 0, 1);
            } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
                NewsController newsController1 = new NewsController(mActivity, this);
                newsController1.getNewsList(mPageArray[mCurrentTabPosition], 20, 1, -1);
            } else if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.CHIC) {
                NewsController newsController1 = new NewsController(mActivity, this);
                newsController1.getNewsList(mPageArray[mCurrentTabPosition], 20, 3, -1);
            } else {
                NewsController newsController1 = new NewsController(mActivity, this);
                newsController1.getNewsList(mPageArray[mCurrentTabPosition], 10, 2, 1);
            }
        } else {
            NewsController newsController = new NewsController(mActivity, this);
            newsController.getNewsList(mPageArray[mCurrentTabPosition], 10, 0, 1);
        }
    }

    protected void resetLoadState() {
        super.resetLoadState();
        // Clearing mTopNews makes the next channel 1 reply (or, for NUANTONG, the first reply)
        // become the banner headlines again.
        mTopNews = null;

        if (this instanceof HomeFragment) {
            NewsItem itemEmpty = new NewsItem();
            // HomeFragment starts again with a blank footer row.
            mAdapter.add(itemEmpty);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        resetLoadState();
        // Refresh clears state first, so the request reads the rewound page number.
        getNewsList();
    }

    @Override
    public void onLoadMore() {
        // Load-more sends the same flavor-chosen requests, using whatever page the last reply
        // stored.
        getNewsList();
    }

    @Override
    public void onSearchArticle(boolean success, ArrayList<NewsItem> articles, String errormsg) {
        if (success) {
            // A successful search replaces the whole list. On failure the list keeps its rows, and
            // only the empty-state view reflects what remains.
            mAdapter.clear();
            mAdapter.addAllWithoutDuplicate(articles);
        } else {
            showCustomToast(errormsg);
        }

        if (mAdapter.getItemCount() == 0) {
            findViewById(R.id.tv_no_content).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.tv_no_content).setVisibility(View.GONE);
        }
        Utility.hideSoftInput(mActivity);
    }

    protected void bindHeadView(RecyclerViewHolder holder) {
        mBanner = (Banner) holder.get(R.id.banner);
        mBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                LogUtil.d("setOnBannerClickListener");

                if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.IIEE
                        || Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA
                        ) {
                    return;
                }

                // EXHIBITION-style builds, apart from the listed flavors, open the event detail
                // for MainTabActivity.sEvent, whichever slide was tapped.
                if (Constants.APP_STYLE_2 == FlavorConstants.APP_STYLE.EXHIBITION
                        && Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.HZEXHIBITION
                        && Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.REFRIGERATION
                        && Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.CHINAMED
                        && Constants.APP_FLAVOR_2 != FlavorConstants.APP_FLAVOR.CHIC
                        ) {
                    // 会展首页点击banner跳转到会展详情页面
                    LogUtil.d("setOnBannerClickListener EXHIBITION");
                    Bundle bundle = new Bundle();
                    bundle.putString("event", new Gson().toJson(MainTabActivity.sEvent));
                    startActivity(EventDetailActivity.class, bundle);
                    return;
                }

                // The slide position is treated as 1-based, so position 1 opens mTopNews[0].
                NewsItem news = mTopNews.get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putString("news", new Gson().toJson(news));
                mActivity.startActivity(NewsDetailActivity.class, bundle);
            }
        });
    }
}
