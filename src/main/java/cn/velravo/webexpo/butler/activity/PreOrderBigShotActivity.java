/*
 * Shows the booking form for a big shot passed in as JSON. It collects a question and a
 * self-introduction through PreOrderContentActivity, then submits them with
 * BigShotService.applyGuest. Tapping either container opens the content page with its own request
 * code, and onActivityResult uses that code to decide which TextView gets the returned "result"
 * text. Submitting first checks that both TextViews are non-empty, then enqueues the request. Once
 * a response body arrives, it reports RESULT_OK to its caller, shows a confirmation and closes.
 * The service is created at construction, but mBigShot is only set in initViews, and the submit
 * path reads mBigShot.uid.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.BigShot;
import cn.velravo.webexpo.model.ResponseResult;
import cn.velravo.webexpo.service.BigShotService;

import com.google.gson.Gson;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 预约大咖的表单页面
 */
public class PreOrderBigShotActivity extends WebExpoActivity {

    private BigShotService mBigShotService;
    private BigShot mBigShot;

    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_introduce_myself)
    TextView tvIntroduceMyself;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.ll_question_container)
    LinearLayout llQuestionContainer;
    @BindView(R.id.ll_introduce_myself_container)
    LinearLayout llIntroduceMyselfContainer;
    @BindView(R.id.tv_order_price)
    TextView tvOrderPrice;

    {
        // Runs at construction, before onCreate, so the application's shared Retrofit instance
        // must already be built when this activity is created.
        mBigShotService = WebExpoApplication.retrofit.create(BigShotService.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pre_order_big_shot);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("预约");

        // The caller must put a "big_shot" JSON string in the intent; Gson returns null for a null
        // string, and the next line dereferences the result.
        mBigShot = new Gson().fromJson(getIntent().getStringExtra("big_shot"), BigShot.class);

        setPrice(mBigShot.price);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    private void setPrice(long price) {
        // For a price of 50 this reads "*需支付预约定金50元，如果预约失败，可退款。"; the long is concatenated as is,
        // with no unit conversion.
        String tip = "*需支付预约定金" + price + "元，如果预约失败，可退款。";
        tvOrderPrice.setText(tip);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_question_container:
                // Each container passes its own hint and request code; the code is what later
                // routes the returned text to the right field.
                bundle.putString("hint", "详细的问题描述有助于大咖有的放矢");
                startActivityForResult(PreOrderContentActivity.class, bundle, PreOrderContentActivity.REQUEST_CODE_QUESTION);
                break;
            case R.id.ll_introduce_myself_container:
                bundle.putString("hint", "您填写的信息，我们不会公开给其他人，请放心填写");
                startActivityForResult(PreOrderContentActivity.class, bundle, PreOrderContentActivity.REQUEST_CODE_INTRODUCE);
                break;
            case R.id.tv_submit_order:
                // The question is checked before the introduction, so when both are empty only the
                // question prompt is shown, and return keeps the request from being sent.
                if (TextUtils.isEmpty(tvQuestion.getText().toString())) {
                    ConfirmActivity.startActivity(PreOrderBigShotActivity.this, "请输入要请教大咖的问题");
                    return;
                }
                // Once both checks pass, the request sends the current time in whole seconds
                // (System.currentTimeMillis() / 1000, so 1,234,567 ms becomes 1,234) and the
                // "status" extra, which is 0 when absent.
                if (TextUtils.isEmpty(tvIntroduceMyself.getText().toString())) {
                    ConfirmActivity.startActivity(PreOrderBigShotActivity.this, "请先介绍一下自己");
                    return;
                }
                // 报名大咖
                mBigShotService.applyGuest(NetworkConfig.getQueryMap(),
                        mBigShot.uid,
                        tvQuestion.getText().toString(),
                        tvIntroduceMyself.getText().toString(),
                        System.currentTimeMillis() / 1000,
                        "From Android",
                        getIntent().getIntExtra("status", 0))
                        .enqueue(new Callback<ResponseResult>() {
                            @Override
                            public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                                // Retrofit leaves body() null for a non-2xx reply, so only a
                                // successful HTTP response gets past this check; the body's own
                                // content is not inspected.
                                if (response.body() != null) {
                                    // setResult comes before finish so that RESULT_OK reaches the
                                    // activity that opened this form; the confirmation page is
                                    // started just before this one closes.
                                    setResult(RESULT_OK);
                                    ConfirmActivity.startActivity(PreOrderBigShotActivity.this, "我们已收到您的预约信息，我们将尽快核实，核实完后将有客服人员跟您联系。");
                                    PreOrderBigShotActivity.this.finish();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseResult> call, Throwable t) {

                            }
                        });
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code chosen in onClick; resultCode is not consulted, and any
        // code other than 500 or 501 goes to the superclass.
        switch (requestCode) {
            case PreOrderContentActivity.REQUEST_CODE_QUESTION:
                // 用户返回而未确认时没有结果数据
                if (data != null) {
                    tvQuestion.setText(data.getStringExtra("result"));
                }
                break;
            case PreOrderContentActivity.REQUEST_CODE_INTRODUCE:
                if (data != null) {
                    tvIntroduceMyself.setText(data.getStringExtra("result"));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
