/*
 * Keeps the tracking opt-in in a private preferences file named tracking_data, under one boolean
 * key whose presence marks that the user answered.
 */
package com.fandom.gdpr;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * The user's answer to the GDPR question: whether tracking data may be used.
 */
public class TrackingDataPreferences {

    private static final String KEY_OPT_IN = "opt_in";

    private final SharedPreferences preferences;

    @Inject
    public TrackingDataPreferences(Context context) {
        preferences = context.getSharedPreferences("tracking_data", Context.MODE_PRIVATE);
    }

    public boolean isAnswered() {
        // A saved false still counts as answered, because only the key's presence is checked.
        return preferences.contains(KEY_OPT_IN);
    }

    public boolean isUserOptIn() {
        return preferences.getBoolean(KEY_OPT_IN, false);
    }

    public void setUserOptIn(boolean optIn) {
        preferences.edit().putBoolean(KEY_OPT_IN, optIn).apply();
    }
}
