// Stand-in for com.anthonycr.grant.PermissionsResultAction (not served): the caller's answer to a
// permission request.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {

    /**
     * Every permission asked for is granted.
     */
    public abstract void onGranted();

    /**
     * The named permission was refused.
     */
    public abstract void onDenied(String permission);
}
