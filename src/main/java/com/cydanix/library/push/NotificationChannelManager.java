/*
 * Registers the app's one default notification channel, whose id also serves as its visible name.
 */
package com.cydanix.library.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelManager {

    /**
     * Used as both the channel id and its name; notifications posted on API 26 and later need this
     * id.
     */
    public static final String DEFAULT_CHANNEL_ID = "Default";

    /**
     * Channels exist from API 26 on; creating an existing one again changes nothing.
     */
    public void createDefaultNotificationChannel(Context context) {
        // Below API 26 notifications need no channel, so nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(DEFAULT_CHANNEL_ID, DEFAULT_CHANNEL_ID,
                            NotificationManager.IMPORTANCE_DEFAULT));
        }
    }
}
