/*
 * Counts launches in a private preferences file. The count starts at 0 and grows by one per
 * increase call.
 */
package com.cydanix.singlewikia.util;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * How many times the app was launched into its home screen.
 */
public class LaunchCounter {

    private static final String KEY_LAUNCH_COUNTER = "launch_counter";

    private final SharedPreferences preferences;

    @Inject
    public LaunchCounter(Context context) {
        preferences = context.getSharedPreferences("launches", Context.MODE_PRIVATE);
    }

    public int getLaunchCounter() {
        return preferences.getInt(KEY_LAUNCH_COUNTER, 0);
    }

    public void increaseLaunchCounter() {
        // Reads the current value and stores it plus one, so 3 becomes 4. apply saves it without
        // blocking the caller.
        preferences.edit().putInt(KEY_LAUNCH_COUNTER, getLaunchCounter() + 1).apply();
    }
}
