/*
 * A car-park payment screen whose one button opens BindPlateNumberActivity under request code 305.
 * When that screen returns RESULT_OK, this activity also reports RESULT_OK and closes; other
 * clicks go to the parent class.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import cn.velravo.webexpo.R;

public class CarParkActivity extends WebExpoActivity {
	@BindView(R.id.btn_bind_now)
	Button btnBindNow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_car_park);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("停车缴费");
	}
	
	@Override
	protected void initEvents() {
		super.initEvents();
		
	}

	@Override public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.btn_bind_now) {
			startActivityForResult(BindPlateNumberActivity.class, 305);
		} else {
			super.onClick(view);
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result returns here, so super.onActivityResult only sees OK results for codes
		// other than 305.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 305: {
				setResult(RESULT_OK);
				finish();
			}
			break;
			default: {
				super.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}
}
