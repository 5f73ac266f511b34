/*
 * Returns a random UUID that identifies the install for tracking. It is created on first use and
 * kept in its own preferences file, but only handed out while the user has opted in.
 */
package com.cydanix.singlewikia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fandom.gdpr.TrackingDataPreferences;

import java.util.UUID;

import javax.inject.Inject;

/**
 * The id that tracking knows this install by; it exists only for a user who opted in.
 */
public class BeaconIdManager {

    private static final String KEY_BEACON_ID = "beacon_id";

    private final SharedPreferences preferences;
    private final TrackingDataPreferences trackingDataPreferences;

    @Inject
    public BeaconIdManager(Context context, TrackingDataPreferences trackingDataPreferences) {
        this.preferences = context.getSharedPreferences("beacon", Context.MODE_PRIVATE);
        this.trackingDataPreferences = trackingDataPreferences;
    }

    public String getBeaconId() {
        // Without opt-in the result is null, and no id is read or created.
        if (!trackingDataPreferences.isUserOptIn()) {
            return null;
        }
        String beaconId = preferences.getString(KEY_BEACON_ID, null);
        if (beaconId == null) {
            // Saved with apply, so later calls in this process get the same id even before the
            // write reaches disk.
            beaconId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_BEACON_ID, beaconId).apply();
        }
        return beaconId;
    }
}
