/*
 * Discussions events passed to TrackerUtil, so each one ends up as a log line.
 */
package com.cydanix.discussions.tracker;

import com.cydanix.library.tracker.TrackerUtil;

public final class DiscussionsTrackerUtil {

    private DiscussionsTrackerUtil() {
    }

    public static void homeTileTapped() {
        TrackerUtil.track("discussions_home_tile_tapped");
    }
}
