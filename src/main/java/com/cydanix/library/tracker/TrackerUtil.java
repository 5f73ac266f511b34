/*
 * Every helper funnels into track, which writes one info line under the Tracker tag.
 */
package com.cydanix.library.tracker;

import android.util.Log;

import java.util.Arrays;

/**
 * Analytics events. The analytics service is not part of this app: each event goes to the log.
 */
public final class TrackerUtil {

    public static final String TAG = "Tracker";

    private TrackerUtil() {
    }

    /**
     * Values are joined with Arrays.toString: article_viewed with values d, t, s and x logs
     * "article_viewed [d, t, s, x]"; no values gives "[]", and a null value prints as null.
     */
    public static void track(String event, Object... values) {
        Log.i(TAG, event + " " + Arrays.toString(values));
    }

    public static void firstBoot() {
        track("first_boot");
    }

    public static void shutdownBannerTapped() {
        track("shutdown_banner_tapped");
    }

    public static void shutdownDownload() {
        track("shutdown_dialog_download");
    }

    public static void shutdownLater() {
        track("shutdown_dialog_later");
    }

    public static void articleViewed(String domain, String title, String source, String screen) {
        track("article_viewed", domain, title, source, screen);
    }

    public static void tagViewed(String domain, String title) {
        // Sections are logged under the event name section_viewed.
        track("section_viewed", domain, title);
    }

    public static void categoryViewed(String domain, String title, String source) {
        track("category_viewed", domain, title, source);
    }
}
