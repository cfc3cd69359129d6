/*
 * Base screen for the image picker that restyles the shared bars in initViews. It shows the gray
 * line under the action bar, turns the top navigation white, and sets the action bar colour and
 * back icon. Each view is checked for null, so layouts that lack any of these still work.
 */
package com.renredex.imagepicker.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.pattern.BaseActivity;
import android.view.View;

import com.renredex.imagepicker.R;

public class BaseImagePickerActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		View title = findViewById(R.id.iv_actionbar_gray_line);
		// The line exists only in some layouts, so it is shown only when found.
		if(title!=null) title.setVisibility(View.VISIBLE);
		if(mTopView!=null)mTopView.mNavigationLayout.setBackgroundColor(Color.WHITE);
		if(getSupportActionBar()!=null){
			// The bar colour comes from the colorPrimary resource and the back arrow from
			// btn_back_black.
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_back_black);
		}
	}

	@Override
	protected void initEvents() {
	}

	
}
