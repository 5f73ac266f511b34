/*
 * Opens a URL with an ACTION_VIEW intent, so any app that handles that URL may show it.
 */
package com.cydanix.commons.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {

    private IntentUtils() {
    }

    public static void startWebViewActivity(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
