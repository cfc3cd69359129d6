/*
 * Drives payment for an order. A result from the payment-method chooser turns a channel and an
 * optional balance into a charge request. PayController's reply is either treated as already paid
 * or handed to the Ping++ payment screen, and that screen's outcome becomes a toast and, on
 * success or some failures, a result screen. mOrder and mAccount must already be set when the
 * chooser returns. mPoster, loaded from the event id, decides which single-item result screen
 * appears, and result screens are opened for result so their return reaches updateOrderResult.
 */
package cn.velravo.webexpo.activity.base;

import android.content.Intent;
import android.pattern.BaseApplication;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.LogUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;

import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.PayMultiResultActivity;
import cn.velravo.webexpo.activity.PayResultActivity;
import cn.velravo.webexpo.activity.PayResultPosterActivity;
import cn.velravo.webexpo.callback.IPayCallback;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.controller.PayController;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.model.Account;
import cn.velravo.webexpo.model.ChargeBean;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;

import java.util.ArrayList;

import network.user.model.Profile;

public class BasePayActivity extends BaseOrderActivity implements IPayCallback, IPosterCallback {
    /**
     * Channel strings sent to createPingppPay: chooser value 0 maps to CHANNEL_ALIPAY and 1 to
     * CHANNEL_WECHAT.
     */
    protected static final String CHANNEL_ALIPAY = "alipay";
    protected static final String CHANNEL_WECHAT = "wx";

    protected PayController mPayController = new PayController(this, this);
    private PosterController mPosterController = new PosterController(this, this);
    /**
     * Poster for the linked event, filled by onGetEventPoster. When present with a nonzero eventid
     * it selects the poster result screen and suppresses the result flow after a failed payment.
     */
    private Poster mPoster;
    private long mEventId; // 关联的会议ID
    public OrderDetail mOrder;
    public Account mAccount;

    @Override
    protected void initEvents() {
        super.initEvents();
        // -1 marks a missing event id, in which case no poster is requested and mPoster stays
        // null.
        mEventId = getIntent().getLongExtra("eventid", -1);
        if (mEventId != -1) {
            mPosterController.getEventPoster(mEventId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("zheng onActivityResult  requestCode:" + requestCode
                + " resultCode:" + resultCode);

        // Any non-OK result, including one from the payment screen, is dropped before dispatch, so
        // super never sees it either.
        if (resultCode != RESULT_OK)
            return;

        // 支付页面返回处理
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            handlePayment(data);
            // 支付结果页返回
        } else if (requestCode == 111) {
            // 111 is the request code handlePayResult uses to open a result screen, so returning
            // from that screen lets a subclass refresh the order.
            updateOrderResult();
            // 选择支付方式返回
        } else if (requestCode == 109) {
            // The chooser may carry its own event id, which replaces the one from the launching
            // intent and reloads the poster.
            mEventId = data.getLongExtra("eventid", -1);
            if (mEventId != -1) {
                mPosterController.getEventPoster(mEventId);
            }

            // 跳转支付
            int channel = data.getIntExtra("pay_channel", 0);
            String balance = data.getStringExtra("balance");
            // Converts the entered balance from yuan to fen. A result of -1 means it exceeded the
            // account balance, a toast was already shown, and no charge is created.
            long use_balance = getUseBalance(mAccount, balance);
            if (use_balance == -1) {
                return;
            }

            // The flag tells the charge request whether any balance is applied: 1 for a positive
            // amount, 0 otherwise.
            int use_balance_flag = use_balance > 0 ? 1 : 0;
            // Channel values other than 0 and 1 fall through without creating a charge.
            switch (channel) {
                case 0:
                    mPayController.createPingppPay(mOrder.id, CHANNEL_ALIPAY, use_balance, use_balance_flag);
                    break;
                case 1:
                    mPayController.createPingppPay(mOrder.id, CHANNEL_WECHAT, use_balance, use_balance_flag);
                    break;
                default:
            }

            // 其他Activity返回
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 处理支付结果
     */
    private void handlePayResult() {

        // Orders of type 2 skip all result screens and simply return RESULT_OK to the caller.
        if (mOrder.type == 2) {
            setResult(RESULT_OK);
            finish();
            return;
        }

        String profileStr = getIntent().getStringExtra("profile");
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing profile extra leaves buyer null and
        // falls through to the normal result screens.
        Profile buyer = gson.fromJson(profileStr, Profile.class);

        // 如果买票是买给别人的，提示入场凭证已发送到对方手机
        if (buyer != null && !TextUtils.equals(buyer.cellphone, MainTabActivity.sProfile.cellphone)) {
            // The number is masked by Utility.getSecretPhone. No result screen is opened in this
            // case, and the activity finishes with RESULT_OK.
            ConfirmActivity.startActivity(this,
                    "恭喜您注册成功, 入场凭证已发送到"
                            + Utility.getSecretPhone(buyer.cellphone)
                            + ", 欢迎来参观!");
            setResult(RESULT_OK);
            finish();
            return;
        }

        Intent intent;
        // Multi-item orders always get PayMultiResultActivity. Single items get the poster screen
        // only when a poster with a nonzero eventid has loaded; for example, numgoods 1 with
        // mPoster.eventid 0 opens PayResultActivity.
        if (mOrder.numgoods > 1) {
            intent = new Intent(this, PayMultiResultActivity.class);
        } else {
            if (mPoster != null && mPoster.eventid != 0) {
                intent = new Intent(this, PayResultPosterActivity.class);
                intent.putExtra("eventid", mEventId);
            } else {
                intent = new Intent(this, PayResultActivity.class);
            }
        }

        // The whole order travels as JSON, and request code 111 routes the screen's return to
        // updateOrderResult.
        intent.putExtra("order", new Gson().toJson(mOrder));
        startActivityForResult(intent, 111);
    }

    private void handlePayment(Intent data) {
        // getExtras() is read without a null check, so every caller passes an intent carrying at
        // least the pay_result extra.
        String result = data.getExtras().getString("pay_result");
        String errorMsg = data.getExtras().getString("error_msg");
        String extraMsg = data.getExtras().getString("extra_msg");
        if (TextUtils.equals(result, "success")) {
            showCustomToast("支付已成功");
            handlePayResult();
        } else if (TextUtils.equals(result, "fail")) {
            showCustomToast("抱歉, 支付失败了");
            // After a failed payment the result flow still runs unless a poster with a nonzero
            // eventid is loaded. Cancel and invalid results only show a toast.
            if (mPoster == null || mPoster.eventid == 0) {
                handlePayResult();
            }
        } else if (TextUtils.equals(result, "cancel")) {
            showCustomToast("支付已取消");
        } else if (TextUtils.equals(result, "invalid")) {
            showCustomToast("支付失败了, 无效的支付插件");
        }

        LogUtil.d(errorMsg + ": " + extraMsg);
    }


    @Override
    public void onCreatePingxxPay(boolean success, ChargeBean chargeBean, String data, String errorCode) {
        if (success) {
            LogUtil.d("onCreatePingxxPay success");
            // A paid charge whose object is balance_charge needs no payment screen, so a synthetic
            // success intent is fed through handlePayment to reuse the success path.
            if (chargeBean.paid && TextUtils.equals("balance_charge", chargeBean.object)) {
                Intent intent = new Intent();
                intent.putExtra("pay_result", "success");
                handlePayment(intent);
            } else {
                // Otherwise the charge JSON in data goes to Ping++, whose outcome comes back
                // through onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
                startPayActivity(data);
            }
        } else {
            showCustomToast(errorCode);
        }
    }

    /**
     * Protected so a subclass can replace how the charge is handed to the payment SDK.
     */
    protected void startPayActivity(String data) {
        Pingpp.createPayment(this, data);
    }

    @Override
    public void onCreateOfflinePay(boolean success, String data) {

    }

    @Override
    public void onGetEventPoster(boolean success, Poster poster, String errorCode) {
        if (success) {
            // The poster is only stored here; it is read later, when the payment result is
            // handled.
            this.mPoster = poster;
        } else {
            showCustomToast(errorCode);
        }
    }

    @Override
    public void onGetEventPosters(boolean success, ArrayList<Poster> posters, String errorCode) {

    }

    @Override
    public void onGetPosterShare(boolean success, PosterShare posterShare, String errorCode) {

    }

    /**
     * Called after a result screen returns RESULT_OK; empty by default.
     */
    protected void updateOrderResult() {
        // for subclass
    }

    /**
     * Returns the amount in fen. An empty or null string gives 0, and an amount above
     * account.balance/100 gives -1 after a toast; otherwise the yuan value times 100 is rounded.
     * For example, "12.34" gives 1234, but gives -1 if account.balance is 1000, since 12.34
     * exceeds 10.0. A null account skips the limit check, and a non-numeric string makes
     * Double.valueOf throw NumberFormatException.
     */
    public static long getUseBalance(Account account, String balance) {
        if (!TextUtils.isEmpty(balance)) {
            double use_balance = Double.valueOf(balance);
            if (account != null && use_balance > account.balance / 100f) {
                BaseApplication.showCustomToast("您的可用余额不足");
                return -1;
            }
            // 元转换为分
            return Math.round(use_balance * 100);
        } else {
            return 0;
        }
    }
}
