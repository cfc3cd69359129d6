/*
 * Calls the activity's selectPicture only once both storage-read and camera permissions are held.
 * When they are missing, it requests them under request code 2. onRequestPermissionsResult must
 * receive the grant results to resume the action.
 */
package cn.velravo.webexpo.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class BusinessCardActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPICTURE = 2;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private BusinessCardActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(BusinessCardActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }

  /**
   * Other request codes are ignored, and if any requested permission is denied nothing happens.
   */
  static void onRequestPermissionsResult(BusinessCardActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICTURE:
      // Proceeds only when every entry in grantResults is a grant.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.selectPicture();
        }
        break;
      default:
        break;
      }
  }
}
