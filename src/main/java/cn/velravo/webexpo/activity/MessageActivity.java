/*
 * Shows the activity_message layout under the title "消息"; the rest of the setup is left to the
 * base class.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

public class MessageActivity extends WebExpoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_message);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("消息");
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

}
