/*
 * Shows an order passed as JSON and starts its payment. initViews parses the extra into the
 * inherited mOrder and fills the summary rows. The pay view hands the price in yuan and the event
 * id to the channel picker. The overridden updateOrderResult is where a finished payment ends this
 * screen.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BasePayActivity;
import cn.velravo.webexpo.dialog.PayChannelActivity;
import cn.velravo.webexpo.model.OrderDetail;

import com.google.gson.Gson;

/**
 * Pays the order of the "order" extra: shows it, lets the user pick the channel and the balance
 * to use (PayChannelActivity, request 109), then BasePayActivity charges it. A paid order
 * answers RESULT_OK to the caller.
 */
public class PayActivity extends BasePayActivity {

    private TextView tvOrderNo;
    private TextView tvSubject;
    private TextView tvName;
    private TextView tvCellphone;
    private TextView tvTotalPrice;
    private TextView tvPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pay);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tvSubject = (TextView) findViewById(R.id.tv_subject);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvCellphone = (TextView) findViewById(R.id.tv_cellphone);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        setTitle("支付订单");

        mOrder = new Gson().fromJson(getIntent().getStringExtra("order"), OrderDetail.class);
        // Without a parseable order there is nothing to show or pay, so the screen closes; the
        // return keeps the lines below from dereferencing null.
        if (mOrder == null) {
            showCustomToast("订单不存在");
            finish();
            return;
        }
        tvOrderNo.setText("订单号: " + mOrder.id);
        tvSubject.setText(mOrder.subject);
        tvName.setText(mOrder.realname);
        tvCellphone.setText(mOrder.cellphone);
        // dealamount is in fen: 12345 shows as ¥123.45.
        tvTotalPrice.setText("¥" + Utility.formatDouble2(mOrder.dealamount / 100f));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            Bundle bundle = new Bundle();
            // Sent in yuan as a float, so 12345 fen becomes 123.45f.
            bundle.putFloat("price", mOrder.dealamount / 100f);
            // -1 when the caller passed no event id.
            bundle.putLong("eventid", getIntent().getLongExtra("eventid", -1));
            startActivityForResult(PayChannelActivity.class, bundle, 109);
        } else {
            // Any other view id is left to BasePayActivity's handler.
            super.onClick(v);
        }
    }

    @Override
    protected void updateOrderResult() {
        // PoolCostActivity, for one, waits for this RESULT_OK under its request 112 to confirm the
        // parking payment.
        setResult(RESULT_OK);
        finish();
    }
}
