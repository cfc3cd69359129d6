/*
 * Adds a check-in location for the current event. The submit button sends the entered text and
 * MainTabActivity.sEvent's id to CheckInService.createCheckPoint, then closes the screen once the
 * response carries a body.
 */
package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.MainTabActivity;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.service.CheckInService;

import com.google.gson.JsonElement;

import network.user.util.NetworkConfig;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 设置签到地点
 */
public class CreateCheckPointActivity extends WebExpoActivity {

  @BindView(R.id.et_content)
  EditText etContent;
  @BindView(R.id.btn_submit)
  Button btnSubmit;

  private CheckInService mService = WebExpoApplication.retrofit.create(CheckInService.class);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addContentView(R.layout.activity_create_check_point);
  }

  @Override
  protected void initViews() {
    super.initViews();
    setTitle("添加签到地点");
  }

  @Override
  protected void initEvents() {
    super.initEvents();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_submit:
        String content = etContent.getText().toString();

        // Empty input is never sent; a toast asks for a location instead.
        if (TextUtils.isEmpty(content)) {
          showCustomToast("请输入签到地点");
        } else {
          mService.createCheckPoint(NetworkConfig.getQueryMap(), MainTabActivity.sEvent.id, content).enqueue(new retrofit2.Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
              // A response without a body, and any failure, leave the screen open and show no
              // message.
              if (response.body() != null) {
                showCustomToast("您已成功设置签到地点");
                finish();
              }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {

            }
          });
        }
        break;
      default:
        super.onClick(v);
        break;
    }
  }
}
