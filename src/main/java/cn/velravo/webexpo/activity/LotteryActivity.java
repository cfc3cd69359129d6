/*
 * Lists lottery articles: initEvents asks ArticalController for articles with arguments 0 and 10,
 * and the results come back through onSearchArticle, which replaces the adapter's items and
 * toggles the empty-state text. Tapping a row's root view opens NewsDetailActivity with that item
 * serialized by Gson under "news". The two views are bound through @BindView.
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
import cn.velravo.webexpo.controller.ArticalController;
import cn.velravo.webexpo.model.NewsItem;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.util.NetworkUtils;

public class LotteryActivity extends WebExpoActivity implements IArticalCallback {

	@BindView(R.id.tv_no_content)
	TextView tvNoContent;
	@BindView(R.id.lv_lottery)
	ListView lvLottery;

	/**
	 * The activity is passed for both arguments because it also implements IArticalCallback.
	 */
	private ArticalController mArticalController = new ArticalController(this, this);
	private BaseListAdapter<NewsItem> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_lottery);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("抽奖活动");

		mAdapter = new BaseListAdapter<NewsItem>(this, new ArrayList<NewsItem>()) {
			@Override
			public View bindView(int position, View convertView, ViewGroup parent) {
				// A recycled row is reused as it is, and a new one is inflated only when none is
				// given.
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.adapter_item_home_news, parent, false);
				}
				NewsItem item = getItem(position);

				ImageView iv = ViewHolder.get(convertView, R.id.picture);
				TextView tv = ViewHolder.get(convertView, R.id.abbrname);
				ImageView ivAuthorAvatar = ViewHolder.get(convertView, R.id.iv_author_avatar);
				TextView tvAuthorName = ViewHolder.get(convertView, R.id.tv_author_name);
				TextView tvDate = ViewHolder.get(convertView, R.id.tv_date);
				TextView tvSummary = ViewHolder.get(convertView, R.id.tv_summary);
				tv.setText(item.title);
				tvSummary.setText(item.summary);
				NetworkUtils.displayPicture(item.coverurl, iv);
				NetworkUtils.displayPicture(item.authoravatarurl, R.drawable.ic_launcher, ivAuthorAvatar, PixelUtil.dp2px(40));
				tvAuthorName.setText(item.authorname);
				// ctime is in seconds; multiplying by the long 1000L avoids int overflow, e.g.
				// 1500000000 s becomes 1500000000000 ms, beyond the int range.
				long datemillisecond = item.ctime * 1000L;
				// Only month and day are shown, e.g. "03/07".
				tvDate.setText(Utility.getDateTimeByMillisecond(datemillisecond, new SimpleDateFormat("MM/dd")));
				return convertView;
			}
		};

		// values is the row's item, serialized whole to JSON for the detail screen.
		mAdapter.setOnInViewClickListener(R.id.root, new BaseListAdapter.OnInternalClickListener() {
			@Override
			public void onClick(View v, View parentV, Integer position, Object values) {
				Bundle argu = new Bundle();
				argu.putString("news", new Gson().toJson(values));
				startActivity(NewsDetailActivity.class, argu);
			}
		});

		lvLottery.setAdapter(mAdapter);
	}

	@Override
	protected void initEvents() {
		super.initEvents();

		// onSearchArticle uses mAdapter, which is built in initViews, so the request has to follow
		// it.
		mArticalController.searchLottery(0, 10);
	}

	// ====================IArticleCallback=============
	@Override
	public void onSearchArticle(boolean isSuccessful, ArrayList<NewsItem> data, String result) {
		// Success replaces the whole list and shows tvNoContent when it is empty; failure keeps
		// the current rows and shows result as a toast.
		if (isSuccessful) {
			mAdapter.clear();
			mAdapter.addAll(data);
			if (mAdapter.getCount() == 0) {
				tvNoContent.setVisibility(View.VISIBLE);
			} else {
				tvNoContent.setVisibility(View.GONE);
			}
		} else {
			showCustomToast(result);
		}
	}
}
