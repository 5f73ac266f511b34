/*
 * Wraps a configuration request so that each response is saved as JSON where ConfigHelper reads
 * it, then announced by local broadcast. Nothing is stored until the returned observable is
 * subscribed and emits. An error passes through without storing anything.
 */
package com.cydanix.singlewikia.module;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.cydanix.api.model.config.WikiConfigurationResponse;
import com.cydanix.api.request.ConfigurationRequest;
import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Action1;

/**
 * Fetches the wiki configuration, stores it for {@link ConfigHelper} and tells the app that it
 * changed with the local broadcast {@link #ACTION_CONFIG_REFRESHED}.
 */
public class ConfigUpdater {

    public static final String ACTION_CONFIG_REFRESHED = "ACTION_CONFIG_REFRESHED";

    public Observable<WikiConfigurationResponse> fetchConfiguration(final Context context,
            ConfigurationRequest request) {
        return request.callObservable().doOnNext(new Action1<WikiConfigurationResponse>() {
            @Override
            public void call(WikiConfigurationResponse configuration) {
                // commit writes synchronously, so the new value is in place before the broadcast
                // goes out and receivers read it.
                ConfigHelper.preferences(context).edit()
                        .putString(ConfigHelper.KEY_CONFIGURATION, new Gson().toJson(configuration))
                        .commit();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_CONFIG_REFRESHED));
            }
        });
    }
}
