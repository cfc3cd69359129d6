/*
 * Lets the user bind a vehicle plate number to the cached profile, using the profile's qq field to
 * hold it. When the screen opens, the stored value is split into a province prefix and the rest of
 * the number. A plate-input view reports the finished plate through inputComplete. The bind button
 * checks that plate and sends it as the "qq" parameter through a profile controller. On success,
 * onSetProfile replaces the shared profile and returns RESULT_OK.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.util.HttpConfig;

import com.aigestudio.wheelpicker.utils.CommonWheelUtils;
import com.aigestudio.wheelpicker.utils.OnWheelInfoSaveListener;
import com.loopj.android.http.RequestParams;
import com.pxy.LicensePlateView;

import java.util.Arrays;

import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.model.Profile;

public class BindPlateNumberActivity extends WebExpoActivity implements IProfileCallback, LicensePlateView.InputListener {
    // 绑定车牌号
    public static final int REQUEST_CODE_BIND_PLATE_NUMBER = 305;

    /**
     * Province abbreviations offered by the wheel picker, in the order shown there; choosing one
     * only changes tvProvince.
     */
    private String[] provinces = { "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘",
            "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新", "港", "澳", "台" };
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.et_plate)
    EditText etPlate;
    @BindView(R.id.btn_bind_now)
    Button btnBindNow;

    /**
     * Set only by inputComplete, so it stays null until the plate view reports a complete entry;
     * pressing bind before then sends null to the plate check.
     */
    private String mPlate;

    LicensePlateView mPlateView;
    RelativeLayout mContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_bind_plate_number);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("绑定车牌");
        // The stored value's first character is shown as the province and the rest as the number,
        // so a seven-character value gives a one-character prefix and a six-character remainder;
        // the emptiness check keeps substring(0, 1) in range.
        if (!TextUtils.isEmpty(MainTabActivity.sProfile.qq)) {
            tvProvince.setText(MainTabActivity.sProfile.qq.substring(0, 1));
            etPlate.setText(MainTabActivity.sProfile.qq.substring(1));
        }

        mPlateView = (LicensePlateView) findViewById(R.id.activity_lpv);
        mContainer = (RelativeLayout) findViewById(R.id.main_rl_container);

        // This activity is the listener, so a finished entry lands in mPlate, and the plate
        // keyboard is placed inside mContainer.
        mPlateView.setInputListener(this);
        mPlateView.setKeyboardContainerLayout(mContainer);
        mPlateView.showLastView();
        mPlateView.hideLastView();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_province:
                CommonWheelUtils.showWheelView(findViewById(R.id.root_container), Arrays.asList(provinces),
                        tvProvince.getText().toString(), new OnWheelInfoSaveListener() {
                            @Override
                            public void onWheelInfoSave(int position, String item) {
                                tvProvince.setText(item);
                            }

                            @Override
                            public void onWheelInfoSave(String item1, String item2, String item3) {

                            }
                        });
                break;
            case R.id.btn_bind_now:
                // Only mPlate from the plate view is checked and sent; the text in tvProvince and
                // etPlate is not read here.
                if (!Utility.isCarnumberNO(mPlate)) {
                    showCustomToast("请输入正确车牌号");
                    return;
                }
                RequestParams params = HttpConfig.getSystemParams();
                params.put("qq", mPlate);

                // The controller reports back to this activity, so the outcome arrives in
                // onSetProfile.
                ProfileController controller = new ProfileController(this, this);
                controller.setProfile(params, true);
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onGetProfile(boolean result, Profile profile, String errmsg) {

    }

    @Override
    public void onSetProfile(boolean result, Profile profile, RequestParams params, String errmsg) {
        // On failure nothing is shown and the screen stays open for another try.
        if (result) {
            showCustomToast("您已成功绑定车牌号");
            // The shared static profile is replaced so that other screens reading
            // MainTabActivity.sProfile see the new plate.
            MainTabActivity.sProfile = profile;
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void inputComplete(String number) {
        mPlate = number;
    }

    @Override
    public void deleteContent() {

    }
}
