/*
 * Shows a member applicant's details from a "key_contact" JSON extra and lets the user call, text
 * or email that applicant. initViews parses the extra once into mMemberPerson and fills every text
 * view from it. onClick then reads the same object for the phone number and email address.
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
import cn.velravo.webexpo.butler.model.MemberPerson;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

public class MemberFormInfoActivity extends WebExpoActivity {

    @BindView(R.id.iv_member_avatar)
    ImageView ivMemberAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company_and_title)
    TextView tvCompanyAndTitle;
    @BindView(R.id.iv_edit_attendee)
    ImageView ivEditAttendee;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_call)
    ImageView ivCall;
    @BindView(R.id.ll_mobile_container)
    LinearLayout llMobileContainer;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.iv_email)
    ImageView ivEmail;
    @BindView(R.id.tv_member_summary)
    TextView tvMemberSummary;

    private MemberPerson mMemberPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_member_form_info);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("申请信息");
        // If the extra is missing, Gson returns null and the next line throws.
        mMemberPerson = new Gson().fromJson(getIntent().getStringExtra("key_contact"), MemberPerson.class);

        // The avatar size is 85 dp, converted to pixels for the current screen density.
        Utils.displayAvatar(this, ivMemberAvatar, mMemberPerson.avatarurl, PixelUtil.dp2px(85.0F));
        tvName.setText(mMemberPerson.realname);
        tvCompanyAndTitle.setText(mMemberPerson.corpname + " " + mMemberPerson.title);
        // Builds two lines. For example, type A and corptype B give "会员类型: (A)" then "企业类型: B";
        // null values appear as the text "null".
        tvMemberSummary.setText("会员类型: (" + mMemberPerson.type + ")" + "\n企业类型: " + mMemberPerson.corptype);
        tvMobile.setText(mMemberPerson.cellphone);
        tvEmail.setText(mMemberPerson.email);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_call:
                // The phone, message and email actions all read from the object parsed in
                // initViews; message and email are started with empty strings for their other
                // arguments.
                Utility.callPhone(this, mMemberPerson.cellphone);
                break;
            case R.id.iv_message:
                Utility.sendMessage(this, mMemberPerson.cellphone, "");
                break;
            case R.id.iv_email:
                Utility.sendEmail(this, mMemberPerson.email, "", "");
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
