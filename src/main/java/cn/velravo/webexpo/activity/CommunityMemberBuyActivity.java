/*
 * Collects contact details for one membership tier, creates an order for it and hands payment to
 * PayActivity. The tier arrives as the serializable "dues" extra. The form is prefilled from
 * MainTabActivity.sProfile and then overwritten by the profile that ProfileController fetches. A
 * buy tap copies the form into that fetched Profile, builds a type-2 order holding the tier's id
 * and sends both to mOrderController. onCreateOrder then either reports that payment is done or
 * opens PayActivity, and in both cases finishes with RESULT_OK so the member screen reloads.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseOrderActivity;
import cn.velravo.webexpo.model.Dues;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.model.Profile;

public class CommunityMemberBuyActivity extends BaseOrderActivity implements IProfileCallback {
    /**
     * CommunityMemberActivity starts this screen under this request code and refreshes its member
     * data when the result is RESULT_OK.
     */
    public static final int REQUEST_CODE_BUY_MEMBER = 799;
    @BindView(R.id.tv_member_type) TextView tvMemberType;
    @BindView(R.id.et_member_name) EditText etMemberName;
    @BindView(R.id.et_member_mobile) EditText etMemberMobile;
    @BindView(R.id.et_member_rank) EditText etMemberRank;
    @BindView(R.id.et_member_wechat) EditText etMemberWechat;
    @BindView(R.id.et_member_company) EditText etMemberCompany;
    @BindView(R.id.et_remark) EditText etRemark;
    @BindView(R.id.tv_buy_member) TextView tvBuyMember;
    private Dues mDues;
    /**
     * Holds the server's profile; it stays null until onGetProfile succeeds, and the buy button
     * needs it.
     */
    private Profile  mProfile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_community_member_buy);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("购买会员");

        Intent intent = getIntent();
        // The caller must supply the "dues" extra, because the next line reads its fields.
        mDues = (Dues) intent.getSerializableExtra("dues");

        // A price of 19900 is divided by 100 and shown as 199 followed by the per-year suffix.
        tvMemberType.setText(mDues.name + ":" + Utility.formatDouble2(mDues.price / 100f) + "元/年");

        etMemberName.setText(MainTabActivity.sProfile.getName());
        etMemberMobile.setText(MainTabActivity.sProfile.cellphone);
        etMemberRank.setText(MainTabActivity.sProfile.title);
        etMemberWechat.setText(MainTabActivity.sProfile.wechat);
        etMemberCompany.setText(MainTabActivity.sProfile.company);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        ProfileController mProfileController = new ProfileController(this, this);
        mProfileController.getProfile();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_buy_member:
                // A tap before the profile has arrived only requests it again and returns, so the
                // user must tap once more after it loads.
                if (mProfile == null) {
                    ProfileController mProfileController = new ProfileController(this, this);
                    mProfileController.getProfile();
                    return;
                }

                String nameStr = etMemberName.getText().toString();
                String mobileStr = etMemberMobile.getText().toString();

                // Only the contact name and the mobile number are required; title, WeChat, company
                // and remark may be empty.
                if (TextUtils.isEmpty(nameStr)) {
                    showCustomToast("请输入联系人");
                    return;
                }

                if (TextUtils.isEmpty(mobileStr)) {
                    showCustomToast("请输入联系电话");
                    return;
                }

                // The form values overwrite the fetched profile, so the order carries what the
                // user edited.
                mProfile.realname = etMemberName.getText().toString();
                mProfile.cellphone = etMemberMobile.getText().toString();
                mProfile.title = etMemberRank.getText().toString();
                mProfile.wechat = etMemberWechat.getText().toString();
                mProfile.company = etMemberCompany.getText().toString();

                Order order = new Order();
                // The order has type 2 and exactly one good, whose id is the chosen tier's id.
                order.type = 2;
                Order.Good good = new Order.Good();
                good.id = mDues.id;
                order.goods.add(good);

                order.adminmemo = etRemark.getText().toString();
                mOrderController.createOrder(order, mProfile);
                // falls through: the base click handling still runs
            default:
                super.onClick(v);
        }
    }

    // region Profile

    @Override
    public void onGetProfile(boolean success, Profile profile, String message) {
        if (success) {
            mProfile = profile;
            etMemberName.setText(profile.realname);
            if(TextUtils.isEmpty(profile.realname)){//没有真实姓名时使用全名
                etMemberName.setText(profile.fullname);
            }
            etMemberMobile.setText(profile.cellphone);
            etMemberRank.setText(profile.title);
            etMemberWechat.setText(profile.wechat);
            etMemberCompany.setText(profile.company);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onSetProfile(boolean success, Profile profile, RequestParams params, String message) {

    }
    // endregion Profile

    // region Order
    @Override
    public void onCreateOrder(boolean success, OrderDetail order, String message) {
        if (success) {
            if(order.paystatus == 100){//已支付, 无需再进入支付页
                showCustomToast("您已支付成功");
            }else {
                Bundle bundle = new Bundle();
                // The order and the profile travel as Gson JSON strings, together with the current
                // event id from MainTabActivity.sEvent.
                bundle.putString("order", new Gson().toJson(order));
                bundle.putString("profile", new Gson().toJson(mProfile));
                bundle.putLong("eventid", MainTabActivity.sEvent.id);
                startActivityForResult(PayActivity.class, bundle, 112);
            }
            // Both branches reach this point, so the member list reloads whether the order was
            // already paid or payment has just started.
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(message);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // A RESULT_OK return from PayActivity under request code 112 also closes this screen
            // with RESULT_OK.
            case 112:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }
    // endregion Order
}
