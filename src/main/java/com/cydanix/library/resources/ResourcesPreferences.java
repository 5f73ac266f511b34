/*
 * Stores one timestamp in private preferences and compares its age with a one-day limit.
 */
package com.cydanix.library.resources;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * When the app's resources were last fetched; they count as invalid before that and once old.
 */
public class ResourcesPreferences {

    private static final String KEY_FETCHED_AT = "fetched_at";
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long MAX_AGE = TimeUnit.DAYS.toMillis(1);

    private final SharedPreferences preferences;

    public ResourcesPreferences(Context context) {
        preferences = context.getSharedPreferences("resources", Context.MODE_PRIVATE);
    }

    public boolean isCacheInvalidated() {
        // With no stored time the default 0 makes the age equal the whole current epoch time, far
        // over one day, so the cache reads as invalid. Example: fetched at 1,000 and now
        // 86,401,001 gives an age of 86,400,000, which is not over the limit, so the cache is
        // still valid.
        return System.currentTimeMillis() - preferences.getLong(KEY_FETCHED_AT, 0) > MAX_AGE;
    }

    public void setCacheValid() {
        // apply writes to disk in the background, while the new value is visible in memory at
        // once.
        preferences.edit().putLong(KEY_FETCHED_AT, System.currentTimeMillis()).apply();
    }
}
