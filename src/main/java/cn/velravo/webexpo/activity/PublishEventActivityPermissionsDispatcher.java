/*
 * Runs PublishEventActivity.selectPicture only once the storage-read and camera runtime
 * permissions are both held. If they are held, selectPictureWithPermissionCheck calls it at once;
 * otherwise it requests them. The answer must then reach onRequestPermissionsResult, which opens
 * the picker only when every grant succeeded.
 */
package cn.velravo.webexpo.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PublishEventActivityPermissionsDispatcher {
    private final static String[] PERMISSION_SELECTPICTURE = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    private PublishEventActivityPermissionsDispatcher() {
    }

    static void selectPictureWithPermissionCheck(@NonNull PublishEventActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
            target.selectPicture();
        } else {
                ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
        }
    }

    /**
     * Request code 9 is what onRequestPermissionsResult matches. A denial, or any other code, is
     * silently ignored.
     */
    private final static int REQUEST_SELECTPICTURE = 9;

    static void onRequestPermissionsResult(@NonNull PublishEventActivity target, int requestCode, @NonNull int[] grantResults) {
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
