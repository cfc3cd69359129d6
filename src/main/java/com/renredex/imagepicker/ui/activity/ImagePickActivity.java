/*
 * Runs one image pick from start to delivery. The first onCreate opens a chooser for image
 * content, and it can add a camera entry whose photo goes to an empty MediaStore row. The result
 * comes back to onActivityResult, which takes either the returned URI or that row, deletes the row
 * if it went unused, copies the image through copyToFile and then either crops it (cropAndDeliver,
 * readRotation) or passes the path to AndroidImagePicker. mCameraUri is the only state kept
 * between these calls, and it is saved with the instance state.
 */
package com.renredex.imagepicker.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.renredex.imagepicker.AndroidImagePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Runs one pick for AndroidImagePicker: opens the system's image picker (with the camera offered
 * when asked), copies the chosen image into the app's picture folder, cuts it to a square when a
 * crop size is given, hands the result to the picker and closes. A cancelled pick closes without
 * a result.
 */
public class ImagePickActivity extends BaseImagePickerActivity {
    private static final String TAG = "ImagePickActivity";

    /**
     * Read from the launching intent. A missing camera flag means no camera, and a crop size of 0
     * or less means no crop.
     */
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_CROP_SIZE = "crop_size";

    private static final int REQUEST_PICK = 1;
    /**
     * Key under which mCameraUri survives recreation, so the camera photo can still be found when
     * the result arrives.
     */
    private static final String STATE_CAMERA_URI = "camera_uri";

    /**
     * Where the camera, if chosen, writes its photo.
     */
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity already has its chooser running, so it only restores the camera
        // target; calling startPick again would open a second chooser.
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable(STATE_CAMERA_URI);
        } else {
            startPick();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAMERA_URI, mCameraUri);
    }

    private void startPick() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(pick, "选择图片");

        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // Inserts an empty image row whose URI the camera will write to; insert may return
                // null, in which case the camera is not offered.
                mCameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (RuntimeException e) {
                // Any runtime failure of the insert just leaves the camera out of the chooser.
                Log.w(TAG, "no place for a camera photo", e);
                mCameraUri = null;
            }
            if (mCameraUri != null) {
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                capture.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                // Lets the camera app write to the MediaStore URI it receives.
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // Lists the capture intent next to the content pickers in the same chooser.
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
            }
        }
        startActivityForResult(chooser, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this activity's own request is handled here; others go to the base class.
        if (requestCode != REQUEST_PICK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // data can be null, as it is when the camera returns.
        Uri uri = data != null ? data.getData() : null;
        boolean fromCamera = false;
        // A successful result with no data URI while a camera target exists is taken to be a
        // camera photo.
        if (resultCode == RESULT_OK && uri == null && mCameraUri != null) {
            // The camera writes to the place it was given and returns no data.
            uri = mCameraUri;
            fromCamera = true;
        }
        // A gallery pick or a cancel leaves the inserted camera row empty, so it is removed rather
        // than left in the media store.
        if (mCameraUri != null && !fromCamera) {
            deleteQuietly(mCameraUri);
        }
        // Cancelled or empty results close without notifying the picker.
        if (resultCode != RESULT_OK || uri == null) {
            finish();
            return;
        }

        String path = copyToFile(uri);
        if (path == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        int cropSize = getIntent().getIntExtra(EXTRA_CROP_SIZE, 0);
        if (cropSize > 0) {
            // cropAndDeliver may show a toast and return without delivering; the activity closes
            // either way.
            cropAndDeliver(path, cropSize);
        } else {
            AndroidImagePicker.getInstance().notifyImagePicked(path);
        }
        finish();
    }

    private void deleteQuietly(Uri uri) {
        try {
            getContentResolver().delete(uri, null, null);
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot delete " + uri, e);
        }
    }

    /**
     * Copies the image into the app's picture folder, so callers get a file path they can read and
     * upload; null when it cannot be read.
     */
    private String copyToFile(Uri uri) {
        // getExternalFilesDir returns null when external storage is unavailable, so internal files
        // are used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // The result of mkdirs is not checked; a folder that cannot be made makes FileOutputStream
        // throw, and that is caught below.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            // openInputStream can return null, which counts as unreadable.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read reports -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return file.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            // Removes the partial copy so a failed read leaves no file behind.
            file.delete();
            return null;
        } finally {
            // Both streams are closed whether the copy succeeded or not; null streams are skipped.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Logs a failed close instead of throwing, so a close error cannot replace the copy's result.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.w(TAG, "close failed", e);
            }
        }
    }

    /**
     * Cuts the centre square out of the image (turned upright as the photo's EXIF says) and scales
     * it to cropSize pixels.
     */
    private void cropAndDeliver(String path, int cropSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions without allocating pixels; on a failed decode outWidth and
        // outHeight stay non-positive, which the check below catches.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shortSide = Math.min(options.outWidth, options.outHeight);
        if (shortSide <= 0) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        int sampleSize = 1;
        // Doubles the sample size while the halved short side still covers cropSize, so the
        // decoded image never shrinks below the crop. With shortSide 3000 and cropSize 600: 1500 ≥
        // 600 gives 2, 750 ≥ 600 gives 4, and 375 < 600 stops, so the decode is about a quarter
        // size.
        while (shortSide / (sampleSize * 2) >= cropSize) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // Scales the decoded square to cropSize, for example 600 / 750 = 0.8. A short side smaller
        // than cropSize gives a ratio above 1 and enlarges the image.
        float ratio = (float) cropSize / side;
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        // Rotation follows the scale. createBitmap places the transformed square back at the
        // origin, so the output is a cropSize square whatever the angle.
        matrix.postRotate(readRotation(path));
        // Centres the square. For a 1000×750 decode, x = (1000 − 750) / 2 = 125 and y = 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2,
                (source.getHeight() - side) / 2, side, side, matrix, true);
        AndroidImagePicker.getInstance().notifyImageCropped(square, ratio);
    }

    /**
     * EXIF orientations other than the three plain rotations, mirrored ones included, and files
     * whose EXIF cannot be read all give 0 degrees.
     */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
