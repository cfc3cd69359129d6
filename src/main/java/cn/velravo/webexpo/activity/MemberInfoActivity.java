/*
 * Shows the activity_member_info layout under the title "参会信息"; the rest of the setup is left to
 * the base class.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

public class MemberInfoActivity extends WebExpoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_member_info);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("参会信息");
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}
}
