/*
 * Reads the wiki configuration from shared preferences and parses the stored JSON again on every
 * call. Callers therefore see updates as soon as they are stored. The wiki's own id, domain and
 * language come from resources through WikiPreferences instead.
 */
package com.cydanix.singlewikia.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.commons.model.WikiData;
import com.cydanix.singlewikia.config.WikiPreferences;
import com.google.gson.Gson;

import javax.inject.Inject;

/**
 * Reads the configuration that {@link ConfigUpdater} stored; before there is one, an empty
 * configuration: no discussions, no promotion, no social feed.
 */
public class ConfigHelper {

    /**
     * Shared with ConfigUpdater, which writes under this key in the same preferences file.
     */
    static final String KEY_CONFIGURATION = "configuration";

    private final Context context;

    @Inject
    public ConfigHelper(Context context) {
        this.context = context;
    }

    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public WikiConfigurationResponse getConfiguration() {
        // When nothing is stored, "{}" parses to an object that has only default field values.
        // That is why the discussions check comes out false before the first fetch.
        String json = preferences(context).getString(KEY_CONFIGURATION, "{}");
        return new Gson().fromJson(json, WikiConfigurationResponse.class);
    }

    public boolean isDiscussionsModuleEnabled() {
        // Parses the stored JSON once for this check. A caller that then needs the module itself
        // triggers a second parse.
        return getDiscussionsModule() != null;
    }

    public WikiConfigurationResponse.DiscussionsModule getDiscussionsModule() {
        return getConfiguration().getDiscussions();
    }

    public WikiConfigurationResponse.Variables getVariables() {
        return getConfiguration().getVariables();
    }

    public WikiData getWikiData() {
        return new WikiPreferences(context).getWikiData();
    }
}
