/*
 * Wraps a titled content block in a goods detail layout: it finds the title text view and the
 * child container by id, in an activity or in an inflated view, then sets the title and appends
 * child views.
 */
package com.jalvonex.exhibition.meeting.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.exhibition.R;

/**
 * @Description 商品详情中带标题的内容区域
 */
@SuppressLint("WrongViewCast")
public class GoodsDetailCustomView {
	private Activity activity;
	private LinearLayout ll_container;
	private TextView tv_title;
	public GoodsDetailCustomView(Activity activity){
		this.activity = activity;
		// Both ids must exist in the layout, otherwise findViewById returns null and setTitle or
		// addView fail.
		tv_title = (Button) this.activity.findViewById(R.id.tv_goods_detail_title);
		ll_container = (LinearLayout) this.activity.findViewById(R.id.ll_goods_detail_container);
	}
	/**
	 * This constructor leaves activity null.
	 */
	public GoodsDetailCustomView(View view){
		tv_title = (TextView) view.findViewById(R.id.tv_goods_detail_title);
		ll_container = (LinearLayout) view.findViewById(R.id.ll_goods_detail_container);
	}
	public void setTitle(String title){
		tv_title.setText(title);
	}
	public void addView(View child){
		ll_container.addView(child);
	}
}
