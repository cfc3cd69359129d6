/*
 * Builds explicit Intents that carry an action and name their target component by package and
 * class, so the system delivers each one to that single component; the two-argument form fixes the
 * package.
 */
package com.qualefen.coreservice.client;

import android.content.ComponentName;
import android.content.Intent;

public class IntentUtil {
    public static Intent createExplicitIntent(String packageName, String className,
                                              String action){
        ComponentName com = new ComponentName(packageName, className);
        Intent intent = new Intent(action);
        intent.setComponent(com);
        return intent;
    }

    /**
     * Targets a class inside the com.qualefen.coreservice package.
     */
    public static Intent createExplicitIntent(String className, String action){
        return createExplicitIntent("com.qualefen.coreservice", className, action);
    }
}
