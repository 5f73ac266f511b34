package com.cydanix.singlewikia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentHelper {

    private IntentHelper() {
    }

    /**
     * The discussions of the forum on the given domain.
     */
    public static Intent getThreadListsIntent(Context context, String langCode, String domain, String siteId) {
        // Only the domain is used, giving the domain's /f path over https. The other parameters
        // have no effect.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://" + domain + "/f"));
    }
}
