/*
 * Shows the user's identity verification state from the app-wide profile and lets them pick or
 * replace a business card. initViews switches the containers and fills name, company and title,
 * then asks the company controller for the user's company list. onGetUserCompanyList shows the
 * first company's card image and, for status 1, overwrites the text fields with that company's
 * data. Request code 118 opens the business card screen and closes this screen when that returns
 * OK; code 115 is a confirmation dialog whose OK opens the same card screen.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.controller.UserCompanyController;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import network.user.model.Profile;

public class AuthenticationActivity extends WebExpoActivity implements
		IUserCompanyCallback {

	@BindView(R.id.iv_upload_bc)
	ImageView ivUploadBc;
	@BindView(R.id.tv_select_bc)
	TextView tvSelectBc;
	@BindView(R.id.not_authenticated_container)
	LinearLayout notAuthenticatedContainer;

	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_company)
	TextView tvCompany;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_bzcard)
	ImageView ivBzcard;
	@BindView(R.id.authenticating_container)
	LinearLayout authenticatingContainer;
	@BindView(R.id.tv_reselect_bc)
	TextView tvReselectBc;
	@BindView(R.id.tv_verifying)
	TextView tvVerifying;

	/**
	 * Snapshot of the application's profile taken in initViews; the list callback reads this copy,
	 * not the singleton.
	 */
	private Profile mPersonProfile;
	private UserCompanyController mCompanyController
			= new UserCompanyController(this, this);

	/**
	 * Sent as true to the business card screen on every launch from this activity.
	 */
	public static final String KEY_NEED_UPLOAD_BUSINESS_CARD
			= "need_upload_business_card";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_authentication);
	}

	@Override
	protected void initViews() {
		super.initViews();

		setTitle("身份认证");

		mPersonProfile = WebExpoApplication.getInstance().mPersonProfile;
		LogUtil.d("devuser profile:" + new Gson().toJson(mPersonProfile));
		if (mPersonProfile != null) {
			// Status 1 shows the verifying label and hides the reselect link; the text fields stay
			// empty until the company list arrives.
			if (mPersonProfile.status == 1) {
				authenticatingContainer.setVisibility(View.VISIBLE);
				notAuthenticatedContainer.setVisibility(View.GONE);
				tvReselectBc.setVisibility(View.GONE);
				tvVerifying.setVisibility(View.VISIBLE);
				mCompanyController.getUserCompanyList();
			} else {
				tvName.setText("姓名: " + mPersonProfile.realname);
				tvCompany.setText("公司: " + mPersonProfile.company);
				tvTitle.setText("职位: " + mPersonProfile.title);

				authenticatingContainer.setVisibility(View.VISIBLE);
				notAuthenticatedContainer.setVisibility(View.GONE);
				mCompanyController.getUserCompanyList();
			}
		}
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View v) {
		// The bundle is built on every click, including ones passed on to the base class.
		Bundle d = new Bundle();
		d.putBoolean(KEY_NEED_UPLOAD_BUSINESS_CARD, true);

		switch (v.getId()) {
			case R.id.tv_select_bc:
			case R.id.iv_upload_bc:
				startActivityForResult(
						BusinessCardActivity.class, d, 118);
				break;

			case R.id.tv_reselect_bc:
				// an already verified identity must be confirmed before re-verification
				if (WebExpoApplication.getInstance().mPersonProfile != null
						&& WebExpoApplication.getInstance().mPersonProfile.status
						== 100)
					ConfirmActivity.startActivity(this,
							"您的身份验证已经验证通过, 如果要修改身份信息, 将会重新验证, " +
									"您确定要继续吗?",
							"继续", "取消", 115);
				else {
					// A null profile or any status other than 100 skips the confirmation and opens
					// the card screen directly.
					startActivityForResult(
							BusinessCardActivity.class, d, 118);
				}
				break;

			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results stop here, so neither branch runs and the base class never
		// sees them.
		if (resultCode != RESULT_OK) return;

		switch (requestCode) {
			case 118:
				// A business card chosen with OK ends this screen.
				finish();
				break;

			case 115:
				// After the user confirms, this opens the same request as a direct tap, so its OK
				// result also finishes the screen.
				Bundle d = new Bundle();
				d.putBoolean(KEY_NEED_UPLOAD_BUSINESS_CARD, true);
				startActivityForResult(
						BusinessCardActivity.class, d, 118);
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}
	}

	@Override
	public void onGetUserCompanyList(boolean successful, ArrayList<UserCompany> companyArrayList, String detailMessage) {
		// Only the first company is used; a failed, null or empty list leaves the image and text
		// unchanged.
		if (successful && companyArrayList != null && companyArrayList.size() > 0) {

			ImageLoader.getInstance().displayImage(
					companyArrayList.get(0).bizcardurl,
					ivBzcard,
					ImageLoadOptions.getOptions());

			// For other statuses the profile values already shown in initViews are kept.
			if (mPersonProfile != null && mPersonProfile.status == 1) {
				tvName.setText("姓名: " + companyArrayList.get(0).realname);
				tvCompany.setText("公司: " + companyArrayList.get(0).corpname);
				tvTitle.setText("职位: " + companyArrayList.get(0).title);
			}
		}
	}

	@Override
	public void onSetUserCompany(boolean successful, UserCompany company, String detailMessage) {

	}
}
