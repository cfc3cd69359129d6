package cn.zalbevik.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * Drives the device camera for scanning: opens it on the preview surface, starts and stops the
 * preview, hands single preview frames and auto-focus events to a handler, switches the torch,
 * and cuts the scan area out of a frame. One instance serves the app; init must run before get.
 */
public final class CameraManager {
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private static CameraManager sCameraManager;

    private final Context mContext;
    private Camera mCamera;
    private boolean mPreviewing;
    private boolean mFlashOn;
    private boolean mAutoFocus;
    /**
     * Preview frame size as the camera delivers it (sensor orientation, usually landscape).
     */
    private Point mPreviewSize;

    private final Camera.PreviewCallback mPreviewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = mPreviewHandler;
            if (handler != null && mPreviewSize != null) {
                mPreviewHandler = null;
                handler.obtainMessage(mPreviewMessage, mPreviewSize.x, mPreviewSize.y, data).sendToTarget();
            }
        }
    };
    private Handler mPreviewHandler;
    private int mPreviewMessage;

    private final Camera.AutoFocusCallback mAutoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Handler handler = mAutoFocusHandler;
            if (handler != null) {
                mAutoFocusHandler = null;
                handler.sendMessageDelayed(handler.obtainMessage(mAutoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
            }
        }
    };
    private Handler mAutoFocusHandler;
    private int mAutoFocusMessage;

    private CameraManager(Context context) {
        mContext = context;
    }

    public static void init(Context context) {
        if (sCameraManager == null) {
            sCameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    /**
     * The scan area inside an area of the given size: a centred square of five eighths of the
     * shorter side. The viewfinder draws it and the decoder reads it.
     */
    public static Rect getFramingRect(int width, int height) {
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /**
     * Opens the camera facing the given way (Camera.CameraInfo.CAMERA_FACING_BACK 0 or FRONT 1;
     * the first camera when none faces that way) on the surface. Does nothing while it is open.
     */
    public void openDriver(SurfaceHolder holder, int facing) throws IOException {
        if (mCamera != null) {
            return;
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        Camera camera = Camera.open(cameraId);
        if (camera == null) {
            throw new IOException("camera " + cameraId + " cannot be opened");
        }
        try {
            camera.setPreviewDisplay(holder);
            configure(camera);
        } catch (IOException | RuntimeException e) {
            camera.release();
            throw e;
        }
        mCamera = camera;
    }

    private void configure(Camera camera) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        boolean portrait = metrics.heightPixels > metrics.widthPixels;
        float screenRatio = (float) Math.max(metrics.widthPixels, metrics.heightPixels)
                / Math.max(1, Math.min(metrics.widthPixels, metrics.heightPixels));

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width * size.height > MAX_PREVIEW_PIXELS) {
                    continue;
                }
                float ratio = (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
                float diff = Math.abs(ratio - screenRatio);
                if (best == null || diff < bestDiff - 0.01f
                        || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }

        List<String> focusModes = parameters.getSupportedFocusModes();
        mAutoFocus = false;
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            mAutoFocus = true;
        }
        camera.setParameters(parameters);
        camera.setDisplayOrientation(portrait ? 90 : 0);

        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        mPreviewSize = previewSize != null ? new Point(previewSize.width, previewSize.height) : null;
        mFlashOn = false;
    }

    public void closeDriver() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
            mFlashOn = false;
        }
    }

    public void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mPreviewing = false;
        }
        mPreviewHandler = null;
        mAutoFocusHandler = null;
    }

    /**
     * The next preview frame goes to the handler as the message: obj the frame's bytes (YUV), arg1
     * and arg2 its width and height.
     */
    public void requestPreviewFrame(Handler handler, int message) {
        if (mCamera != null && mPreviewing) {
            mPreviewHandler = handler;
            mPreviewMessage = message;
            mCamera.setOneShotPreviewCallback(mPreviewCallback);
        }
    }

    /**
     * Focuses once and sends the message to the handler a little later, so the handler can ask
     * again. Cameras without auto focus send nothing.
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (mCamera != null && mPreviewing && mAutoFocus) {
            mAutoFocusHandler = handler;
            mAutoFocusMessage = message;
            try {
                mCamera.autoFocus(mAutoFocusCallback);
            } catch (RuntimeException e) {
                mAutoFocusHandler = null;
            }
        }
    }

    public boolean getFlashLightState() {
        return mFlashOn;
    }

    /**
     * Switches the torch, where the camera has one.
     */
    public void setFlashLightState(boolean on) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
            mFlashOn = on;
        }
    }

    /**
     * The scan area of a preview frame of the given size. The frame is in the sensor's
     * orientation; on a portrait screen it is shown turned a quarter, so its long side runs along
     * the screen's long side.
     */
    public Rect getFramingRectInPreview(int frameWidth, int frameHeight) {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        Rect frame = getFramingRect(metrics.widthPixels, metrics.heightPixels);
        int side = frame.width();
        int frameLong = Math.max(frameWidth, frameHeight);
        int frameShort = Math.min(frameWidth, frameHeight);
        int sideLong = Math.min(frameLong, side * frameLong / Math.max(1, screenLong));
        int sideShort = Math.min(frameShort, side * frameShort / Math.max(1, screenShort));
        int width = frameWidth >= frameHeight ? sideLong : sideShort;
        int height = frameWidth >= frameHeight ? sideShort : sideLong;
        int left = (frameWidth - width) / 2;
        int top = (frameHeight - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The scan area of a preview frame (YUV, luminance first) as a source for the decoder.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview(width, height);
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }
}
