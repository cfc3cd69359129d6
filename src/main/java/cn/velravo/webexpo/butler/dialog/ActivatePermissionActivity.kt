/*
 * A dialog-style screen that takes a phone number or email and returns it to the activity that
 * started it for a result. Confirm checks the text: if it is valid, the screen sets RESULT_OK with
 * the text in the "result" extra and finishes. If it is empty or invalid, the screen only shows a
 * toast and stays open. Cancel finishes without calling setResult, so the caller gets
 * RESULT_CANCELED.
 */
package cn.velravo.webexpo.butler.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.pattern.dialog.BaseDialogActivity
import android.pattern.util.Utility
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import butterknife.ButterKnife

import cn.velravo.webexpo.R

class ActivatePermissionActivity : BaseDialogActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activate_permission, false)
        // Binding must follow setContentView, because the bound views come from that layout.
        ButterKnife.bind(this)
    }

    override fun initViews() {
        super.initViews()
    }

    override fun initEvents() {
        super.initEvents()
        findViewById(R.id.tv_confirm).setOnClickListener {

            var et_data = findViewById(R.id.et_data) as EditText
            var data = et_data.text.toString()
            // Empty text fails here before either matcher runs; otherwise the text needs to match
            // only one of phone or email.
            if (!TextUtils.isEmpty(data) && (Utility.matchPhone(data) || Utility.matchEmail(data))) {
                var resultData = Intent()
                resultData.putExtra("result", data)
                setResult(Activity.RESULT_OK, resultData)
                finish()
            } else {
                showCustomToast("请输入有效手机号或Email")
            }
        }
        findViewById(R.id.tv_cancel).setOnClickListener {
            finish()
        }

    }

    //<editor-fold desc="Callback">

    override fun onClick(view: View) {
        if (view.id != R.id.tv_confirm) super.onClick(view)
    }

    //</editor-fold>

}
