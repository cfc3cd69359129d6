/*
 * Lists member form entries, each row showing name, title, company and a short creation date.
 * Tapping a row's confirm button sends the entry's uid and type to the member service as a
 * potential member. A toast appears once a response body arrives. Tapping the row itself passes
 * the entry as JSON to the member form detail screen. Both click handlers are registered once in
 * the constructor and receive the tapped row's item.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.LogUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.butler.activity.MemberFormInfoActivity;
import cn.velravo.webexpo.butler.model.MemberPerson;
import cn.velravo.webexpo.service.MemberService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberFormAdapter extends BaseRecyclerViewAdapter<MemberPerson> {
	private BaseActivity mActivity;
	private MemberService mMemberService;

	public MemberFormAdapter(BaseActivity activity, ArrayList<MemberPerson> list) {
		super(activity, list);
		// One service proxy is built per adapter from the application's shared Retrofit instance,
		// and every confirm tap reuses it.
		mMemberService = WebExpoApplication.retrofit.create(MemberService.class);
		mActivity = activity;
		setOnInViewClickListener(R.id.tv_confirm, new OnInternalClickListener() {
			@Override
			public void onClick(View v, View anchor, Integer position, Object values) {
				// The item arrives untyped and is cast back to the row's entry, whose uid and type
				// form the request.
				final MemberPerson contact = (MemberPerson) values;
				mMemberService.setPotentialMember(NetworkConfig.getQueryMap(), contact.uid, contact.type).enqueue(new
						Callback<MemberPerson>() {
							@Override
							public void onResponse(Call<MemberPerson> call, Response<MemberPerson> response) {
								// A response with no body, including an HTTP error that Retrofit
								// passes to onResponse, produces no toast; network failures go to
								// onFailure, which does nothing.
								if (response.body() != null) {
									BaseApplication.showCustomToast("已添加");
									LogUtil.d("zheng REQUEST_CODE_ADD_MEMBER success");
								}
							}

							@Override
							public void onFailure(Call<MemberPerson> call, Throwable t) {
							
							}
						});
			}
		});
		setOnInViewClickListener(R.id.ll_root_container, new OnInternalClickListener() {
			@Override
			public void onClick(View v, View anchor, Integer position, Object values) {
				Bundle bundle = new Bundle();
				// The whole entry is serialized with Gson so the detail screen can rebuild it from
				// the key_contact string.
				bundle.putString("key_contact", new Gson().toJson(values));
				mActivity.startActivity(MemberFormInfoActivity.class, bundle);
			}
		});
	}

	@Override
	public View createView(ViewGroup parent, int type) {
		return mInflater.inflate(R.layout.adapter_item_member_form, parent, false);
	}

	@Override
	public void bindView(RecyclerViewHolder holder, int position) {
		MemberPerson person = getItem(position);
		TextView tvName = holder.get(R.id.tv_name);
		TextView tvTitle = holder.get(R.id.tv_title);
		TextView tvCompany = holder.get(R.id.tv_company);
		TextView tvTime = holder.get(R.id.tv_date);

		Utils.setNameView(tvName, person);

		tvTitle.setText("(" + person.title + ")");
		tvCompany.setText(person.corpname);
		// ctime is shown as month-day hour:minute, with no year.
		tvTime.setText(Utils.getDateString(person.ctime, new SimpleDateFormat("MM-dd HH:mm")));
	}
}
