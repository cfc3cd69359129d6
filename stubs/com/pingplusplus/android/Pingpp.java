// Stand-in for com.pingplusplus.android.Pingpp (the payment SDK is not served): starts the payment
// screen for a charge; its result comes back to the caller's onActivityResult under
// REQUEST_CODE_PAYMENT. The stand-in never takes a payment: the answer is always "cancel".
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 4311;

    /**
     * data is the charge, as JSON.
     */
    public static void createPayment(Activity activity, String data) {
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra(PaymentActivity.EXTRA_CHARGE, data);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
