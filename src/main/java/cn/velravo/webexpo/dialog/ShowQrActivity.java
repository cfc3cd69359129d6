/*
 * Dialog that renders the "qr_code" extra as a QR image in ivQrcode through QRCodeUtil. A tap on
 * the root container closes it.
 */
package cn.velravo.webexpo.dialog;

import android.os.Bundle;
import android.pattern.dialog.BaseDialogActivity;
import android.pattern.util.LogUtil;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zalbevik.qrcode.utils.QRCodeUtil;
import cn.velravo.webexpo.R;

/**
 * 二维码弹窗.
 */
public class ShowQrActivity extends BaseDialogActivity {

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qr, false);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String qrCode = getIntent().getStringExtra("qr_code");
        // Writes the raw code value to the debug log before rendering.
        LogUtil.d("kai qrCode:"+qrCode);
        QRCodeUtil.displayQRCode(this, qrCode, ivQrcode);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on ll_root_container finishes without a result; every other id goes to the
            // base class.
            case R.id.ll_root_container:
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
