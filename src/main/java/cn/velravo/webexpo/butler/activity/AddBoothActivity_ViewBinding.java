/*
 * Connects the views of an AddBoothActivity to its fields and releases them again. The constructor
 * finds each view by resource id under a source view and stores it in the matching field. The
 * one-argument form uses the activity window's decor view as that source. unbind sets every field
 * back to null, and it may run only once per binding.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.velravo.webexpo.R;

public class AddBoothActivity_ViewBinding implements Unbinder {
	/**
	 * The activity whose fields are filled. It stays set until unbind, and null means the bindings
	 * were already cleared.
	 */
	private AddBoothActivity target;

	@UiThread
	public AddBoothActivity_ViewBinding(AddBoothActivity target) {
		// The decor view is the root of the window, so every id in the activity's content can be
		// found under it.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AddBoothActivity_ViewBinding(AddBoothActivity target, View source) {
		this.target = target;

		// Each lookup fails with an exception when the id is missing or the view has another type.
		// The quoted string names the field in that error.
		target.etExhibitionHallNo = Utils.findRequiredViewAsType(source, R.id.et_exhibition_hall_no, "field 'etExhibitionHallNo'", EditText.class);
		target.tvExhibitPositionType = Utils.findRequiredViewAsType(source, R.id.tv_exhibit_position_type, "field 'tvExhibitPositionType'", TextView.class);
		target.etExhibitPositionArea = Utils.findRequiredViewAsType(source, R.id.et_exhibit_position_area, "field 'etExhibitPositionArea'", EditText.class);
		target.etDiscount = Utils.findRequiredViewAsType(source, R.id.et_discount, "field 'etDiscount'", EditText.class);
		target.etDeduction = Utils.findRequiredViewAsType(source, R.id.et_deduction, "field 'etDeduction'", EditText.class);
		target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
		target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
		target.llExhibitPositionType = Utils.findRequiredViewAsType(source, R.id.ll_exhibit_position_type, "field 'llExhibitPositionType'", LinearLayout.class);
		target.etExhibitPositionLength = Utils.findRequiredViewAsType(source, R.id.et_exhibit_position_length, "field 'etExhibitPositionLength'", EditText.class);
		target.etExhibitPositionWidth = Utils.findRequiredViewAsType(source, R.id.et_exhibit_position_width, "field 'etExhibitPositionWidth'", EditText.class);
		target.etExhibitionPositionNo = Utils.findRequiredViewAsType(source, R.id.et_exhibition_position_no, "field 'etExhibitionPositionNo'", EditText.class);
		target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
		target.tvExhibitArea = Utils.findRequiredViewAsType(source, R.id.tv_exhibit_area, "field 'tvExhibitArea'", TextView.class);
		target.llExhibitArea = Utils.findRequiredViewAsType(source, R.id.ll_exhibit_area, "field 'llExhibitArea'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AddBoothActivity target = this.target;
		// A second call to unbind throws here instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target reference is dropped before the fields are cleared, so this binding no longer
		// points at the activity.
		this.target = null;

		// Each field is set to null so the activity keeps no references to its views after
		// unbinding.
		target.etExhibitionHallNo = null;
		target.tvExhibitPositionType = null;
		target.etExhibitPositionArea = null;
		target.etDiscount = null;
		target.etDeduction = null;
		target.tvCancel = null;
		target.tvSubmit = null;
		target.llExhibitPositionType = null;
		target.etExhibitPositionLength = null;
		target.etExhibitPositionWidth = null;
		target.etExhibitionPositionNo = null;
		target.btnDelete = null;
		target.tvExhibitArea = null;
		target.llExhibitArea = null;
	}
}
