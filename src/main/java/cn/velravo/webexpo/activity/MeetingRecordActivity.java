/*
 * Shows the activity_meeting_record layout under the title "参与会议"; the rest of the setup is left
 * to the base class.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;

public class MeetingRecordActivity extends WebExpoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_meeting_record);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("参与会议");
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

}
