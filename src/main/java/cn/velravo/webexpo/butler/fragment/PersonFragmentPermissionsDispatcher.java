/*
 * Runs PersonFragment.selectPicture only when both storage-read and camera permissions are held,
 * and otherwise requests them under request code 7. The fragment must pass its permission result
 * to onRequestPermissionsResult, which calls selectPicture only if every requested permission was
 * granted; other request codes are ignored.
 */
package cn.velravo.webexpo.butler.fragment;

import permissions.dispatcher.PermissionUtils;

final class PersonFragmentPermissionsDispatcher {
    private static final int REQUEST_SELECTPICTURE = 7;

    private static final String[] PERMISSION_SELECTPICTURE = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"};

    private PersonFragmentPermissionsDispatcher() {
    }

    static void selectPictureWithPermissionCheck(PersonFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SELECTPICTURE)) {
            target.selectPicture();
        } else {
            target.requestPermissions(PERMISSION_SELECTPICTURE, REQUEST_SELECTPICTURE);
        }
    }

    static void onRequestPermissionsResult(PersonFragment target, int requestCode, int[] grantResults) {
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
