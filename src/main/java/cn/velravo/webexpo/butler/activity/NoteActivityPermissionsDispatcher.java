/*
 * Gates selectPicture behind storage and camera permissions. When both are already granted it
 * calls selectPicture at once. Otherwise it requests them with code 5, and
 * onRequestPermissionsResult calls selectPicture only if the results for that code verify as
 * granted. A denial, or any other request code, leads to no further action.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NoteActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPICTURE = 5;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private NoteActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(NoteActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }

  static void onRequestPermissionsResult(NoteActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTPICTURE:
      // PermissionUtils.verifyPermissions checks every entry in grantResults, so one denied
      // permission skips the picker.
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.selectPicture();
      }
      break;
      default:
      break;
    }
  }
}
