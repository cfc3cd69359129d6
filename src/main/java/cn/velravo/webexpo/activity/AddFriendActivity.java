/*
 * Shows another user's profile, passed in as JSON, and lets the viewer either send a friend
 * invitation or open a private chat, depending on their current relationship. initViews parses the
 * "contact" extra into mFriend and fills the header views. initEvents then asks FriendController
 * for the friendship status, and onGetFriendship reveals one of the two action buttons. Clicking
 * add sends an invitation keyed by QR code when one was passed in, or by user id otherwise; on
 * success onInviteFriend returns RESULT_OK and closes. initViews must run before initEvents
 * because both read mFriend.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.DateUtils;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseFriendActivity;
import cn.velravo.webexpo.callback.IFriendCallback;
import cn.velravo.webexpo.controller.FriendController;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import io.rong.imkit.RongIM;

import java.util.ArrayList;

import network.user.model.Person;
import network.user.model.Profile;

public class AddFriendActivity extends BaseFriendActivity implements IFriendCallback {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name_view)
    TextView nameView;
    @BindView(R.id.add_friend_view)
    TextView addFriendView;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_person_title)
    TextView tvPersonTitle;
    @BindView(R.id.tv_signup_date)
    TextView tvSignupDate;

    /**
     * Profile decoded from the "contact" intent extra; its id drives the friendship lookup, the
     * invitation and the chat.
     */
    private Profile mFriend;
    /**
     * Optional "qr_code" extra; when non-empty it takes priority over the user id when an
     * invitation is sent.
     */
    private String mQRCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_add_friend);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("用户信息");

        String friendJson = getIntent().getStringExtra("contact");
        mFriend = new Gson().fromJson(friendJson, Profile.class);
        mQRCode = getIntent().getStringExtra("qr_code");
        ImageLoader.getInstance().displayImage(mFriend.avatarurl, avatar, ImageLoadOptions.getOptions());
        nameView.setText(mFriend.fullname);
        tvCompany.setText(mFriend.company);
        tvPersonTitle.setText(mFriend.title);
        // ctime is multiplied by 1000L to turn seconds into milliseconds, e.g. 1500000000 becomes
        // 1500000000000; the L suffix makes this long arithmetic so large values do not overflow
        // int.
        tvSignupDate.setText(DateUtils.getDateTimeByMillisecond(mFriend.ctime * 1000L));

        // On the SILK flavor both action labels are drawn in opaque black.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.SILK) {
            addFriendView.setTextColor(0xFF000000);
            tvChat.setTextColor(0xFF000000);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // The id becomes a string by concatenation with an empty string; the reply arrives in
        // onGetFriendship.
        new FriendController(this, this).getFrindship("UID"
                , mFriend.id + "");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.add_friend_view) {
            // A QR code, when present, is preferred, so the invitation is made by "QR" rather than
            // by "UID".
            if (!TextUtils.isEmpty(mQRCode)) {
                new FriendController(this, this).inviteFriend("QR"
                        , mQRCode);
            } else {
                new FriendController(this, this).inviteFriend("UID"
                        , mFriend.id + "");
            }
        } else if (view.getId() == R.id.tv_chat) {
            // Chat opens only when a RongIM instance is available; otherwise the click does
            // nothing.
            if (RongIM.getInstance() != null) {
                //启动单聊界面。
                RongIM.getInstance().startPrivateChat(this, mFriend.id + "", mFriend.fullname);
            }
        } else {
            // Any other view falls through to the base class handler.
            super.onClick(view);
        }
    }

    @Override
    public void onGetFriendship(boolean ok, int contact, String msg) {
        LogUtil.d("devlog ship:" + contact + " success:" + ok);
        if (ok) {
            // Status 100 reveals the chat button and any other successful status reveals the
            // add-friend button; on failure neither is shown.
            if (contact == 100) {
                findViewById(R.id.tv_chat).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.add_friend_view).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onInviteFriend(boolean ok, String msg, String recivername) {
        // On failure the recivername argument, not msg, is used as the toast text.
        if (ok) {
            showCustomToast("邀请好友成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(recivername);
        }
    }

    /**
     * These IFriendCallback methods take no action on this screen.
     */
    @Override
    public void onGetFriendList(boolean ok, ArrayList<Person> personList, String msg) { }

    @Override
    public void onAcceptFriend(boolean ok, String msg) { }

    @Override
    public void onDeclineFriend(boolean ok, String msg) { }

    @Override
    public void onDeleteFriend(boolean ok, long uid, String msg) { }
}
