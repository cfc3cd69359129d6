/*
 * Collects contact details for one catalog item and creates an admission for it. The catalog
 * arrives as JSON in the "catalog" extra and is parsed in initViews. The signup click checks login
 * and the required fields, builds a Person and an OrderDetail, and passes them to
 * AdmissionController, whose result comes back in onCreateAdmission. Success sets RESULT_OK and
 * closes the screen with a fade-out.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.BaseApplication;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.controller.AdmissionController;
import cn.velravo.webexpo.model.OrderDetail;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Pagination;
import network.user.model.Person;

public class SignUpAdmissionActivity extends WebExpoActivity implements IAdmissionCallback {

	public static final int REQUEST_CODE_SIGN_UP_ADMISSION = 900;

	// component field
	@BindView(R.id.et_contact_person)
	EditText etContactPerson;
	@BindView(R.id.et_contact_mobile)
	EditText etContactMobile;
	@BindView(R.id.iv_identify_line)
	ImageView ivIdentifyLine;
	@BindView(R.id.et_identify)
	EditText etIdentify;
	@BindView(R.id.ll_identify_container)
	LinearLayout llIdentifyContainer;
	@BindView(R.id.et_unit)
	EditText etUnit;
	@BindView(R.id.et_title)
	EditText etTitle;

	@BindView(R.id.tv_signup)
	TextView tvSignup;

	// extra field
	private Catalog mCatalog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// ButterKnife.bind needs the layout in place, so it must follow setContentView.
		setContentView(R.layout.activity_sign_up_admission, false);
		ButterKnife.bind(this);

	}

	@Override
	protected void initViews() {
		super.initViews();

		// onClick dereferences mCatalog, so the extra must hold valid catalog JSON.
		mCatalog = new Gson().fromJson(getIntent().getStringExtra("catalog"), Catalog.class);

	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_root_container:
			finish();
			break;
		case R.id.tv_signup:

			//数据检验

			if (BaseApplication.getInstance().getUser_2() == null) {
				showCustomToast("请先登录");
				startActivity(SignInActivity.class);
				return;
			}

			if (TextUtils.isEmpty(etContactPerson.getText().toString())) {
				showCustomToast("请填写联系人");
				return;
			}

			if (TextUtils.isEmpty(etContactMobile.getText().toString())) {
				showCustomToast("请填写联系电话/邮箱");
				return;
			}

			// The identity number is required only when the catalog's event counts as a forum
			// ticket.
			if (EnlistConfirmActivity.isForumTicket(mCatalog.eventid) && TextUtils.isEmpty(etIdentify.getText().toString())) {
				showCustomToast("请输入合法身份证号/护照号");
				return;
			}

			if (TextUtils.isEmpty(etUnit.getText().toString())) {
				showCustomToast("请填写单位");
				return;
			}

			if (TextUtils.isEmpty(etTitle.getText().toString())) {
				showCustomToast("请填写职位");
				return;
			}

			Person person = new Person();
			person.realname = etContactPerson.getText().toString();
			// One field holds either contact: text matching an email pattern fills email, and
			// anything else fills cellphone.
			if (Utility.matchEmail(etContactMobile.getText().toString())) person.email = etContactMobile.getText().toString();
			else person.cellphone = etContactMobile.getText().toString();
			person.title = etTitle.getText().toString();
			person.company = etUnit.getText().toString();

			OrderDetail orderDetail = new OrderDetail();
			// certno is copied even when empty, since the identity check above may be skipped.
			orderDetail.certno = etIdentify.getText().toString();
			orderDetail.catalog = new ArrayList<Catalog>();
			orderDetail.catalog.add(mCatalog);
			// The order id comes from the catalog, which ties the admission to that order.
			orderDetail.id = mCatalog.orderid;

			LogUtil.d("devtag certno:" + orderDetail.certno);
			new AdmissionController(this, this).createAdmission(orderDetail, person, null, null);

			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Every close, including a root tap and onCancelClick, goes through here and fades out
		// with fade_out_500 instead of the default transition.
		overridePendingTransition(0, R.anim.fade_out_500);
	}

	public void onCancelClick(View v) {
		finish();
	}


	// -------------------------------------------------------------------------
	//
	// Network Callback Methods
	//
	// -------------------------------------------------------------------------

	@Override
	public void onCreateAdmission(boolean success, Admission admission, String message) {
		LogUtil.d("devtag success:" + success + " admission:" + new Gson().toJson(admission));
		if (success) {
			showCustomToast("注册凭证成功");
			setResult(RESULT_OK);
			finish();
		} else {
			showCustomToast("注册凭证失败");
		}

	}

	@Override
	public void onGetAdmissionList(boolean success, List<Admission> admissions, Pagination pagination, String message) {

	}

	@Override
	public void onRegisterAdmission(boolean success, Admission admission, String message) {

	}

	@Override
	public void onRegisterAdmissionWithTicket(boolean success, Admission admission, String message) {

	}

	@Override
	public void onUpdatePersonAdmission(boolean success, Admission admission, String message) {

	}
}
