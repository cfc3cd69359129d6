/*
 * Shows user feedback as a paged list built on WebExpoListActivity. initViews installs a recycler
 * adapter that starts empty and binds each Feedback's avatar, name, summary and time. getList asks
 * ButlerService for one page starting at the inherited mStart offset. It passes the response body,
 * or null on a network failure, to the inherited onGetListResult.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;
import cn.velravo.webexpo.butler.model.Feedback;
import cn.velravo.webexpo.butler.service.ButlerService;
import cn.velravo.webexpo.model.ListResult;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 反馈列表Activity
 */
public class FeedbackListActivity extends WebExpoListActivity {

	/**
	 * Created from the application's shared Retrofit instance when the activity object is
	 * constructed.
	 */
	private ButlerService mService = WebExpoApplication.retrofit.create(ButlerService.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addContentView(R.layout.fragment_base_list);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("用户反馈");

		// Assigns the inherited mAdapter field, so the base class works with this adapter.
		mAdapter = new BaseRecyclerViewAdapter<Feedback>(FeedbackListActivity.this, new ArrayList<Feedback>()) {

			@Override
			public void bindView(RecyclerViewHolder holder, int position) {
				Feedback item = getItem(position);
				ImageView ivAvatar = holder.get(R.id.iv_avatar);
				TextView tvName = holder.get(R.id.tv_name);
				TextView tvFeedback = holder.get(R.id.tv_feedback);
				TextView tvDate = holder.get(R.id.tv_date);

				// item.user is read without a null check, so each Feedback must carry a user.
				ImageLoader.getInstance().displayImage(item.user.avatarurl, ivAvatar, ImageLoadOptions.getOptions());
				tvName.setText(item.user.getName());
				tvFeedback.setText(item.summary);
				// ctime is treated as epoch milliseconds, and a new formatter is built for every
				// bound row.
				tvDate.setText(Utility.getDateTimeByMillisecond(item.ctime, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
			}

			@Override
			public View createView(ViewGroup parent, int viewType) {
				return mInflater.inflate(R.layout.adapter_item_feedback, parent, false);
			}
		};
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	protected void getList() {
		// Requests up to 100 items beginning at mStart.
		mService.getFeedbackList(NetworkConfig.getQueryMap(), 100, mStart).enqueue(new Callback<ListResult<Feedback>>() {

			@Override
			public void onResponse(Call<ListResult<Feedback>> call, Response<ListResult<Feedback>> response) {
				// The body can be null, for example on a non-success HTTP status, and it is passed
				// on unchanged.
				onGetListResult(response.body());
			}

			@Override
			public void onFailure(Call<ListResult<Feedback>> call, Throwable t) {
				// A network failure is reported to the same handler as a null result.
				onGetListResult(null);
			}
		});
	}



}
