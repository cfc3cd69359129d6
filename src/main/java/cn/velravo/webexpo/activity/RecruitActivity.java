/*
 * Shows a list of news items in a ListView, with a label that appears when the list is empty. The
 * adapter and its row-click handler are built in initViews, and initEvents asks NewsController for
 * the first page. The list comes back through onGetNewsList, or through onSearchArticle, and each
 * successful callback replaces the adapter contents and shows or hides the empty label. Both
 * callbacks use mAdapter, so the adapter must exist before either one arrives. Tapping a row turns
 * its item into JSON and opens NewsDetailActivity with it.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.adapter.ViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IArticalCallback;
import cn.velravo.webexpo.callback.INewsCallback;
import cn.velravo.webexpo.controller.ArticalController;
import cn.velravo.webexpo.controller.NewsController;
import cn.velravo.webexpo.model.NewsBean;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class RecruitActivity extends WebExpoActivity implements IArticalCallback, INewsCallback {


    @BindView(R.id.tv_no_content)
    TextView tvNoContent;
    @BindView(R.id.lv_lottery)
    ListView lvLottery;

    private ArticalController mArticalController = new ArticalController(this, this);
    /**
     * Both controllers are created when the field is set up, with this activity as both the
     * context and the callback, so their results come back to the on* methods below.
     */
    private NewsController mNewsController = new NewsController(this, this);
    /**
     * Holds the rows on screen. Each successful callback clears it and refills it, and nothing is
     * appended to what was there before.
     */
    private BaseListAdapter<NewsItem> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_recruit);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("招聘");
        // Starts with an empty list, so getCount() stays 0 until a callback fills it.
        mAdapter = new BaseListAdapter<NewsItem>(this, new ArrayList<NewsItem>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is. A new row is inflated only when there is
                // nothing to recycle, and it is inflated without being attached to parent, as
                // ListView requires.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.adapter_item_home_news, parent, false);
                }
                NewsItem data = getItem(position);
                ImageView ivPicture = ViewHolder.get(convertView, R.id.picture);
                TextView tvAbbrName = ViewHolder.get(convertView, R.id.abbrname);
                ImageView ivAuthorAvatar = ViewHolder.get(convertView, R.id.iv_author_avatar);
                TextView tvAuthorName = ViewHolder.get(convertView, R.id.tv_author_name);
                TextView tvDate = ViewHolder.get(convertView, R.id.tv_date);
                TextView tvSummary = ViewHolder.get(convertView, R.id.tv_summary);

                // The picture and summary views are hidden for every row, so a row shows only the
                // title, the author and the date. The lines below still set values on the hidden
                // views.
                ivPicture.setVisibility(View.GONE);
                tvSummary.setVisibility(View.GONE);

                tvAbbrName.setText(data.title);
                tvSummary.setText(data.summary);
                NetworkUtils.displayPicture(data.coverurl, ivPicture);
                // Loads the author avatar with R.drawable.ic_launcher and a size of 40dp converted
                // to pixels for the current screen density.
                NetworkUtils.displayPicture(data.authoravatarurl, R.drawable.ic_launcher, ivAuthorAvatar, PixelUtil.dp2px(40));
                tvAuthorName.setText(data.authorname);
                // ctime is in seconds and is multiplied by 1000 to give milliseconds. The long
                // literal 1000l makes the multiplication use long arithmetic. The result is
                // formatted as a two-digit month and day, for example "03/07".
                tvDate.setText(Utility.getDateTimeByMillisecond(data.ctime * 1000l, new SimpleDateFormat("MM/dd")));
                return convertView;
            }
        };
        // The listener is attached to the view with id R.id.root in each row. The values object it
        // receives is serialized with Gson into the "news" extra for the detail screen.
        mAdapter.setOnInViewClickListener(R.id.root, new BaseListAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View v, View ParentV, Integer position, Object values) {
                Bundle bundle = new Bundle();
                bundle.putString("news", new Gson().toJson(values));
                startActivity(NewsDetailActivity.class, bundle);
            }
        });
        lvLottery.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Asks for the list starting at 0, with HttpConfig.COUNT_PER_PAGE items. The answer
        // arrives in onGetNewsList.
        mNewsController.getNewsList(0, HttpConfig.COUNT_PER_PAGE, 3);
    }

    /**
     * 搜索新闻返回值.
     */
    @Override
    public void onSearchArticle(boolean status, ArrayList<NewsItem> list, String msg) {
        // On failure the rows already shown are kept and only the message is shown. On success an
        // empty result makes the no-content label visible.
        if (status) {
            mAdapter.clear();
            mAdapter.addAll(list);
            if (mAdapter.getCount() == 0) {
                tvNoContent.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * 获取新闻列表返回值.
     */
    @Override
    public void onGetNewsList(boolean status, NewsBean bean, int pos, String msg) {
        // Uses the same rules as onSearchArticle, but the items come from bean.list.
        if (status) {
            mAdapter.clear();
            mAdapter.addAll(bean.list);
            if (mAdapter.getCount() == 0) {
                tvNoContent.setVisibility(View.VISIBLE);
            } else {
                tvNoContent.setVisibility(View.GONE);
            }
        } else {
            showCustomToast(msg);
        }
    }

    @Override
    public void onGetNewsDetail(boolean status, NewsItem newsItem, String msg) {

    }
}
