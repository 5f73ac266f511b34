/*
 * Immutable bundle of seven device and app strings, set once through the constructor.
 */
package com.cydanix.api.model.push;

/**
 * What the API needs to register a device for pushes.
 */
public class DevicesInput {

    /**
     * All fields are final and have no getters; the constructor stores each argument as given,
     * with no null or empty checks.
     */
    private final String token;
    private final String siteId;
    private final String appTag;
    private final String appVersion;
    private final String country;
    private final String language;
    private final String timeZone;

    public DevicesInput(String token, String siteId, String appTag, String appVersion,
            String country, String language, String timeZone) {
        this.token = token;
        this.siteId = siteId;
        this.appTag = appTag;
        this.appVersion = appVersion;
        this.country = country;
        this.language = language;
        this.timeZone = timeZone;
    }
}
