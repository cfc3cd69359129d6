// Stand-in for the payment SDK's payment screen (not served): takes no payment. It answers at once
// with RESULT_OK and the extras "pay_result" "cancel", "error_msg" "user_cancelled" and
// "extra_msg" naming the charge's channel, so the order stays unpaid.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends Activity {

    static final String EXTRA_CHARGE = "charge";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channel = "";
        String charge = getIntent().getStringExtra(EXTRA_CHARGE);
        if (charge != null) {
            try {
                channel = new JSONObject(charge).optString("channel");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        result.putExtra("error_msg", "user_cancelled");
        result.putExtra("extra_msg", channel);
        setResult(RESULT_OK, result);
        finish();
    }
}
