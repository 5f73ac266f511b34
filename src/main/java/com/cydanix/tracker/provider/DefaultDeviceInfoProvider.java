/*
 * Reports the country and language of the resource locale captured at construction, and the
 * default time zone read fresh on every call.
 */
package com.cydanix.tracker.provider;

import android.content.Context;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The device's settings: its locale's country and language and its time zone.
 */
public class DefaultDeviceInfoProvider implements DeviceInfoProvider {

    private final Locale locale;

    public DefaultDeviceInfoProvider(Context context) {
        // Captured once, so this instance does not see a later change of locale.
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public String getCountry() {
        return locale.getCountry();
    }

    @Override
    public String getDeviceLanguage() {
        return locale.getLanguage();
    }

    @Override
    public String getTimeZone() {
        return TimeZone.getDefault().getID();
    }
}
