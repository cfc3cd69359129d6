/*
 * Payment dialog that shows the price from the "price" extra and lets the user pick Alipay or
 * WeChat, with an optional balance deduction. On pay it returns the channel, the passed-through
 * event id and the typed deduction. initEvents asks AccountController for the account, and
 * onGetUserAccount stores it in mAccount. When the balance is non-zero, onGetUserAccount reveals
 * the balance row, prefilled with the smaller of balance and price. At pay time
 * BasePayActivity.getUseBalance checks mAccount against the typed text, and a result of -1 blocks
 * closing.
 */
package cn.velravo.webexpo.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.Utility;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.activity.base.BasePayActivity;
import cn.velravo.webexpo.callback.IAccountCallback;
import cn.velravo.webexpo.controller.AccountController;
import cn.velravo.webexpo.model.Account;

/**
 * 支付方式选择.
 */
public class PayChannelActivity extends WebExpoActivity implements IAccountCallback {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.partent)
    LinearLayout partent;
    @BindView(R.id.rootView)
    LinearLayout rootView;
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;
    @BindView(R.id.tv_pay_ali)
    TextView tvPayAli;
    @BindView(R.id.tv_pay_wechat)
    TextView tvPayWechat;
    @BindView(R.id.et_balance_deduction)
    EditText etBalanceDeduction;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_use_balance)
    LinearLayout llUseBalance;

    /**
     * Starts as Alipay and changes only through the two channel taps; it is returned under
     * "pay_channel".
     */
    private int mPayChannel = PAY_CHANNEL_ALIPAY;
    /**
     * This activity is passed for both constructor arguments, and the account lookup answers
     * through onGetUserAccount from IAccountCallback.
     */
    private AccountController mAccountController = new AccountController(this, this);
    /**
     * Stays null until a successful account fetch; whatever it holds at pay time is what
     * getUseBalance receives.
     */
    public Account mAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_channel, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // A missing extra shows 0. The float is printed with its default string form, so 12.5f
        // shows as "支付金额: ￥12.5".
        float price = getIntent().getFloatExtra("price", 0);
        tvPayCount.setText("支付金额: ￥" + price);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mAccountController.getUserAccount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_pay_ali:
                // The right-hand drawable marks the chosen channel. Each branch sets both views,
                // so only one of them carries the marker.
                tvPayAli.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alipay_icon, 0, R.drawable.ic_popup_down, 0);
                tvPayWechat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wechat_icon, 0, 0, 0);
                mPayChannel = PAY_CHANNEL_ALIPAY;
                break;
            case R.id.tv_pay_wechat:
                tvPayAli.setCompoundDrawablesWithIntrinsicBounds(R.drawable.alipay_icon, 0, 0, 0);
                tvPayWechat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.wechat_icon, 0, R.drawable.ic_popup_down, 0);
                mPayChannel = PAY_CHANNEL_WECHAT;
                break;
            case R.id.tv_pay:
                String balanceDeduction = etBalanceDeduction.getText().toString();
                // -1 means the deduction was rejected, so the dialog stays open with no result.
                // Otherwise the typed text itself is returned under "balance".
                long useBalance = BasePayActivity.getUseBalance(mAccount, balanceDeduction);
                if (useBalance == -1) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("pay_channel", mPayChannel);
                // The event id is passed through unchanged, or -1 when the caller gave none.
                intent.putExtra("eventid", getIntent().getLongExtra("eventid", -1));
                intent.putExtra("balance", balanceDeduction);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onGetUserAccount(boolean isOk, Account account, String msg) {
        // A failed fetch, or a zero balance, leaves mAccount and the balance row as they were.
        if (isOk) {
            mAccount = account;
            if (account.balance != 0) {
                // The stored balance is divided by 100 before formatDouble2; for example, 12345
                // becomes 123.45.
                double balance = Utility.formatDouble2(account.balance / 100f);
                llUseBalance.setVisibility(View.VISIBLE);
                tvBalance.setText("可用余额" + balance + "元");
                float price = getIntent().getFloatExtra("price", 0);
                // The prefill is whichever is smaller. With balance 123.45 and price 50 it is
                // "50.0"; with balance 20.0 and price 50 it is "20.0".
                if (balance >= price) {
                    etBalanceDeduction.setText(price + "");
                } else {
                    etBalanceDeduction.setText(balance + "");

                }
            }
        }
    }

    /**
     * 支付宝支付
     */
    public static final int PAY_CHANNEL_ALIPAY = 0;
    /**
     * 微信支付
     */
    public static final int PAY_CHANNEL_WECHAT = 1;
}
