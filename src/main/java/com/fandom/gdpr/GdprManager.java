/*
 * Answers the GDPR questions from the saved tracking choice. The user is asked only while no
 * answer has been saved, and the opt-in reads the saved value.
 */
package com.fandom.gdpr;

import javax.inject.Inject;

public class GdprManager {

    private final TrackingDataPreferences trackingDataPreferences;

    @Inject
    public GdprManager(TrackingDataPreferences trackingDataPreferences) {
        this.trackingDataPreferences = trackingDataPreferences;
    }

    public boolean shouldAskUser() {
        return !trackingDataPreferences.isAnswered();
    }

    public boolean isUserOptIn() {
        return trackingDataPreferences.isUserOptIn();
    }
}
