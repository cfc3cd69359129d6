/*
 * Runs ProfileActivity.selectPicture only once the storage-read and camera runtime permissions are
 * both held. If they are held, selectPictureWithPermissionCheck calls it at once; otherwise it
 * asks for them. The answer must then reach onRequestPermissionsResult, which opens the picker
 * only when all grants succeeded.
 */
package cn.velravo.webexpo.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ProfileActivityPermissionsDispatcher {
    private final static String[] PERMISSION_SELECTPICTURE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private ProfileActivityPermissionsDispatcher() {
    }

    static void selectPictureWithPermissionCheck(@NonNull ProfileActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
            target.selectPicture();
        } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
        }
    }

    /**
     * Request code 8 is what links the permission dialog's answer to the case below. A denial, or
     * any other code, is silently ignored.
     */
    private final static int REQUEST_SELECTPICTURE = 8;

    static void onRequestPermissionsResult(@NonNull ProfileActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SELECTPICTURE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.selectPicture();
                }
                break;
            default:
                break;
        }
    }
}
