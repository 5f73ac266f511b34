/*
 * Reads the country code from a DefaultDeviceInfoProvider created anew on each call, so nothing is
 * cached between calls.
 */
package com.cydanix.library.util;

import android.content.Context;

import com.cydanix.tracker.provider.DefaultDeviceInfoProvider;

import javax.inject.Inject;

/**
 * The user's country, as the device's locale gives it.
 */
public class CountryPreferences {

    private final Context context;

    @Inject
    public CountryPreferences(Context context) {
        this.context = context;
    }

    public String getCountryCode() {
        return new DefaultDeviceInfoProvider(context).getCountry();
    }
}
