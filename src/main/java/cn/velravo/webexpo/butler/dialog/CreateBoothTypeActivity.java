/*
 * Dialog that creates or edits a booth type: name, price, currency, base quantity and unit. A
 * "booth_type" extra prefills the form; otherwise a blank BoothType is used. Confirm copies the
 * fields into that object, builds a summary and hands it to BoothTypeController.setBoothType for
 * the current event. The controller answers through onSetBoothType, which either returns the booth
 * type as "result" or shows the controller's message. The currency row opens a wheel picker, whose
 * choice comes back through onWheelInfoSave.
 */
package cn.velravo.webexpo.butler.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.CommonWheelUtils;
import antistatic.spinnerwheel.WheelUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.callback.IBoothTypeCallback;
import cn.velravo.webexpo.butler.controller.BoothTypeController;
import cn.velravo.webexpo.butler.model.BoothType;

import java.util.ArrayList;
import java.util.Arrays;

public class CreateBoothTypeActivity extends BaseDialogActivity implements WheelUtils.OnWheelInfoSaveListener, IBoothTypeCallback {

	/**
	 * This activity is passed for both constructor arguments, and the controller reports back
	 * through the IBoothTypeCallback methods below.
	 */
	private BoothTypeController mBoothTypeController = new BoothTypeController(this, this);

	@BindView(R.id.rootView)
	LinearLayout rootView;
	@BindView(R.id.et_exhibition_type)
	EditText etExhibitionType;
	@BindView(R.id.et_price)
	EditText etPrice;
	@BindView(R.id.tv_closing_unit)
	TextView tvClosingUnit;
	@BindView(R.id.ll_closing_unit)
	LinearLayout llClosingUnit;
	@BindView(R.id.et_price_base)
	EditText etPriceBase;
	@BindView(R.id.et_unit)
	EditText etUnit;
	@BindView(R.id.tv_confirm)
	TextView tvConfirm;
	@BindView(R.id.tv_cancel)
	TextView tvCancel;
	/**
	 * Replaced in initViews by the extra or a new instance, so it is not null while clicks are
	 * handled.
	 */
	private BoothType mBoothType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_booth_type, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		mBoothType = (BoothType) getIntent().getSerializableExtra("booth_type");
		if (mBoothType != null) {
			etExhibitionType.setText(mBoothType.name);
			// Appending "" turns the numeric price and base into text for the fields.
			etPrice.setText(mBoothType.price + "");
			tvClosingUnit.setText(mBoothType.currency);
			etPriceBase.setText(mBoothType.base + "");
			etUnit.setText(mBoothType.pcs);
		} else {
			mBoothType = new BoothType();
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
			if (TextUtils.isEmpty(etExhibitionType.getText().toString())) {
				showCustomToast("请输入展位类型");
				return;
			}
			if (TextUtils.isEmpty(etPrice.getText().toString())) {
				showCustomToast("请输入价格");
				return;
			}
			// Base and price are read as whole numbers through Integer.valueOf; only the name and
			// price were checked for emptiness above.
			mBoothType.base = Integer.valueOf(etPriceBase.getText().toString());
			mBoothType.currency = tvClosingUnit.getText().toString();
			mBoothType.name = etExhibitionType.getEditableText().toString();
			mBoothType.price = Integer.valueOf(etPrice.getEditableText().toString());
			mBoothType.pcs = etUnit.getEditableText().toString();
			// Example: name "Standard", base 9 and unit "m2" give the summary "Standard(9m2)".
			mBoothType.summary = mBoothType.name + "(" + mBoothType.base + mBoothType.pcs + ")";
			// The dialog stays open here, and closes only when onSetBoothType reports success.
			mBoothTypeController.setBoothType(MainTabActivity.sEvent.id, mBoothType);
			break;
		case R.id.ll_closing_unit:
			String unit = tvClosingUnit.getText().toString();
			String units[] = { "RMB", "USD" };
			// The preselected index is the current currency's position in the array: "USD" gives
			// 1, and text matching neither option gives -1.
			CommonWheelUtils.showWheelView(findViewById(R.id.rootView), units, Arrays.asList(units).indexOf(unit), this);
			break;
		default:
			super.onClick(v);
		}
	}

	@Override
	public void onWheelInfoSave(int cur, String str) {
		tvClosingUnit.setText(str);
	}

	@Override
	public void onWheelInfoSave(String selectedProvince, String selectedCity, String selectedDist) {

	}

	@Override
	public void onGetBoothTypeList(boolean successful, ArrayList<BoothType> boothTypeList, String message) {

	}

	@Override
	public void onSetBoothType(boolean successful, BoothType boothType, String message) {
		if (successful) {
			Intent data = new Intent();
			data.putExtra("result", boothType);
			setResult(RESULT_OK, data);
			finish();
		} else {
			showCustomToast(message);
		}
	}

}
