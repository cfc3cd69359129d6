/*
 * Binds the authentication screen's views: the constructor finds each view by ID under a root view
 * and stores it in the matching activity field. findRequiredViewAsType fails when an ID is missing
 * or the view has another type, naming the field in the message. unbind nulls all fields and the
 * target reference, and a second call throws.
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

public class AuthenticationActivity_ViewBinding implements Unbinder {
	private AuthenticationActivity target;

	@UiThread
	public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
		// Defaults the root to the window's decor view, which only holds these views after the
		// activity's layout is added.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AuthenticationActivity_ViewBinding(
			AuthenticationActivity target,
			View source) {
		this.target = target;

		target.ivUploadBc = Utils.findRequiredViewAsType(source, R.id.iv_upload_bc, "field 'ivUploadBc'",
				ImageView.class);
		target.tvSelectBc = Utils.findRequiredViewAsType(source, R.id.tv_select_bc, "field 'tvSelectBc'",
				TextView.class);
		// Both containers are toggled by the activity, so both must exist in the layout or binding
		// fails here.
		target.notAuthenticatedContainer = Utils.findRequiredViewAsType(source,
				R.id.not_authenticated_container, "field 'notAuthenticatedContainer'", LinearLayout.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'",
				TextView.class);
		target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'",
				TextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'",
				TextView.class);
		target.ivBzcard = Utils.findRequiredViewAsType(source, R.id.iv_bzcard, "field 'ivBzcard'",
				ImageView.class);
		target.authenticatingContainer = Utils.findRequiredViewAsType(source,
				R.id.authenticating_container, "field 'authenticatingContainer'", LinearLayout.class);
		target.tvReselectBc = Utils.findRequiredViewAsType(source, R.id.tv_reselect_bc, "field 'tvReselectBc'",
				TextView.class);
		target.tvVerifying = Utils.findRequiredViewAsType(source, R.id.tv_verifying, "field 'tvVerifying'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AuthenticationActivity target = this.target;
		// A second unbind throws because the first one cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the reference before the fields means a repeat call always reaches the guard
		// above.
		this.target = null;

		target.ivUploadBc = null;
		target.tvSelectBc = null;
		target.notAuthenticatedContainer = null;
		target.tvName = null;
		target.tvCompany = null;
		target.tvTitle = null;
		target.ivBzcard = null;
		target.authenticatingContainer = null;
		target.tvReselectBc = null;
		target.tvVerifying = null;
	}
}
