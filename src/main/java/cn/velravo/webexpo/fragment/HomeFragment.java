/*
 * Shows the home tab on top of NewsFragment. initViews loads the stored expo account into static
 * fields and installs an adapter that draws row 0 as the header, items with id 0 as the footer
 * link and the rest as news cards. The header plays the top news from mTopNews, and onGetNewsList
 * keeps the first top cover in sBannerUrl after the parent has handled the result.
 */
package cn.velravo.webexpo.fragment;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.Utility;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.NewsActivity;
import cn.velravo.webexpo.activity.NewsDetailActivity;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;
import com.jalvonex.common.data.MDataAccess;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.util.NetworkUtils;

/**
 * The home tab: the home functions above the news feed, whose first row is the banner of the top
 * news and whose last row leads to all news. Empty news items (id 0) stand for these two rows.
 */
public class HomeFragment extends NewsFragment {

    /**
     * Cover of the first top news, for the other tabs' banners.
     */
    public static String sBannerUrl;
    /**
     * The bound expo account (legacy expo server) that the booth map reads.
     */
    public static String expoId;
    /**
     * Set with expoId from stored values each time initViews runs; they are null until it first
     * runs.
     */
    public static String userId;
    public static String token;

    /**
     * Row kinds returned by getItemViewType and switched on in both createView and bindView.
     */
    private static final int VIEW_HEADER = 0;
    private static final int VIEW_NEWS = 1;
    private static final int VIEW_FOOTER = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when no view exists yet, and before the parent's
        // onCreateView runs. The parent therefore finds mView already set, and a return to the tab
        // keeps the old view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews() {
        super.initViews();

        expoId = MDataAccess.getStringValueByKey("ExpoId");
        userId = MDataAccess.getStringValueByKey("UserId");
        token = MDataAccess.getStringValueByKey("Token");

        mAdapter = new BaseRecyclerViewAdapter<NewsItem>(mActivity, new ArrayList<NewsItem>()) {
            @Override
            public int getItemViewType(int position) {
                // Position decides the header before the id is looked at, so an empty item at
                // position 0 is the header, not the footer. For items [empty, n1, n2, empty] the
                // types are 0, 1, 1, 2.
                if (position == 0) {
                    return VIEW_HEADER;
                }
                return getItem(position).id == 0 ? VIEW_FOOTER : VIEW_NEWS;
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case VIEW_HEADER:
                        return mInflater.inflate(R.layout.layout_home_header, parent, false);
                    case VIEW_FOOTER:
                        return mInflater.inflate(R.layout.layout_home_footer, parent, false);
                    default:
                        return mInflater.inflate(R.layout.adapter_item_news, parent, false);
                }
            }

            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                switch (getItemViewType(position)) {
                    case VIEW_HEADER:
                        bindHeadView(holder);
                        // Until the news list has arrived, mTopNews is null and the header is
                        // bound without flipping.
                        if (mTopNews != null) {
                            flipNews(mTopNews);
                        }
                        break;
                    case VIEW_FOOTER:
                        break;
                    default:
                        NewsItem news = getItem(position);
                        ((TextView) holder.get(R.id.abbrname)).setText(news.title);
                        ((TextView) holder.get(R.id.tv_summary)).setText(news.summary);
                        ((TextView) holder.get(R.id.tv_author_name)).setText(news.authorname);
                        // ctime is in seconds.
                        ((TextView) holder.get(R.id.tv_date)).setText(Utility.getDateTimeByMillisecond(
                                news.ctime * 1000L, new SimpleDateFormat("yyyy/MM/dd")));
                        NetworkUtils.displayPicture(news.coverurl, (ImageView) holder.get(R.id.picture));
                        break;
                }
            }
        };
        // The clicked row's values are serialised with Gson and passed to the detail screen as the
        // "news" string.
        mAdapter.setOnInViewClickListener(R.id.root, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("news", new Gson().toJson(values));
                mActivity.startActivity(NewsDetailActivity.class, bundle);
            }
        });
        // The more link sits on the footer row and opens the full news list.
        mAdapter.setOnInViewClickListener(R.id.tv_more, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View parentV, View v, Integer position, Object values) {
                mActivity.startActivity(NewsActivity.class);
            }
        });
    }

    @Override
    public void onGetNewsList(boolean success, NewsBean news, int channel, String errorMsg) {
        // The parent runs first, so mTopNews already holds this result. A failed or empty top list
        // leaves the last banner URL in place.
        super.onGetNewsList(success, news, channel, errorMsg);
        if (mTopNews != null && !mTopNews.isEmpty()) {
            sBannerUrl = mTopNews.get(0).coverurl;
        }
    }
}
