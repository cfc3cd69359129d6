/*
 * Lets the user enter a topic for a big shot, received as a Serializable "bigshot" extra, and save
 * it through BigShotService.addGuest. The text watcher changes the right top-bar button as text is
 * typed, and that button sends the request. A non-null response returns the entered text to the
 * caller under "result" with RESULT_OK and closes the screen.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.BigShot;
import cn.velravo.webexpo.service.BigShotService;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BigshotTopicActivity extends WebExpoActivity {
    /**
     * Request code shared with BigShotDetailActivity, which starts this screen with it and matches
     * it in onActivityResult.
     */
    public static final int REQUEST_CODE_ADD_BIGSHOT_TOPIC = 0x199;

    @BindView(R.id.et_topic)
    EditText etTopic;

    private BigShot mBigShot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_bigshot_topic);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("大咖话题");

        // Must be present, since onRightClicked reads mBigShot.uid without a null check.
        mBigShot = (BigShot) getIntent().getSerializableExtra("bigshot");

        etTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text disables the right button; non-empty text only sets its label to a
                // save caption.
                if (TextUtils.isEmpty(s.toString())) {
                    mTopView.setRightEnabled(false);
                } else {
                    mTopView.setRightText("保存");
                }
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        // Both callbacks dismiss the loading dialog, so it closes on success, on an empty body and
        // on failure alike.
        showLoadingDialog();

        WebExpoApplication.retrofit.create(BigShotService.class).addGuest(NetworkConfig.getQueryMap(), mBigShot.uid, etTopic.getText().toString()).enqueue(new Callback<BigShot>() {
            @Override
            public void onResponse(Call<BigShot> call, Response<BigShot> response) {
                dismissLoadingDialog();
                // A null body or a failure keeps the screen open with no message, so the user can
                // try again.
                if (response.body() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("result", etTopic.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<BigShot> call, Throwable t) {
                dismissLoadingDialog();
            }
        });
    }
}
