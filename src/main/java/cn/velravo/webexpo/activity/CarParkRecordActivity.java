/*
 * A car-park record list built on WebExpoListActivity. It sets its layout with setContentView and
 * the title 订单; its getList override performs no work.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.WebExpoListActivity;

public class CarParkRecordActivity extends WebExpoListActivity {
	
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_park_record);
	}
	
	@Override protected void initViews() {
		super.initViews();
		setTitle("订单");
	}
	
	@Override protected void initEvents() {
		super.initEvents();
		
	}
	
	@Override protected void getList() {
	
	}
}
