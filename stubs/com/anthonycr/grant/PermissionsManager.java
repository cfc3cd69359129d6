// Stand-in for com.anthonycr.grant.PermissionsManager (not served): asks for the permissions the
// manifest declares and answers from the real Android permission check.
package com.anthonycr.grant;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {

    private static final int REQUEST_CODE = 0x6a1;

    private static PermissionsManager sInstance;

    public static synchronized PermissionsManager getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionsManager();
        }
        return sInstance;
    }

    /**
     * Answers onGranted at once when every permission of the manifest is held. Otherwise the missing
     * ones are requested, and the action is answered when the activity resumes after the system
     * dialog: onGranted, or onDenied with the first permission still missing.
     */
    public void requestAllManifestPermissionsIfNecessary(final Activity activity, final PermissionsResultAction action) {
        List<String> missing = getMissingPermissions(activity, getManifestPermissions(activity));
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        final Application application = activity.getApplication();
        // This stub learns the answer by watching the activity pause and resume, so nothing has to
        // be forwarded to it, unlike Grant, where the activity's onRequestPermissionsResult must
        // hand the results to notifyPermissionsChange before the action is answered.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private boolean mPaused;

            @Override
            public void onActivityPaused(Activity a) {
                if (a == activity) {
                    mPaused = true;
                }
            }

            @Override
            public void onActivityResumed(Activity a) {
                if (a != activity || !mPaused) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                List<String> stillMissing = getMissingPermissions(activity, getManifestPermissions(activity));
                if (action == null) {
                    return;
                }
                if (stillMissing.isEmpty()) {
                    action.onGranted();
                } else {
                    action.onDenied(stillMissing.get(0));
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
    }

    private static String[] getManifestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new String[0];
    }

    private static List<String> getMissingPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }
}
