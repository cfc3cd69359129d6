/*
 * Binds the attendee screen's views: the constructor looks up each view by ID under a root view
 * and stores it in the matching package-private field of the activity. Each lookup uses
 * findRequiredViewAsType, which fails when the ID is absent or the view has another type, naming
 * the field in the message. unbind nulls every field and the target reference, and a second call
 * throws.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class AttendeeDetailActivity_ViewBinding implements Unbinder {
	private AttendeeDetailActivity target;

	@UiThread
	public AttendeeDetailActivity_ViewBinding(AttendeeDetailActivity target) {
		// Uses the window's decor view as the root, so it only finds views once the content layout
		// has been added.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AttendeeDetailActivity_ViewBinding(
			AttendeeDetailActivity target,
			View source) {
		this.target = target;

		// The quoted field name is used only in the error message when the view is missing or has
		// the wrong type.
		target.ivAttendeeAvatar = Utils.findRequiredViewAsType(source, R.id.iv_attendee_avatar,
				"field 'ivAttendeeAvatar'", ImageView.class);
		target.tvAttendeeName = Utils.findRequiredViewAsType(source, R.id.tv_attendee_name,
				"field 'tvAttendeeName'", TextView.class);
		target.tvAttendeeCompany = Utils.findRequiredViewAsType(source, R.id.tv_attendee_company,
				"field 'tvAttendeeCompany'", TextView.class);
		target.tvAboutAttendee = Utils.findRequiredViewAsType(source, R.id.tv_about_attendee,
				"field 'tvAboutAttendee'", TextView.class);
		target.tvEventSubject = Utils.findRequiredViewAsType(source, R.id.tv_event_subject,
				"field 'tvEventSubject'", TextView.class);
		target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date,
				"field 'tvEventDate'", TextView.class);
		target.tvEventAddress = Utils.findRequiredViewAsType(source, R.id.tv_event_address,
				"field 'tvEventAddress'", TextView.class);
		target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'",
				TextView.class);
		target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'",
				ImageView.class);
		target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'",
				ImageView.class);
		target.llMobileContainer = Utils.findRequiredViewAsType(source, R.id.ll_mobile_container,
				"field 'llMobileContainer'", LinearLayout.class);
		target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'",
				TextView.class);
		target.ivEmail = Utils.findRequiredViewAsType(source, R.id.iv_email, "field 'ivEmail'",
				ImageView.class);
		target.llEventContainer = Utils.findRequiredViewAsType(source, R.id.ll_event_container,
				"field 'llEventContainer'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AttendeeDetailActivity target = this.target;
		// Guards against unbinding twice, since the target reference is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is cleared before the fields, so even if a later line fails, a repeat call
		// still sees null and throws.
		this.target = null;

		target.ivAttendeeAvatar = null;
		target.tvAttendeeName = null;
		target.tvAttendeeCompany = null;
		target.tvAboutAttendee = null;
		target.tvEventSubject = null;
		target.tvEventDate = null;
		target.tvEventAddress = null;
		target.tvMobile = null;
		target.ivMessage = null;
		target.ivCall = null;
		target.llMobileContainer = null;
		target.tvEmail = null;
		target.ivEmail = null;
		target.llEventContainer = null;
	}
}
