/*
 * Shows one speaking application passed as JSON under the "speak" extra: avatar, name in two
 * forms, two summaries, phone and email. initViews parses the extra into mSpeak. onClick then uses
 * mSpeak's cellphone and email to start a call, a text message or an email through Utility.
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
import cn.velravo.webexpo.butler.model.Speak;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

public class ApplySpeakInfoActivity extends WebExpoActivity {
    @BindView(R.id.iv_speak_avatar) ImageView ivSpeakAvatar;
    @BindView(R.id.iv_edit_attendee) ImageView ivEditAttendee;
    @BindView(R.id.tv_speak_name) TextView tvSpeakName;
    @BindView(R.id.tv_mobile) TextView tvMobile;
    @BindView(R.id.iv_message) ImageView ivMessage;
    @BindView(R.id.iv_call) ImageView ivCall;
    @BindView(R.id.ll_mobile_container) LinearLayout llMobileContainer;
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.iv_email) ImageView ivEmail;
    @BindView(R.id.tv_speak_memo_zh) TextView tvSpeakMemoZh;
    @BindView(R.id.tv_speak_memo_en) TextView tvSpeakMemoEn;
    @BindView(R.id.tv_name_zh) TextView tvNameZh;
    @BindView(R.id.tv_name_en) TextView tvNameEn;

    /**
     * This field is set in initViews and read by onClick, so clicks rely on initViews having
     * already run.
     */
    private Speak mSpeak;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_apply_speak_info);
    }

    @Override protected void initViews() {
        super.initViews();
        setTitle("申请信息");

        mSpeak = new Gson().fromJson(getIntent().getStringExtra("speak"), Speak.class);

        // The avatar is drawn at 85 dp converted to pixels; unlike the exhibition screen, no
        // fallback drawable is passed.
        Utils.displayAvatar(this, ivSpeakAvatar, mSpeak.avatarurl, PixelUtil.dp2px(85));

        tvSpeakName.setText(mSpeak.realname);
        tvNameZh.setText(mSpeak.realname);
        // Joins the two parts with a single space, so firstname "Ana" and lastname "Lee" are shown
        // as "Ana Lee".
        tvNameEn.setText(mSpeak.firstname + " " + mSpeak.lastname);
        tvSpeakMemoZh.setText(mSpeak.summary);
        tvSpeakMemoEn.setText(mSpeak.ensummary);
        tvMobile.setText(mSpeak.cellphone);
        tvEmail.setText(mSpeak.email);
    }

    @Override protected void initEvents() {
        super.initEvents();
    }

    @Override public void onClick(View v) {
        Bundle extras = new Bundle();
        switch (v.getId()) {
            // 手机
            case R.id.iv_call:
                Utility.callPhone(this, mSpeak.cellphone);
                break;
            case R.id.iv_message:
                // An empty string is passed as the message body, so the message starts blank.
                Utility.sendMessage(this, mSpeak.cellphone, "");
                break;
            // 邮箱
            case R.id.iv_email:
                Utility.sendEmail(this, mSpeak.email, "", "");
                break;

            default:
                // Clicks on any other view fall through to WebExpoActivity's click handling.
                super.onClick(v);
        }
    }
}
