/*
 * Collects a new event's subject, picture, start and end times, location and summary, and submits
 * them through EventController.publishEvent. The result comes back in onPublishEvent. Coordinates
 * start from MainTabActivity's current location and are replaced by the result of
 * LocationActivity, request 801. The picture goes through
 * PublishEventActivityPermissionsDispatcher, which calls selectPicture once storage-read and
 * camera permissions are held. selectPicture stores the path in the inherited filePath and
 * previews it. Success sets RESULT_OK and closes the screen; failure leaves the form as it is.
 */
package cn.velravo.webexpo.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.util.LogUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.zalbevik.qrcode.utils.BitmapUtil;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseEventActivity;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.util.Utils;

import com.baidu.location.BDLocation;
import com.renredex.imagepicker.AndroidImagePicker;
import com.renredex.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PublishEventActivity extends BaseEventActivity {

    @BindView(R.id.et_event_subject)
    EditText etEventSubject;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.et_start_time)
    TextView etStartTime;
    @BindView(R.id.et_end_time)
    TextView etEndTime;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_event_summary)
    EditText etEventSummary;
    @BindView(R.id.tv_location_select)
    TextView tvLocationSelect;

    /**
     * Both stay 0 if no location was known at start and none was picked, and are sent as they are.
     */
    private double mLng, mLat;
    @BindView(R.id.ll_root_container)
    LinearLayout llRootContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_publish_event);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("发布活动");
        mTopView.setRightText("发布");

        // 获取当前位置经纬度
        BDLocation mLocation = MainTabActivity.sInstance.mLocation;
        // MainTabActivity.sInstance is dereferenced without a check, so this screen relies on it
        // being set; a null location only leaves the coordinates at 0.
        if (mLocation != null) {
            mLat = mLocation.getLatitude();
            mLng = mLocation.getLongitude();
            LogUtil.d("robin mLat:" + mLat + " mLng:" + mLng);
        } else {
            LogUtil.d("robin location is null");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onRightClicked(View v) {
        // Checks run in on-screen order and stop at the first gap with a single toast; nothing is
        // sent until all six pass.
        String eventSubject = etEventSubject.getText().toString();
        if (TextUtils.isEmpty(eventSubject)) {
            showCustomToast("请输入活动主题");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            showCustomToast("请选择活动图片");
            return;
        }
        String startTime = etStartTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            showCustomToast("请输入开始时间");
            return;
        }
        String endTime = etEndTime.getText().toString();
        if (TextUtils.isEmpty(endTime)) {
            showCustomToast("请输入结束时间");
            return;
        }
        String location = tvLocation.getText().toString();
        // The location still counts as unset while it shows the placeholder 请选择, not only when it
        // is empty.
        if (TextUtils.isEmpty(location) ||
            TextUtils.equals(location, "请选择")) {
            showCustomToast("请选择活动地点");
            return;
        }
        String summary = etEventSummary.getText().toString();
        if (TextUtils.isEmpty(summary)) {
            showCustomToast("请输入活动简介");
            return;
        }

        File file = new File(filePath);
        // The summary is passed twice and the subject three times, with null in the sixth
        // position. The order must line up with publishEvent's parameters.
        new EventController(PublishEventActivity.this,
                            PublishEventActivity.this).publishEvent(
                eventSubject, startTime, endTime, location, summary, null,
                summary, mLat, mLng, eventSubject, eventSubject, file);
    }

    @Override
    public void onPublishEvent(boolean isSuccess, String eventID) {
        if (isSuccess) {
            showCustomToast("成功发布活动");
            // RESULT_OK is set only here; a failed publish keeps the screen open with the entered
            // values.
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast("发布活动失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_picture:
            // Going through the dispatcher means the picker opens only once both permissions are
            // granted.
            PublishEventActivityPermissionsDispatcher.selectPictureWithPermissionCheck(
                    PublishEventActivity.this);
            break;
        case R.id.tv_location_select:
            // 更改地址
            Intent intent = new Intent(PublishEventActivity.this,
                                       LocationActivity.class);
            // The key is spelled longtitude here and when the result is read below; keep both in
            // step with LocationActivity.
            intent.putExtra("type", "not_select");
            intent.putExtra("latitude", mLat);
            intent.putExtra("longtitude", mLng);
            startActivityForResult(intent, 801);
            break;
        case R.id.et_start_time:
            // Both pickers start from the current time and are handed the text view that
            // onRightClicked later reads.
            Utils.selectTime(this, llRootContainer, Calendar.getInstance(), etStartTime);
            break;
        case R.id.et_end_time:
            Utils.selectTime(this, llRootContainer, Calendar.getInstance(), etEndTime);
            break;
        default:
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result is dropped for every request code, including codes the base class would
        // otherwise handle.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
        case 801: {
            // Missing extras fall back to 0 for both coordinates.
            mLng = data.getDoubleExtra("longtitude", 0);
            mLat = data.getDoubleExtra("latitude", 0);
            String addressName = data.getStringExtra("address");
            tvLocation.setText(addressName);
            break;
        }
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @NeedsPermission({
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    })
    public void selectPicture() {
        AndroidImagePicker.getInstance()
                .pickSingle(PublishEventActivity.this, true,
                            new AndroidImagePicker.OnImagePickCompleteListener() {
                                @Override
                                public void onImagePickComplete(
                                        List<ImageItem> items) {
                                    // Only the first picked item is used, so the list must hold at
                                    // least one.
                                    filePath = items.get(0).path;
                                    // The bitmap is only a preview; onRightClicked builds the
                                    // uploaded File from filePath.
                                    Bitmap bitmap = BitmapUtil
                                            .getBitmapFromSDcard(
                                                    filePath);
                                    ivPicture.setImageBitmap(bitmap);
                                }
                            });
    }

}
