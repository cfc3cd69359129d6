package android.pattern.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.pattern.BaseApplication;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Camera capture and photo files. Photos live in the app's external Pictures folder.
 */
public class PhotoUtils {

    /**
     * Request code of the camera; callers handle it as 1 in onActivityResult.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 1;

    /**
     * Opens the camera, which writes the photo to a new file. Returns that file's path; the file
     * exists once the result arrives with RESULT_OK.
     */
    public static String takePicture(Activity activity) {
        File file = newPhotoFile(activity);
        activity.startActivityForResult(getCaptureIntent(file), REQUEST_CODE_TAKE_PICTURE);
        return file.getAbsolutePath();
    }

    /**
     * Same as takePicture(Activity); the result goes to the fragment.
     */
    public static String takePicture(Fragment fragment) {
        File file = newPhotoFile(fragment.getActivity());
        fragment.startActivityForResult(getCaptureIntent(file), REQUEST_CODE_TAKE_PICTURE);
        return file.getAbsolutePath();
    }

    /**
     * Saves the bitmap as a JPEG in the photo folder and returns its path, or null on failure.
     */
    public static String savePhotoToSDCard(Bitmap bitmap) {
        File file = newPhotoFile(BaseApplication.getInstance());
        return BitmapUtil.saveBitmapToSdcard(BaseApplication.getInstance(), file.getParent(), file.getName(),
                bitmap, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Adds the image file to the system gallery.
     */
    public static void saveImgToGallery(String path) {
        Context context = BaseApplication.getInstance();
        File file = new File(path);
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
        } catch (FileNotFoundException e) {
            LogUtil.e("saveImgToGallery: " + e.getMessage());
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static Bitmap getBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    private static Intent getCaptureIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    private static File newPhotoFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }
}
