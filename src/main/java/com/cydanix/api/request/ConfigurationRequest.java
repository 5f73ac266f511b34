package com.cydanix.api.request;

import com.cydanix.api.model.config.WikiConfigurationResponse;

/**
 * The wiki configuration of one app, by its package.
 */
public class ConfigurationRequest extends BaseRequest<WikiConfigurationResponse> {

    /**
     * The package name goes into the path as is, with no encoding.
     */
    public ConfigurationRequest(String appPackage) {
        super("GET", "configuration/" + appPackage, WikiConfigurationResponse.class, null);
    }
}
