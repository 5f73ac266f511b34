/*
 * Static helpers. One opens a store page for a package from any context. The other shortens a
 * count to at most one decimal place plus a K, M or B suffix.
 */
package com.cydanix.library.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class Utils {

    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    private Utils() {
    }

    public static void openGooglePlayApp(Context context, String appPackage) {
        // The new-task flag lets a context that is not an activity, such as the application, start
        // the view activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + appPackage))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * Short form of a count: 999, 1.2K, 3.4M, 5B.
     */
    public static String humanizeNumber(long number) {
        String units = "KMB";
        double value = number;
        int unit = -1;
        // Divides by 1000 per step and stops at B. For example, 1234567 becomes 1.2 after two
        // steps and gets M, while 5000000000000 stops at 5000 and gets B.
        while (value >= 1000 && unit < units.length() - 1) {
            value /= 1000;
            unit++;
        }
        // US symbols keep a dot as the decimal point in every locale. Values under 1000, including
        // negatives, print without a suffix.
        String text = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        return unit < 0 ? text : text + units.charAt(unit);
    }
}
