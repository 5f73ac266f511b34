/*
 * Reports whether the stored configuration has a social feed, reading it fresh from ConfigHelper
 * on every call.
 */
package com.cydanix.singlewikia.social;

import com.cydanix.singlewikia.module.ConfigHelper;

import javax.inject.Inject;

public class HomeModuleDataProvider {

    private final ConfigHelper configHelper;

    @Inject
    public HomeModuleDataProvider(ConfigHelper configHelper) {
        this.configHelper = configHelper;
    }

    public boolean hasSocialFeed() {
        return configHelper.getConfiguration().hasSocialFeed();
    }
}
