package com.renredex.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.renredex.imagepicker.bean.ImageItem;
import com.renredex.imagepicker.ui.activity.ImagePickActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick an image with the system's picker (or take one with the camera) and hands
 * it back as a file, or cut to a square. One pick runs at a time: a new pick replaces the
 * listener of one still running.
 */
public class AndroidImagePicker {
    private static AndroidImagePicker sInstance;

    private OnImagePickCompleteListener mPickListener;
    private OnImageCropCompleteListener mCropListener;

    public interface OnImagePickCompleteListener {
        /**
         * The picked images; never empty.
         */
        void onImagePickComplete(List<ImageItem> items);
    }

    public interface OnImageCropCompleteListener {
        /**
         * The picked image cut to its centre square and scaled to the crop size; ratio is the
         * scale that was applied to the square.
         */
        void onImageCropComplete(Bitmap bmp, float ratio);
    }

    public static synchronized AndroidImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new AndroidImagePicker();
        }
        return sInstance;
    }

    /**
     * Picks one image; showCamera also offers taking a photo.
     */
    public void pickSingle(Activity activity, boolean showCamera, OnImagePickCompleteListener listener) {
        mPickListener = listener;
        mCropListener = null;
        activity.startActivity(new Intent(activity, ImagePickActivity.class)
                .putExtra(ImagePickActivity.EXTRA_SHOW_CAMERA, showCamera));
    }

    /**
     * Picks one image and cuts it to a square of cropSize pixels.
     */
    public void pickAndCrop(Activity activity, boolean showCamera, int cropSize,
                            OnImageCropCompleteListener listener) {
        mCropListener = listener;
        mPickListener = null;
        activity.startActivity(new Intent(activity, ImagePickActivity.class)
                .putExtra(ImagePickActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(ImagePickActivity.EXTRA_CROP_SIZE, cropSize));
    }

    /**
     * Called by the pick screen with the picked file.
     */
    public void notifyImagePicked(String path) {
        OnImagePickCompleteListener listener = mPickListener;
        mPickListener = null;
        if (listener != null) {
            List<ImageItem> items = new ArrayList<>();
            items.add(new ImageItem(path));
            listener.onImagePickComplete(items);
        }
    }

    /**
     * Called by the pick screen with the cut image.
     */
    public void notifyImageCropped(Bitmap bitmap, float ratio) {
        OnImageCropCompleteListener listener = mCropListener;
        mCropListener = null;
        if (listener != null) {
            listener.onImageCropComplete(bitmap, ratio);
        }
    }
}
