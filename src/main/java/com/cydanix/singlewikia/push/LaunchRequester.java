/*
 * Process-wide singleton that sends an app-launch tracking event tagged with the package name and
 * a source string.
 */
package com.cydanix.singlewikia.push;

import android.content.Context;

import com.cydanix.library.tracker.TrackerUtil;

/**
 * Records a launch of the app and what started it.
 */
public class LaunchRequester {

    private static LaunchRequester instance;

    private final String appPackage;

    private LaunchRequester(Context context) {
        appPackage = context.getPackageName();
    }

    public static synchronized LaunchRequester get(Context context) {
        if (instance == null) {
            // Only the first call's context is used; get is synchronized so two threads cannot
            // create two instances.
            instance = new LaunchRequester(context.getApplicationContext());
        }
        return instance;
    }

    public void requestLaunch(String source) {
        TrackerUtil.track("app_launch", appPackage, source);
    }
}
