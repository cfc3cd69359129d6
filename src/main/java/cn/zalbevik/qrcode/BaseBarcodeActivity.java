/*
 * Abstract base for barcode scanning screens that exposes the decode handler and viewfinder view
 * subclasses set up. It routes the result of request code 2 to onCroppedPhotoSaved with the path
 * returned in the result extras. Subclasses implement handleDecode for scan results and
 * onCroppedPhotoSaved for the saved image path.
 */
package cn.zalbevik.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.pattern.BaseActivity;
import android.widget.Toast;

import cn.zalbevik.qrcode.decoding.CaptureActivityHandler;
import cn.zalbevik.qrcode.view.ViewfinderView;

import com.google.zxing.Result;

public abstract class BaseBarcodeActivity extends BaseActivity {

    /**
     * Both fields stay null here until a subclass assigns them, which is why drawViewfinder checks
     * the view for null.
     */
    protected CaptureActivityHandler handler;
    protected ViewfinderView viewfinderView;

    /**
     * Handler scan result
     *
     * @param result
     * @param barcode
     */
    public abstract void handleDecode(Result result, Bitmap barcode);

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public void drawViewfinder() {
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is dropped before dispatch, including results for request codes the
        // superclass would handle.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 2:
                if (data == null) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    // The path is passed on only while external storage is mounted; otherwise a
                    // toast is shown and nothing is reported.
                    if (!Environment.getExternalStorageState().equals(Environment
                            .MEDIA_MOUNTED)) {
                        Toast.makeText(this, "SD不可用", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The path comes from the "path" string extra of the returned intent.
                    onCroppedPhotoSaved(data.getExtras().getString("path"));
                } else {
                    Toast.makeText(this, "照片获取失败", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // All other request codes are handed to BaseActivity.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 从剪切界面返回后，传回剪切过后的图片路径
     *
     * @param path
     */
    @Override
    protected abstract void onCroppedPhotoSaved(String path);
}
