/*
 * Shows a paged list of news items with channel tabs and opens a detail screen when an item is
 * tapped. Build flavor constants pick the tab titles and the channel ids, and some flavors hide
 * the tabs and fix the channel. onRefresh resets paging and fetches from the start, onLoadMore
 * fetches the next page, and onGetNewsList saves the next offset and appends the items without
 * duplicates. Rows slide in the first time each position binds, with delays staggered while
 * earlier animations still run.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.BaseListActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.controller.NewsController;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants.APP_FLAVOR;
import flavors.FlavorConstants.APP_STYLE;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.util.NetworkUtils;

/**
 * 新闻列表，可按频道切换查看，点击新闻可查看新闻详情
 */
public class NewsActivity extends BaseListActivity implements INewsCallback {

    /**
     * Created in the constructor with this activity as the callback for list results.
     */
    private NewsController mNewsController;

    private TabLayout mSegmentedTab;

    /**
     * lastAnimatedPosition makes each position animate only on its first bind, and animateCount
     * tracks running animations to stagger their start delays.
     */
    private boolean animateItems = true;
    private int animateCount = 0;
    private int lastAnimatedPosition = -1;

    public NewsActivity() {
        super();

        mNewsController = new NewsController(this, NewsActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_news);
    }

    /**
     * The channel id sent with every list request; tab selection and flavor rules change it.
     */
    private int mNewsChannel = 0;
    /**
     * Tab position indexes this array, so tab 1 of the default two tabs asks for channel 4.
     */
    private int[] mNewsChannels = {0, 4};// 展会和展商

    @Override
    protected void initViews() {
        super.initViews();

        final View actionbarDivider = findViewById(R.id.iv_actionbar_gray_line);
        if (actionbarDivider != null) {
            actionbarDivider.setVisibility(View.VISIBLE);
        }

        mTopView.setRightBackground(R.drawable.fenxiang);
        String[] tabTitles = {"展会新闻", "展商新闻"};
        // These two flavors get three tabs, mapped to channels 2, 3 and 4.
        if (Constants.APP_FLAVOR_2 == APP_FLAVOR.REFRIGERATION || Constants.APP_FLAVOR_2 == APP_FLAVOR.BIGDATA) {
            tabTitles = new String[] {"展会新闻", "行业新闻", "展商新闻"};
            mNewsChannels = new int[] {2, 3, 4};
        }
        // Starts on the first tab's channel; EXPOPLUS overrides it with 10 regardless of the tab.
        mNewsChannel = mNewsChannels[0];
        if (Constants.APP_FLAVOR_2 == APP_FLAVOR.EXPOPLUS) {
            mNewsChannel = 10;
        }
        mTopView.setTabLayout(tabTitles, new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, in a three-tab flavor, selecting position 1 sets channel 3, then
                // onRefresh reloads from the first page.
                mNewsChannel = mNewsChannels[tab.getPosition()];
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // When tabs are hidden, the channel stays as set above, except CHILDWOMEN, which is fixed
        // to channel 2.
        if (Constants.APP_STYLE_2 != APP_STYLE.EXHIBITION || Constants.APP_FLAVOR_2 == APP_FLAVOR.IIEE || Constants.APP_FLAVOR_2 == APP_FLAVOR.CHILDWOMEN) {
            setTitle("新闻");
            mTopView.showTabLayout(false);

            if (Constants.APP_FLAVOR_2 == APP_FLAVOR.CHILDWOMEN) {
                mNewsChannel = 2;
            }
        }
        // A title passed in the intent wins over any title set above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("title")))
            setTitle(getIntent().getStringExtra("title"));

        // The summary, author, date, avatar and divider views are null-checked, so the item layout
        // may leave them out; the title and picture are not checked.
        mAdapter = new BaseRecyclerViewAdapter<NewsItem>(NewsActivity.this, new ArrayList<>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                final NewsItem newsItem = getItem(position);

                ImageView ivPicture = holder.get(R.id.picture);
                ImageView ivAvatar = holder.get(R.id.iv_author_avatar);
                TextView tvName = holder.get(R.id.abbrname);
                TextView tvSummary = holder.get(R.id.tv_summary);
                TextView tvAuthorName = holder.get(R.id.tv_author_name);
                TextView tvDate = holder.get(R.id.tv_date);
                View vDivider = holder.get(R.id.v_item_divider);

                tvName.setText(newsItem.title);

                if (tvSummary != null) tvSummary.setText(newsItem.summary);

                ImageLoader.getInstance().displayImage(newsItem.coverurl, ivPicture, ImageLoadOptions.getOptions());
                runEnterAnimation(holder.itemView, position);

                if (tvAuthorName != null) tvAuthorName.setText(newsItem.authorname);

                if (tvDate != null)
                    tvDate.setText(Utility.getDateTimeByMillisecond(newsItem.ctime * 1000L, new SimpleDateFormat("MM/dd")));

                if (ivAvatar != null)
                    NetworkUtils.displayPicture(newsItem.authoravatarurl, R.drawable.ic_launcher, ivAvatar, PixelUtil.dp2px(40));

                if (vDivider != null) vDivider.setVisibility(View.VISIBLE);
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return getLayoutInflater().inflate(R.layout.adapter_item_home_news, parent, false);
            }
        };
        // The clicked item is serialized to JSON and passed under the key "news", so the detail
        // screen gets the whole item, not just an id.
        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View parentV, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("news", new Gson().toJson(values));
                startActivity(NewsDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        // Shares a fixed link, title and text, whatever channel or items are shown.
        String url = "http://wx.newsportal.example/article/listing?channel=10&from=singlemessage&isappinstalled=0";
        ShareUtils.showShare(this, url, "【GMIC+极智节·杭州站】", "GMIC+极智节将在全国多个城市巡回举办，旨在让消费者深入感受到人工智能时代将如何深刻地影响...", ShareUtils.getShareLogo(this), true);
    }

    @Override
    public void onGetNewsList(boolean success, NewsBean data, int totalCount, String message) {
        // Ends the loading state first, whether the request succeeded or failed.
        onLoadfinished();
        if (success) {
            // A next offset of -1 marks the last page, and it is still stored as mStart.
            if (data.pagination.next == -1) isHasLoadedAll = true;
            mStart = data.pagination.next;

            // Drops items already in the list, so overlapping pages do not repeat rows.
            mAdapter.addAllWithoutDuplicate(data.list);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetNewsDetail(boolean success, NewsItem newsItem, String message) {

    }

    /**
     * For example, if rows 0, 1 and 2 bind together, animateCount is 0, 1 and 2, giving delays of
     * 0, 150 and 300 ms. Scrolling back up to row 1 does nothing, because it is not past
     * lastAnimatedPosition.
     */
    protected void runEnterAnimation(View view, int position) {
        if (!animateItems) {
            return;
        }

        if (position > lastAnimatedPosition) {
            lastAnimatedPosition = position;

            // The row starts 160 pixels lower and fully transparent, then rises and fades in over
            // 700 ms.
            view.setTranslationY(160);
            view.setAlpha(0.f);
            view.animate().translationY(0).alpha(1.f).setInterpolator(new DecelerateInterpolator(3.f)).setDuration(700).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Each finished animation lowers the count, so rows bound later start with a
                    // shorter delay.
                    if (animateCount > 0) {
                        animateCount--;
                    }
                }
            }).setStartDelay(animateCount * 150);// 按列表顺序放入队列

            // Counted after scheduling, so the next row waits another 150 ms.
            animateCount++;
        }
    }

    private void getNews() {
        // Sends the current offset, page size and channel, so a tab switch changes only the
        // channel part of the request.
        mNewsController.getNewsList(mStart, HttpConfig.COUNT_PER_PAGE, mNewsChannel);
    }

    @Override
    public void onRefresh() {
        // Load state is reset before fetching, so the request starts from the offset the reset
        // leaves in mStart.
        resetLoadState();

        getNews();
    }

    @Override
    public void onLoadMore() {
        // Continues from the mStart saved by the last successful response.
        getNews();
    }

}
