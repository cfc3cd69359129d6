/*
 * Guards selectFromAlbum behind the storage and camera runtime permissions. If both are already
 * granted, it calls the method at once; otherwise it asks for them with request code 0.
 * onRequestPermissionsResult calls the method only when every result is granted.
 */
package cn.velravo.webexpo.assistant.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddProductActivityPermissionsDispatcher {
  private static final int REQUEST_SELECTFROMALBUM = 0;

  private static final String[] PERMISSION_SELECTFROMALBUM = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private AddProductActivityPermissionsDispatcher() {
  }

  static void selectFromAlbumWithPermissionCheck(AddProductActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SELECTFROMALBUM)) {
      target.selectFromAlbum();
    } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SELECTFROMALBUM, REQUEST_SELECTFROMALBUM);
    }
  }

  /**
   * The activity has to forward its permission result here, or a granted request never reaches
   * selectFromAlbum.
   */
  static void onRequestPermissionsResult(AddProductActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SELECTFROMALBUM:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.selectFromAlbum();
        }
        break;
      default:
        break;
    }
  }
}
