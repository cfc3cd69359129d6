/*
 * Dialog that creates or renames a booth area for the current event. initViews takes an existing
 * BoothArea from the "booth_area" extra or starts a blank one. On confirm, the two text fields are
 * copied into that object, and its id decides between the create and update calls on
 * ButlerService. When the server replies with a body, the edited object goes back as "result" with
 * RESULT_OK and the dialog closes.
 */
package cn.velravo.webexpo.butler.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.model.BoothArea;
import cn.velravo.webexpo.butler.service.ButlerService;
import cn.velravo.webexpo.model.ResponseResult;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateBoothAreaActivity extends BaseDialogActivity {

	@BindView(R.id.rootView)
	LinearLayout rootView;
	@BindView(R.id.et_exhibition_area)
	EditText etExhibitionArea;
	@BindView(R.id.et_exhibition_description)
	EditText etExhibitionDescription;
	@BindView(R.id.cb_need_activate)
	CheckBox cbNeedActivate;
	@BindView(R.id.cb_send_sms)
	CheckBox cbSendSms;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;

	/**
	 * Never null once initViews has run; a null id selects the create call on confirm.
	 */
	private BoothArea mBoothArea = null;
	/**
	 * Built when the activity instance is constructed, so WebExpoApplication.retrofit must already
	 * be set by then.
	 */
	private ButlerService mService = WebExpoApplication.retrofit.create(ButlerService.class);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_booth_area, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		mBoothArea = (BoothArea) getIntent().getSerializableExtra("booth_area");
		// Only the name is prefilled; the description field starts empty and must be filled before
		// confirm passes its check.
		if (mBoothArea != null) {
			etExhibitionArea.setText(mBoothArea.name);
		} else {
			mBoothArea = new BoothArea();
		}
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.tv_confirm:
			if (TextUtils.isEmpty(etExhibitionArea.getText().toString())) {
				showCustomToast("请输入展区");
				return;
			}
			if (TextUtils.isEmpty(etExhibitionDescription.getText().toString())) {
				showCustomToast("请输入展区描述");
				return;
			}
			mBoothArea.name = etExhibitionArea.getEditableText().toString();
			mBoothArea.summary = etExhibitionDescription.getEditableText().toString();
			Call<ResponseResult> call = null;
			// Example: a blank BoothArea from initViews has no id, so createBoothArea runs, while
			// one received with an id goes to updateBoothArea. Both read MainTabActivity.sEvent,
			// which must be set.
			if (mBoothArea.id == null) {
				call = mService.createBoothArea(NetworkConfig.getQueryMap(), mBoothArea.name, mBoothArea.summary, MainTabActivity.sEvent.id);
			} else {
				call = mService.updateBoothArea(NetworkConfig.getQueryMap(), mBoothArea.id, mBoothArea.name, mBoothArea.summary, MainTabActivity.sEvent.id);
			}
			// The request runs asynchronously and the dialog stays open until its reply arrives.
			call.enqueue(new Callback<ResponseResult>() {
				@Override
				public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
					// A reply without a body leaves the dialog open and shows nothing.
					if (response.body() != null) {
						Intent data = new Intent();
						// The locally edited object is returned rather than the server's reply, so
						// its id stays as it was when the dialog opened.
						data.putExtra("result", mBoothArea);
						setResult(RESULT_OK, data);
						finish();
					}
				}

				@Override
				public void onFailure(Call<ResponseResult> call, Throwable t) {

				}
			});
			break;
		default:
			super.onClick(v);
		}
	}
}
