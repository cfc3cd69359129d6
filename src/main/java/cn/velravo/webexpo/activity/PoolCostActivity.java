/*
 * Parking-fee screen. queryFee reads the plate from the shared profile, posts it through
 * GuoboService to a configurable URL, and shows the entry time, elapsed time and fee. pay turns
 * that fee into a service order and passes the order to PayActivity. mFee and mDuring carry the
 * last answer from query to payment. mFee is reset to -1 before each query, so a stale or failed
 * query cannot be paid. A successful plate binding or payment re-runs the query.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.service.GuoboService;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parking fee of the bound plate (the profile's qq field): the car park's fee service (setting
 * webexpo.parking.url) answers the entry time and the fee, which is paid as a service order.
 */
public class PoolCostActivity extends WebExpoActivity {

    /**
     * Request codes that tell the plate-binding and payment returns apart in onActivityResult.
     */
    private static final int REQUEST_CODE_BIND_PLATE = 305;
    private static final int REQUEST_CODE_PAY = 112;

    private TextView tvPlate;
    private TextView tvModifyPlate;
    private TextView tvInTime;
    private TextView tvDuring;
    private TextView tvCost;
    private TextView tvPay;
    private TextView tvRecord;

    /**
     * Created once per activity from the application's shared Retrofit instance.
     */
    private GuoboService mGuoboService = WebExpoApplication.retrofit.create(GuoboService.class);
    /**
     * The fee in fen; -1 until the car park has answered.
     */
    private long mFee = -1;
    /**
     * Elapsed-time text, appended after the plate in the last order argument; it stays empty until
     * a reply carries an entry time.
     */
    private String mDuring = "";

    /**
     * The request of the car park's fee service.
     */
    public static class PoolBody {
        public String plateNo;

        public PoolBody(String plateNo) {
            this.plateNo = plateNo;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pool_cost);
    }

    @Override
    protected void initViews() {
        super.initViews();
        tvPlate = (TextView) findViewById(R.id.tv_plate);
        tvModifyPlate = (TextView) findViewById(R.id.tv_modify_plate);
        tvInTime = (TextView) findViewById(R.id.tv_in_time);
        tvDuring = (TextView) findViewById(R.id.tv_during);
        tvCost = (TextView) findViewById(R.id.tv_cost);
        tvPay = (TextView) findViewById(R.id.tv_pay);
        tvRecord = (TextView) findViewById(R.id.tv_record);
        setTitle("停车缴费");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvModifyPlate.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
        // The fee is fetched once the click listeners are in place.
        queryFee();
    }

    private void queryFee() {
        // With no profile loaded, the plate counts as unbound.
        final String plate = MainTabActivity.sProfile != null ? MainTabActivity.sProfile.qq : null;
        tvPlate.setText(plate);
        // Reset before any early return, so pay refuses while there is no current answer.
        mFee = -1;
        if (TextUtils.isEmpty(plate)) {
            tvCost.setText("请先绑定车牌");
            return;
        }
        showLoadingDialog();
        // The endpoint comes from a JVM system property and falls back to a local address when
        // unset; the full URL is passed with each call.
        String url = System.getProperty("webexpo.parking.url", "http://127.0.0.1:8080/parking/fee");
        mGuoboService.queryCarFee(url, new PoolBody(plate)).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                dismissLoadingDialog();
                JsonElement body = response.body();
                // An empty body, a non-object, or an object without "fee" all read as no parking
                // record. Retrofit also gives a null body for HTTP error statuses, so those end
                // here too.
                if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("fee")) {
                    tvCost.setText("暂无停车记录");
                    return;
                }
                showFee(body.getAsJsonObject());
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dismissLoadingDialog();
                showCustomToast("查询停车费失败");
            }
        });
    }

    /**
     * "intime" is the entry time in seconds, "fee" the fee in fen.
     */
    private void showFee(JsonObject fee) {
        mFee = fee.get("fee").getAsLong();
        // Shown in yuan: a fee of 1500 becomes 15.0 before formatting.
        tvCost.setText("¥" + Utility.formatDouble2(mFee / 100f));
        if (fee.has("intime")) {
            long inTime = fee.get("intime").getAsLong();
            tvInTime.setText(Utility.getDateTimeByMillisecond(inTime * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            // Whole minutes from entry until now, clamped to 0 for an entry time in the future. An
            // entry 9000 s ago gives 150.
            long minutes = Math.max(0, (System.currentTimeMillis() / 1000 - inTime) / 60);
            // 150 minutes reads as 2 hours and 30 minutes.
            mDuring = minutes / 60 + "小时" + minutes % 60 + "分钟";
            tvDuring.setText(mDuring);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_modify_plate:
                startActivityForResult(BindPlateNumberActivity.class, REQUEST_CODE_BIND_PLATE);
                break;
            case R.id.tv_record:
                startActivity(CarParkRecordActivity.class);
                break;
            case R.id.tv_pay:
                pay();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * The fee becomes a service order, which PayActivity pays.
     */
    private void pay() {
        // Refuses when no positive fee has arrived, including the -1 reset, or when no profile is
        // loaded, since the order uses the profile's phone, name and plate.
        if (mFee <= 0 || MainTabActivity.sProfile == null) {
            showCustomToast("暂无需缴纳的停车费");
            return;
        }
        showLoadingDialog();
        mGuoboService.createOrder(NetworkConfig.getQueryMap(), "[]", Order.ORDER_TYPE_SERVICE,
                MainTabActivity.sProfile.cellphone, MainTabActivity.sProfile.realname,
                String.valueOf(mFee), String.valueOf(mFee), "停车缴费",
                MainTabActivity.sProfile.qq + " " + mDuring)
                .enqueue(new Callback<Order>() {
                    @Override
                    public void onResponse(Call<Order> call, Response<Order> response) {
                        dismissLoadingDialog();
                        Order order = response.body();
                        if (order == null) {
                            // A null body, as on an HTTP error, is reported through the
                            // application's error toast.
                            WebExpoApplication.toastErrorMsg(response);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // PayActivity parses "order" back with Gson and reads "eventid", falling
                        // back to -1 when it is absent.
                        bundle.putString("order", new Gson().toJson(order));
                        bundle.putString("profile", new Gson().toJson(MainTabActivity.sProfile));
                        // Relies on MainTabActivity.sEvent being loaded, since only the profile is
                        // checked before ordering.
                        bundle.putLong("eventid", MainTabActivity.sEvent.id);
                        startActivityForResult(PayActivity.class, bundle, REQUEST_CODE_PAY);
                    }

                    @Override
                    public void onFailure(Call<Order> call, Throwable t) {
                        dismissLoadingDialog();
                        showCustomToast("创建订单失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled child screens change nothing and are not passed to super either.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_BIND_PLATE:
                queryFee();
                break;
            case REQUEST_CODE_PAY:
                // Confirms the payment, then queries again so the screen shows the server's new
                // state.
                ConfirmActivity.startActivity(this, "您已成功缴纳停车费");
                queryFee();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
