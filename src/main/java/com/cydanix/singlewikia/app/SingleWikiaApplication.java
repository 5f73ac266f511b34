/*
 * At start, points the API at the configured base address, builds the app-wide Dagger component
 * and refreshes the push token. Screens then look up the application with get and ask for a
 * component builder by class. Only the splash activity, the home activity and the home curated
 * fragment have one; any other class throws.
 */
package com.cydanix.singlewikia.app;

import android.content.Context;

import com.cydanix.api.request.BaseRequest;
import com.cydanix.library.BaseApplication;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.di.AppComponent;
import com.cydanix.singlewikia.di.DaggerAppComponent;
import com.cydanix.singlewikia.push.TokenUpdater;
import com.cydanix.singlewikia.ui.HomeCuratedFragment;
import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.singlewikia.ui.splash.SplashActivity;

/**
 * Points the API at its setting, builds the DI graph and brings the push token up to date.
 */
public class SingleWikiaApplication extends BaseApplication {

    private AppComponent appComponent;

    public static SingleWikiaApplication get(Context context) {
        // The cast holds only while this class is the app's application class.
        return (SingleWikiaApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything below runs, so any request created later goes to this address.
        BaseRequest.setBaseUrl(getString(R.string.api_base_url));
        appComponent = DaggerAppComponent.factory().create(this);
        new TokenUpdater(this).refreshToken();
    }

    public AppComponent appComponent() {
        return appComponent;
    }

    public Object getActivityComponentBuilder(Class<?> activityClass) {
        if (activityClass == SplashActivity.class) {
            return appComponent.splashActivityComponentBuilder();
        } else if (activityClass == HomeWikiActivity.class) {
            return appComponent.homeWikiActivityComponentBuilder();
        }
        // The return type is Object, so callers cast the result to the builder type they expect.
        throw new IllegalArgumentException("No component for " + activityClass);
    }

    @Override
    public Object getFragmentComponentBuilder(Class<?> fragmentClass) {
        if (fragmentClass == HomeCuratedFragment.class) {
            return appComponent.homeCuratedFragmentComponentBuilder();
        }
        throw new IllegalArgumentException("No component for " + fragmentClass);
    }
}
