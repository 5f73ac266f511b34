/*
 * Builds the listener Branch calls when its session starts, turning the outcome into a tracking
 * event.
 */
package com.cydanix.singlewikia.util;

import com.cydanix.library.tracker.TrackerUtil;

import org.json.JSONObject;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

public final class BranchUtils {

    private BranchUtils() {
    }

    /**
     * Tracks the Branch session with the user's beacon id once Branch has started it.
     */
    public static Branch.BranchReferralInitListener getBranchCallback(final BeaconIdManager beaconIdManager) {
        return new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {
                // On success, the referring parameters are tracked with the beacon id, which is
                // null without opt-in. On failure, only the error message is tracked.
                if (error == null) {
                    TrackerUtil.track("branch_session", beaconIdManager.getBeaconId(), referringParams);
                } else {
                    TrackerUtil.track("branch_session_failed", error.getMessage());
                }
            }
        };
    }
}
