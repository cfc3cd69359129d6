/*
 * Dialog that creates or edits a service type for the current event, using the same form as the
 * booth type dialog: name, price, currency, base quantity and unit. A "service_type" extra
 * prefills the form; otherwise a new ServiceType is filled in. Confirm copies the fields back,
 * builds a summary and sends every value as a string map to ServiceOrderService.setServiceType.
 * The returned ServiceType becomes the "result" extra with RESULT_OK, and a reply without a body
 * shows a failure toast.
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
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.butler.model.ServiceType;
import cn.velravo.webexpo.butler.service.ServiceOrderService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateServiceTypeActivity extends BaseDialogActivity implements WheelUtils.OnWheelInfoSaveListener {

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
	 * Created along with the activity instance, so WebExpoApplication.retrofit must be ready
	 * before this dialog starts.
	 */
	private ServiceOrderService mService = WebExpoApplication.retrofit.create(ServiceOrderService.class);
	/**
	 * Always replaced in initViews; its id is passed unchanged to setServiceType, including for a
	 * fresh instance.
	 */
	private ServiceType mServiceType = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_service_type, false);
		ButterKnife.bind(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		mServiceType = (ServiceType) getIntent().getSerializableExtra("service_type");
		if (mServiceType != null) {
			etExhibitionType.setText(mServiceType.name);
			// The numeric price and base are turned into strings for display.
			etPrice.setText(mServiceType.price + "");
			tvClosingUnit.setText(mServiceType.currency);
			etPriceBase.setText(mServiceType.base + "");
			etUnit.setText(mServiceType.pcs);
		} else {
			mServiceType = new ServiceType();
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
			// Base and price go through Integer.valueOf, so these fields are read as whole
			// numbers.
			mServiceType.base = Integer.valueOf(etPriceBase.getText().toString());
			mServiceType.currency = tvClosingUnit.getText().toString();
			mServiceType.name = etExhibitionType.getEditableText().toString();
			mServiceType.price = Integer.valueOf(etPrice.getEditableText().toString());
			mServiceType.pcs = etUnit.getEditableText().toString();
			// Example: name "Shuttle", base 2 and unit "trips" give "Shuttle(2trips)".
			mServiceType.summary = mServiceType.name + "(" + mServiceType.base + mServiceType.pcs + ")";
			// Every value is sent as a string, so the numbers are converted with "" again, and the
			// keys match the ServiceType field names.
			Map<String, String> map = new HashMap<>();
			map.put("base", mServiceType.base + "");
			map.put("currency", mServiceType.currency);
			map.put("name", mServiceType.name);
			map.put("price", mServiceType.price + "");
			map.put("pcs", mServiceType.pcs);
			map.put("summary", mServiceType.summary);
			// The event id comes from MainTabActivity.sEvent, which must be set, and the reply is
			// handled asynchronously in the callback.
			mService.setServiceType(mServiceType.id, NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id, 100, map).enqueue(new Callback<ServiceType>() {
				@Override
				public void onResponse(Call<ServiceType> call, Response<ServiceType> response) {
					if (response.body() != null) {
						Intent data = new Intent();
						// The server's body is returned here, not the locally edited mServiceType.
						data.putExtra("result", response.body());
						setResult(RESULT_OK, data);
						finish();
					} else {
						// Covers any response without a body, including error statuses, for which
						// Retrofit leaves body null.
						showCustomToast("创建服务订单类型失败");
					}
				}

				@Override
				public void onFailure(Call<ServiceType> call, Throwable t) {

				}
			});
			break;
		case R.id.ll_closing_unit:
			String unit = tvClosingUnit.getText().toString();
			String units[] = { "RMB", "USD" };
			// When the current text is neither "RMB" nor "USD", -1 is passed as the starting
			// index.
			CommonWheelUtils.showWheelView(findViewById(R.id.rootView), units, Arrays.asList(units).indexOf(unit), this);
			break;
		default:
			super.onClick(v);
		}
	}

	@Override
	public void onWheelInfoSave(int cur, String str) {
		// Stores the picked currency text, which the next confirm reads back from this view.
		tvClosingUnit.setText(str);
	}

	@Override
	public void onWheelInfoSave(String selectedProvince, String selectedCity, String selectedDist) {

	}

}
