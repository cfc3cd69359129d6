/*
 * Calls selectPicture at once when both permissions are held; otherwise it only raises the system
 * request under code 6.
 */
package cn.velravo.webexpo.butler.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Runs selectPicture only once both permissions are held, asking for them if needed.
 */
final class PersonDetailActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTPICTURE = 6;

  private static final String[] PERMISSION_SELECTPICTURE = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private PersonDetailActivityPermissionsDispatcher() {
  }

  static void selectPictureWithPermissionCheck(PersonDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTPICTURE)) {
      target.selectPicture();
    } else {
      // Nothing in this class reacts to the user's answer, so picking starts only on a later call
      // that finds both permissions granted.
      ActivityCompat.requestPermissions(target, PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
    }
  }
}
