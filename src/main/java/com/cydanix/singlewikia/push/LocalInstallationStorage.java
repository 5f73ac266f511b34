/*
 * Keeps the push installation as JSON in its own private preferences file. When nothing is saved,
 * it returns a new Installation.
 */
package com.cydanix.singlewikia.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.cydanix.api.model.push.Installation;
import com.google.gson.Gson;

public class LocalInstallationStorage implements InstallationStorage {

    private static final String KEY_INSTALLATION = "installation";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public LocalInstallationStorage(Context context) {
        preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE);
    }

    @Override
    public Installation getInstallation() {
        String json = preferences.getString(KEY_INSTALLATION, null);
        return json == null ? new Installation() : gson.fromJson(json, Installation.class);
    }

    @Override
    public void save(Installation installation) {
        // apply writes to disk in the background. A getInstallation call right after still sees
        // the new value, because the in-memory preferences update at once.
        preferences.edit().putString(KEY_INSTALLATION, gson.toJson(installation)).apply();
    }
}
