package com.cydanix.singlewikia.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cydanix.library.resources.ResourcesIntentService;
import com.cydanix.library.resources.ResourcesPreferences;
import com.cydanix.singlewikia.AppTest;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.module.ConfigHelper;
import com.cydanix.singlewikia.ui.HomeWikiActivity;
import com.cydanix.singlewikia.util.LaunchCounter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTest {

    private final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void firstLaunchGoesHomeThenLaterLaunchShowsPromoImage() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Intent home = nextStartedActivity();
        assertEquals(HomeWikiActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeWikiActivity.class, home).setup();
        assertEquals(1, new LaunchCounter(app).getLaunchCounter());
        waitFor(() -> new ConfigHelper(app).isDiscussionsModuleEnabled());

        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(ResourcesIntentService.class.getName(), refresh.getComponent().getClassName());
        Robolectric.buildIntentService(ResourcesIntentService.class, refresh).create().handleIntent();
        assertTrue(ResourcesIntentService.getPromoImageFile(app).length() > 0);

        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertEquals(null, shadowOf(app).getNextStartedService());
        waitFor(() -> second.get().findViewById(R.id.splash).getVisibility() == View.VISIBLE);
        assertEquals(HomeWikiActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void launchWithApiDownStillOpensHome() throws Exception {
        api.stop();
        new LaunchCounter(app).increaseLaunchCounter();
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertEquals(HomeWikiActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(new ResourcesPreferences(app).isCacheInvalidated());
    }
}
