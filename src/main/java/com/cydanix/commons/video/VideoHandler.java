package com.cydanix.commons.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Plays a wiki video on its provider's page, telling the player whether the user allows tracking.
 */
public final class VideoHandler {

    public static final String EXTRA_TRACKING_OPT_IN = "tracking_opt_in";

    private VideoHandler() {
    }

    public static void play(Context context, String videoId, String provider, boolean trackingOptIn) {
        // Only the exact lowercase "vimeo" picks Vimeo. Null or any other provider falls back to a
        // YouTube watch URL.
        String url = "vimeo".equals(provider) ? "https://vimeo.com/" + videoId
                : "https://www.youtube.com/watch?v=" + videoId;
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .putExtra(EXTRA_TRACKING_OPT_IN, trackingOptIn));
    }
}
