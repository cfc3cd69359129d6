/*
 * Screen for scan code sign-in with a single code input field. onCreate sets the layout, looks up
 * the input in initViews, then attaches a text watcher in initEvents.
 */
package com.jalvonex.exhibition.ui;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.widget.ExtendEditText;
import android.text.Editable;
import android.text.TextWatcher;

import common.exhibition.R;

public class ScanQRCodeActivity extends BaseActivity {
	ExtendEditText etScanCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be in place before initViews, because findViewById searches it.
		addContentView(R.layout.activity_scan_qr_code);
		initViews();
		// This must follow initViews, since the watcher is attached to etScanCode, which stays
		// null until initViews sets it.
		initEvents();
	}

	@Override
	protected void initViews() {
		setTitle("扫码签到");
		etScanCode = (ExtendEditText) findViewById(R.id.et_scan_code);
	}

	@Override
	protected void initEvents() {
		etScanCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

}
