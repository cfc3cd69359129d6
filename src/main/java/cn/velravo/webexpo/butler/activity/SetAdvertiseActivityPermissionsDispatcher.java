/*
 * Wraps selectPicture in a runtime permission check for READ_EXTERNAL_STORAGE and CAMERA. If both
 * are held, it calls selectPicture at once. Otherwise it requests them under request code 10, and
 * onRequestPermissionsResult calls selectPicture only when the grant results verify. A denial, or
 * any other request code, does nothing.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class SetAdvertiseActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPICTURE = 10;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private SetAdvertiseActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(@NonNull SetAdvertiseActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }

  static void onRequestPermissionsResult(@NonNull SetAdvertiseActivity target, int requestCode,
      @NonNull int[] grantResults) {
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
