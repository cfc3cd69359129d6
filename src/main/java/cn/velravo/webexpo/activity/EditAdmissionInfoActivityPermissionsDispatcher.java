/*
 * Decides whether selectPicture can run now or first needs a runtime permission request for
 * storage and camera, using request code 3 for that request.
 */
package cn.velravo.webexpo.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EditAdmissionInfoActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPICTURE = 3;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private EditAdmissionInfoActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(EditAdmissionInfoActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }
  /**
   * Handles only request code 3, and calls selectPicture only when the results show every
   * requested permission granted; a denial changes nothing. The activity has to pass its
   * permission results here for this to run.
   */
  static void onRequestPermissionsResult(EditAdmissionInfoActivity target, int requestCode, int[] grantResults) {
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
