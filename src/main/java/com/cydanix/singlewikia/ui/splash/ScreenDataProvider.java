/*
 * Reports screen width and height in pixels, reading the given DisplayMetrics fields on every
 * call.
 */
package com.cydanix.singlewikia.ui.splash;

import android.util.DisplayMetrics;

public class ScreenDataProvider {

    private final DisplayMetrics displayMetrics;

    public ScreenDataProvider(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public int getWidth() {
        return displayMetrics.widthPixels;
    }

    public int getHeight() {
        return displayMetrics.heightPixels;
    }
}
