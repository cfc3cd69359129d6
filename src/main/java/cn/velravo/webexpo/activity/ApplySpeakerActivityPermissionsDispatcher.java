/*
 * Gates the image picker behind runtime permissions. selectPictureWithPermissionCheck either calls
 * ApplySpeakerActivity.selectPicture at once or asks the system for storage and camera access.
 * onRequestPermissionsResult then resumes the pick, but only when every permission was granted.
 */
package cn.velravo.webexpo.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ApplySpeakerActivityPermissionsDispatcher {
    /**
     * Identifies this permission request when the system answers; other codes are ignored.
     */
    private static final int REQUEST_SELECTPICTURE = 1;

    private static final String[] PERMISSION_SELECTPICTURE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private ApplySpeakerActivityPermissionsDispatcher() {
    }

    static void selectPictureWithPermissionCheck(@NonNull ApplySpeakerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
            target.selectPicture();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
        }
    }

    static void onRequestPermissionsResult(@NonNull ApplySpeakerActivity target, int requestCode, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SELECTPICTURE:
                // All entries must be granted; a single denial means selectPicture is never
                // called.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.selectPicture();
                }
                break;
            default:
                break;
        }
    }
}
