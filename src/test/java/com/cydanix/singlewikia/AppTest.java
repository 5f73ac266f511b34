/*
 * Base class for the app's Robolectric tests. Each test gets an ApiStandIn that serves stubs/data
 * on the port of the app's api_base_url; it is started before the test and stopped after it.
 * Helpers open the home activity, poll the main looper until a condition holds, store a fetched
 * configuration and take the next started activity. openHome keeps its controller in
 * homeController so that subclasses can recreate the activity.
 */
package com.cydanix.singlewikia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.widget.ViewAnimator;

import com.cydanix.api.request.ConfigurationRequest;
import com.cydanix.singlewikia.module.ConfigUpdater;
import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.stubs.ApiStandIn;

import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app in Robolectric against the API stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;
    protected ApiStandIn api;
    protected ActivityController<HomeWikiActivity> homeController;

    @Before
    public void startApi() throws Exception {
        app = RuntimeEnvironment.getApplication();
        api = new ApiStandIn(Paths.get("stubs/data").toAbsolutePath()).start(app.getString(R.string.api_base_url));
    }

    @After
    public void stopApi() {
        api.stop();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks the condition first, so a condition that already holds returns without idling.
        // Otherwise it fails once ten seconds have passed, idles the main looper so posted work
        // runs, and sleeps 20 ms before checking again.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens home as a launch of the app does and waits until the home tab shows a view. */
    protected HomeWikiActivity openHome(final int shownChild) throws Exception {
        homeController = Robolectric.buildActivity(HomeWikiActivity.class, HomeWikiActivity.getAppLaunchedIntent(app));
        HomeWikiActivity home = homeController.setup().get();
        waitFor(() -> shownChild(home) == shownChild);
        return home;
    }

    protected static int shownChild(HomeWikiActivity home) {
        return ((ViewAnimator) home.findViewById(R.id.curated_view_animator)).getDisplayedChild();
    }

    protected void storeConfiguration(String appPackage) {
        // Blocks on the first emission, so the configuration is in place before the test goes on.
        new ConfigUpdater().fetchConfiguration(app, new ConfigurationRequest(appPackage)).toBlocking().first();
    }

    protected Intent nextStartedActivity() throws Exception {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call yields the following
        // one. The one-element array lets the lambda hand that intent out.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }
}
