/*
 * Member screen whose three top-bar icons open the butler screens for member forms, orders and
 * member type management, routed by the id of the clicked view.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.MemberFormListActivity;
import cn.velravo.webexpo.butler.activity.MemberOrderActivity;
import cn.velravo.webexpo.butler.activity.MemberTypeManageActivity;

public class MemberActivity extends WebExpoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_member);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("会员");

		mTopView.setRightBackground(R.drawable.memb_req);
		mTopView.setRightBackground1(R.drawable.memb_order);
		mTopView.setRightBackground2(R.drawable.memb_set);
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onRightClicked(View v) {
		Bundle argu = new Bundle();
		// Each of tv_right_0, tv_right_1 and tv_right_2 opens one screen; any other id falls
		// through and does nothing.
		switch (v.getId()) {
		case R.id.tv_right_0:
			startActivity(MemberFormListActivity.class);
			break;
		case R.id.tv_right_1:
			startActivity(MemberOrderActivity.class);
			break;
		case R.id.tv_right_2:
			startActivity(MemberTypeManageActivity.class);
			break;
		}
	}
}
