/*
 * Shows one attendee passed in as JSON under the intent extra "attendee", then requests that
 * attendee's event and fills the event rows when the result comes back. initViews parses the
 * attendee, starts the event request, and fills the avatar, name, company, summary, phone and
 * email from it. The right button opens the schedule screen, and the edit, call, message, email
 * and event views act on the same parsed attendee. mEvent stays null until a successful
 * onGetEventDetail, so tapping the event row does nothing before then.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseEventActivity;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.butler.activity.PersonScheduleActivity;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.model.Attendee;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import network.user.util.NetworkUtils;

public class AttendeeDetailActivity extends BaseEventActivity {

	@BindView(R.id.iv_attendee_avatar)
	ImageView ivAttendeeAvatar;
	@BindView(R.id.tv_attendee_name)
	TextView tvAttendeeName;
	@BindView(R.id.tv_attendee_company)
	TextView tvAttendeeCompany;
	@BindView(R.id.tv_about_attendee)
	TextView tvAboutAttendee;
	@BindView(R.id.tv_event_subject)
	TextView tvEventSubject;
	@BindView(R.id.tv_event_date)
	TextView tvEventDate;
	@BindView(R.id.tv_event_address)
	TextView tvEventAddress;
	@BindView(R.id.tv_mobile)
	TextView tvMobile;
	@BindView(R.id.iv_message)
	ImageView ivMessage;
	@BindView(R.id.iv_call)
	ImageView ivCall;
	@BindView(R.id.ll_mobile_container)
	LinearLayout llMobileContainer;
	@BindView(R.id.tv_email)
	TextView tvEmail;
	@BindView(R.id.iv_email)
	ImageView ivEmail;
	@BindView(R.id.ll_event_container)
	LinearLayout llEventContainer;

	/**
	 * Set once in initViews; every click handler reads it, so the "attendee" extra must hold valid
	 * JSON or Gson yields null and the next dereference throws.
	 */
	private Attendee mAttendee;
	/**
	 * Filled only by a successful onGetEventDetail; onClick checks it before opening the event
	 * screen.
	 */
	private EventItem mEvent;

	private EventController mEventController
			= new EventController(this, this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_attendee_detail);
	}

	@Override
	protected void initViews() {
		super.initViews();

		setTitle("嘉宾信息");

		mAttendee = new Gson().fromJson(
				getIntent().getStringExtra("attendee"),
				Attendee.class);

		// The request goes out before the attendee views are filled, and its answer arrives later
		// in onGetEventDetail.
		mEventController.getEventDetail(mAttendee.eventid);

		NetworkUtils.displayAvatar(mAttendee.avatarurl, mAttendee.gender,
				ivAttendeeAvatar, PixelUtil.dp2px(85f));
		Utils.setNameView(tvAttendeeName, mAttendee);
		// Company and title are joined by one space; Java string concatenation prints a null field
		// as "null".
		tvAttendeeCompany.setText(mAttendee.company + " " + mAttendee.title);
		tvAboutAttendee.setText(mAttendee.summary);
		tvMobile.setText(mAttendee.cellphone);
		tvEmail.setText(mAttendee.email);

		mTopView.setRightText("日程");
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onRightClicked(View view) {
		Bundle d = new Bundle();
		d.putString("person", new Gson().toJson(mAttendee));
		startActivity(PersonScheduleActivity.class, d);
	}

	@Override
	public void onGetEventDetail(boolean successful, EventItem event, String detailMessage) {
		// On failure the event rows keep their layout text and mEvent stays null.
		if (successful) {
			mEvent = event;
			tvEventSubject.setText("会议主题:" + event.fullname);
			tvEventDate.setText("时间: " + Utils.getDateString(event.opentime, event.closetime));
			tvEventAddress.setText("地点: " + event.address);
		}
	}

	@Override
	public void onClick(View v) {
		Bundle d = new Bundle();
		switch (v.getId()) {
			case R.id.iv_edit_attendee:
				// The edit screen reads the attendee under "key_contact", while the schedule
				// screen reads it under "person".
				d.putString("key_contact", new Gson().toJson(mAttendee));
				startActivity(PersonDetailActivity.class, d);
				break;
			case R.id.iv_call:
				Utility.callPhone(this, mAttendee.cellphone);
				break;
			case R.id.iv_email:
				Utility.sendEmail(this, mAttendee.email, "", "");
				break;
			case R.id.iv_message:
				Utility.sendMessage(this, mAttendee.cellphone, "");
				break;
			case R.id.ll_event_container:
				if (mEvent != null) {
					d.putString("event", new Gson().toJson(mEvent));
					startActivity(EventDetailActivity.class, d);
				}
				break;
			default:
				// IDs not handled here fall through to the base activity's click handling.
				super.onClick(v);
				break;
		}
	}
}
