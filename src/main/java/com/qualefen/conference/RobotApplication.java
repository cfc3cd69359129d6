/*
 * Keeps a static reference to the running Application so code without a Context can reach it.
 */
package com.qualefen.conference;

import android.app.Application;

public class RobotApplication extends Application {

    private static RobotApplication INSTANCE = null;

    public RobotApplication(){

    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static RobotApplication getInstance() {
        return INSTANCE;
    }
}
