/*
 * Shows one application received as JSON from the list screen: the applicant's name, company,
 * memo, phone and email, plus a company logo. initViews parses the "exhibition" extra into
 * mExhibition, which onClick and onRightClicked then read. The phone and email icons pass the
 * stored contact details to Utility helpers. The top-right action passes the same Exhibitor as
 * JSON to AddBoothOrderActivity.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

public class ApplyExhibitionInfoActivity extends WebExpoActivity {
    /**
     * ApplyExhibitionActivity uses this request code both when opening this screen and when
     * matching its result.
     */
    public static final int REQUEST_CODE_APPLY_EXHIBITION = 808;

    @BindView(R.id.iv_exhibitor_avatar) ImageView ivExhibitorAvatar;
    @BindView(R.id.tv_exhibitor_company) TextView tvExhibitorCompany;
    @BindView(R.id.iv_edit_attendee) ImageView ivEditAttendee;
    @BindView(R.id.tv_exhibitor_name) TextView tvExhibitorName;
    @BindView(R.id.tv_mobile) TextView tvMobile;
    @BindView(R.id.iv_message) ImageView ivMessage;
    @BindView(R.id.iv_call) ImageView ivCall;
    @BindView(R.id.ll_mobile_container) LinearLayout llMobileContainer;
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.iv_email) ImageView ivEmail;
    @BindView(R.id.tv_exhibitor_memo) TextView tvExhibitorMemo;

    /**
     * This field is set once in initViews and read by every click handler, so those handlers rely
     * on initViews having run.
     */
    private Exhibitor mExhibition;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_apply_exhibition_info);
    }

    @Override protected void initViews() {
        super.initViews();
        setTitle("申请信息");

        mExhibition = new Gson().fromJson(getIntent().getStringExtra("exhibition"), Exhibitor.class);
        // Utils.assembleCompanyInfo is called on the parsed object before company_zh and
        // company_en are read below.
        Utils.assembleCompanyInfo(mExhibition);

        try {
            Company company = null;
            // company_zh is preferred, and company_en is used only when company_zh is null; if
            // both are null, no avatar is loaded.
            if (mExhibition.company_zh != null) { company = mExhibition.company_zh; }
            else if (mExhibition.company_en != null) { company = mExhibition.company_en; }
            if (company != null) {
                // Loads logourl into the avatar at 85 dp converted to pixels, with
                // R.drawable.exhibition_logo as the fallback image.
                Utils.displayAvatar(this, ivExhibitorAvatar, company.logourl, PixelUtil.dp2px(85), R.drawable.exhibition_logo);
            }
        } catch (Exception e) {

        }

        tvExhibitorName.setText(mExhibition.realname);
        tvExhibitorCompany.setText(mExhibition.companyname);
        tvExhibitorMemo.setText(mExhibition.memo);
        tvMobile.setText(mExhibition.cellphone);
        tvEmail.setText(mExhibition.email);

        // Shows the top-right action; a tap on it arrives in onRightClicked.
        mTopView.setRightText("创建订单");
    }

    @Override protected void initEvents() {
        super.initEvents();
    }

    @Override public void onRightClicked(View v) {
        Bundle data = new Bundle();
        // The key used here is "exhibitor", not the "exhibition" key that this screen itself
        // reads.
        data.putString("exhibitor", new Gson().toJson(mExhibition));
        startActivity(AddBoothOrderActivity.class, data);
    }

    @Override public void onClick(View v) {
        Bundle extras = new Bundle();
        switch (v.getId()) {
            // 手机
            case R.id.iv_call:
                Utility.callPhone(this, mExhibition.cellphone);
                break;
            case R.id.iv_message:
                Utility.sendMessage(this, mExhibition.cellphone, "");
                break;
            // 邮箱
            case R.id.iv_email:
                Utility.sendEmail(this, mExhibition.email, "", "");
                break;

            default:
                // Clicks on any other view go to WebExpoActivity's handler.
                super.onClick(v);
        }
    }
}
