/*
 * Food-court screen that inflates the activity_food layout and sets its title, with no events of
 * its own beyond the base class.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * 美食廊Activity
 */
public class FoodActivity extends WebExpoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_food);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("国博 美食廊");
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

}
