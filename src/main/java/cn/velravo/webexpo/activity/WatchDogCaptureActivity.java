package cn.velravo.webexpo.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.project.shoppingcart.model.Product;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.fragment.base.BasePdaScanFragment;
import cn.velravo.webexpo.butler.model.EmergencyCode;
import cn.velravo.webexpo.callback.IQRCallback;
import cn.velravo.webexpo.controller.QRController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.Utils;
import cn.zalbevik.qrcode.BaseBarcodeActivity;
import cn.zalbevik.qrcode.camera.CameraManager;
import cn.zalbevik.qrcode.decoding.CaptureActivityHandler;
import cn.zalbevik.qrcode.decoding.DecodeHandler;
import cn.zalbevik.qrcode.utils.BitmapUtil;
import cn.zalbevik.qrcode.utils.MAlertDialogUtil;
import cn.zalbevik.qrcode.view.ViewfinderView;

import com.google.zxing.Result;

import java.io.IOException;

import network.user.model.Person;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

/**
 * Gate check by camera: each scanned (or typed) badge code is looked up, and the holder is shown
 * with the ticket, or with the reason the ticket does not admit; scanning then goes on.
 */
public class WatchDogCaptureActivity extends BaseBarcodeActivity implements SurfaceHolder.Callback, IQRCallback {

    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.ticket)
    ImageView ticket;
    @BindView(R.id.qcode_btncacel)
    ImageView qcodeBtncacel;
    @BindView(R.id.flash)
    ImageView flash;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinderView;
    @BindView(R.id.manual_input)
    ImageView manualInput;
    @BindView(R.id.tv_remind)
    TextView tvRemind;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;

    private boolean hasSurface;
    private QRController mQRController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_dog_capture, false);
    }

    @Override
    protected void initViews() {
        // The base class draws into its own viewfinder field.
        super.viewfinderView = viewfinderView;
        if (getIntent().getBooleanExtra("show_skip", false)) {
            tvSkip.setVisibility(View.VISIBLE);
        }
        llUserInfo.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        CameraManager.init(getApplication());
        hasSurface = false;
        mQRController = new QRController(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCapture();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCapture();
    }

    private void initCapture() {
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // The camera opens when the surface exists.
            surfaceHolder.addCallback(this);
        }
    }

    private void stopCapture() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder, 0);
        } catch (IOException | RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, null, null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        String code = result.getText().trim();
        if (!TextUtils.isEmpty(code)) {
            checkCode(code);
        }
    }

    /**
     * Looks the code up, then restarts the camera for the next badge.
     */
    private void checkCode(String code) {
        tvRemind.setText("正在查询…");
        mQRController.decode(code, false);
        stopCapture();
        initCapture();
    }

    @Override
    protected void onCroppedPhotoSaved(String path) {
        DecodeHandler.decodeQRCode(getHandler(), BitmapUtil.getBitmapFromSDcard(path));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qcode_btncacel:
                finish();
                break;
            case R.id.flash:
                CameraManager.get().setFlashLightState(!CameraManager.get().getFlashLightState());
                break;
            case R.id.manual_input:
                MAlertDialogUtil.showEditDialog(this, "请输入条码", "", new MAlertDialogUtil.IEditDialogListener() {
                    @Override
                    public void onEditDown(String text) {
                        if (TextUtils.isEmpty(text)) {
                            showCustomToast("条码为空");
                        } else {
                            checkCode(text.trim());
                        }
                    }
                });
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * The holder's avatar, name and title; the reminder names the ticket, or says it does not
     * admit to the current schedule.
     */
    private void showPerson(Person person) {
        llUserInfo.setVisibility(View.VISIBLE);
        NetworkUtils.displayAvatar(person.avatarurl, person.gender, avatar);
        tvName.setText(Utils.getPersonName(person));
        tvRank.setText(person.title);
        if (person.admission != null && BasePdaScanFragment.isValidTicket(person)) {
            tvRemind.setText(person.admission.ticket != null ? person.admission.ticket.name : "凭证有效");
        } else {
            tvRemind.setText("参会需审核");
        }
    }

    @Override
    public void onPersonDecode(boolean success, Person person, String message, String code) {
        if (success && person != null) {
            showPerson(person);
        } else {
            llUserInfo.setVisibility(View.GONE);
            tvRemind.setText(message);
        }
    }

    @Override
    public void onUserDecode(boolean success, Profile profile, String message, String code) {
        onPersonDecode(success, profile, message, code);
    }

    @Override
    public void onEmergencyCodeDecode(boolean success, String message, String code, EmergencyCode emergencyCode) {
        if (success && emergencyCode != null && emergencyCode.person != null) {
            showPerson(emergencyCode.person);
        } else {
            llUserInfo.setVisibility(View.GONE);
            tvRemind.setText(success ? "应急码" : message);
        }
    }

    @Override
    public void onInvlideDecode(String message, String code) {
        llUserInfo.setVisibility(View.GONE);
        tvRemind.setText(message);
    }

    @Override
    public void onProductDecode(boolean success, Product product, String message, String code) {
        onInvlideDecode("不是参会凭证", code);
    }

    @Override
    public void onEventDecode(boolean success, EventItem event, String message, String code) {
        onInvlideDecode("不是参会凭证", code);
    }

    @Override
    public void onNewsDecode(boolean success, NewsItem news, String message, String code) {
        onInvlideDecode("不是参会凭证", code);
    }
}
