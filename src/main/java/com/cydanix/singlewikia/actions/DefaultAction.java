/*
 * Push action that ignores the action text and always opens the home screen. Its type string is
 * "default".
 */
package com.cydanix.singlewikia.actions;

import android.content.Context;
import android.content.Intent;

import com.cydanix.singlewikia.ui.HomeWikiActivity;

/**
 * Opens the app's home.
 */
public class DefaultAction implements PushAction {

    @Override
    public Intent getPushActivityIntent(Context context, String action) {
        return new Intent(context, HomeWikiActivity.class);
    }

    @Override
    public String getType() {
        return "default";
    }
}
