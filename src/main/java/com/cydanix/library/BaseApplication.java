package com.cydanix.library;

import android.app.Application;
import android.content.Context;

/**
 * The application of a wiki app; it hands out the DI component builders of the library's screens.
 */
public abstract class BaseApplication extends Application {

    public static BaseApplication get(Context context) {
        // Throws ClassCastException unless the app's application class extends BaseApplication.
        return (BaseApplication) context.getApplicationContext();
    }

    public abstract Object getFragmentComponentBuilder(Class<?> fragmentClass);
}
