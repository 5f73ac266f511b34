/*
 * Sends tracking events for received and opened pushes. Opening a push also records an app launch
 * with source "push" through the shared LaunchRequester.
 */
package com.cydanix.singlewikia.push;

import com.cydanix.library.tracker.TrackerUtil;

public class PushEventTracker {

    private final LaunchRequester launchRequester;

    public PushEventTracker(LaunchRequester launchRequester) {
        this.launchRequester = launchRequester;
    }

    public void trackPushReceived(PushPayload payload) {
        // The received event carries the raw action text; the opened event carries the resolved
        // action type instead.
        TrackerUtil.track("push_received", payload.getId(), payload.getAction());
    }

    /**
     * An opened push also launches the app.
     */
    public void trackPushOpen(PushPayload payload, String actionType) {
        TrackerUtil.track("push_opened", payload.getId(), actionType);
        launchRequester.requestLaunch("push");
    }
}
