/*
 * A car-park charge screen holding avatar, name, plate, duration, cost and reminder views. Tapping
 * the modify-plate label opens BindPlateNumberActivity under request code 305; all other clicks go
 * to the parent class.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.widget.CircleImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;

public class CarParkChargeActivity extends WebExpoActivity {
	
	@BindView(R.id.iv_avatar) CircleImageView ivAvatar;
	@BindView(R.id.tv_name) TextView tvName;
	@BindView(R.id.tv_plate) TextView tvPlate;
	@BindView(R.id.tv_modify_plate) TextView tvModifyPlate;
	@BindView(R.id.tv_during) TextView tvDuring;
	@BindView(R.id.tv_cost) TextView tvCost;
	@BindView(R.id.tv_user_type) TextView tvUserType;
	@BindView(R.id.tv_remind) TextView tvRemind;
	@BindView(R.id.tv_total_cost) TextView tvTotalCost;
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_car_park_charge);
	}
	
	@Override protected void initViews() {
		super.initViews();
		setTitle("停车缴费");
	}
	
	@Override protected void initEvents() {
		super.initEvents();
		
	}
	
	@Override public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_modify_plate) {
			startActivityForResult(BindPlateNumberActivity.class, 305);
		} else {
			super.onClick(view);
		}
	}
	
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Non-OK results stop here. An OK result for 305 is absorbed by its case without reaching
		// super; other request codes are passed up.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case 305: {
			
			}
			break;
			default: {
				super.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}
}
