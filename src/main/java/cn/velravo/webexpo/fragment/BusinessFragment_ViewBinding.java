/*
 * Connects BusinessFragment's two view fields to the views with matching ids under a given root,
 * and clears them again. Utils.findRequiredViewAsType throws if a required view is missing. unbind
 * nulls both fields and drops its target reference, so a second unbind throws
 * IllegalStateException.
 */
package cn.velravo.webexpo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class BusinessFragment_ViewBinding implements Unbinder {
	private BusinessFragment target;

	@UiThread
	public BusinessFragment_ViewBinding(BusinessFragment target, View source) {
		this.target = target;

		target.rvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'rvBusiness'", RecyclerView.class);
		target.tvBusinessCircles = Utils.findRequiredViewAsType(source, R.id.tv_business_circles, "field 'tvBusinessCircles'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BusinessFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvBusiness = null;
		target.tvBusinessCircles = null;
	}
}
