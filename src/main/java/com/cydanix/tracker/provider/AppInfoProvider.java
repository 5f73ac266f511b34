/*
 * Source of the app's tag, hub and version strings for tracker code.
 */
package com.cydanix.tracker.provider;

public interface AppInfoProvider {

    String getAppTag();

    String getAppHub();

    String getAppVersion();
}
