/*
 * Checks how the splash screen routes. The first launch goes to home and queues a resources
 * service. A later launch shows the splash view, starts home and finishes. A launch with the API
 * down still reaches home. Shared text opens the discussions editor, or opens home with a notice
 * when discussions are off.
 */
package com.cydanix.singlewikia.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.cydanix.discussions.ui.DiscussionsReplyActivity;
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
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTest {

    private final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void firstLaunchGoesHomeThenLaterLaunchShowsPromoImage() throws Exception {
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        Intent home = nextStartedActivity();
        assertEquals(HomeWikiActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(HomeWikiActivity.class, home).setup();
        // After the splash and home are set up, the launch count is one.
        assertEquals(1, new LaunchCounter(app).getLaunchCounter());
        // Waits until the fetched configuration enables the discussions module.
        waitFor(() -> new ConfigHelper(app).isDiscussionsModuleEnabled());

        Intent refresh = shadowOf(app).getNextStartedService();
        assertEquals(ResourcesIntentService.class.getName(), refresh.getComponent().getClassName());
        // Runs the queued resources service by hand, which must leave a non-empty promo image
        // file.
        Robolectric.buildIntentService(ResourcesIntentService.class, refresh).create().handleIntent();
        assertTrue(ResourcesIntentService.getPromoImageFile(app).length() > 0);

        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // The second launch must queue no further service.
        assertEquals(null, shadowOf(app).getNextStartedService());
        waitFor(() -> second.get().findViewById(R.id.splash).getVisibility() == View.VISIBLE);
        assertEquals(HomeWikiActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(second.get().isFinishing());
    }

    @Test
    public void launchWithApiDownStillOpensHome() throws Exception {
        api.stop();
        // Counting a launch first makes this run a later launch. The test then expects the
        // resources cache to be marked invalidated.
        new LaunchCounter(app).increaseLaunchCounter();
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        assertEquals(HomeWikiActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        assertTrue(new ResourcesPreferences(app).isCacheInvalidated());
    }

    private Intent share(String text, boolean internal) throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // The internalShare extra marks a share as internal; here it is set only for the empty
        // text.
        Robolectric.buildActivity(SplashActivity.class, internal ? send.putExtra("internalShare", true) : send).setup();
        return nextStartedActivity();
    }

    @Test
    public void sharedTextOpensNewThreadOrHomeWithoutDiscussions() throws Exception {
        storeConfiguration(app.getPackageName());
        for (String text : new String[]{"Red is the best bird", "Pigs & eggs", ""}) {
            Intent thread = share(text, text.isEmpty());
            // Every share, whatever its text, opens the editor for site 3035 on
            // angrybirds.fandom.com with source share.
            assertEquals("3035", thread.getStringExtra(DiscussionsReplyActivity.KEY_SITE_ID));
            assertEquals("angrybirds.fandom.com", thread.getStringExtra(DiscussionsReplyActivity.KEY_DOMAIN));
            assertEquals("share", thread.getStringExtra(DiscussionsReplyActivity.KEY_SOURCE));
            assertEquals(text.isEmpty() ? "internal" : "external", thread.getStringExtra(DiscussionsReplyActivity.KEY_SHARE_TYPE));
            DiscussionsReplyActivity editor = Robolectric.buildActivity(DiscussionsReplyActivity.class, thread).setup().get();
            // The editor's first content child is the text field, and it must hold the shared text
            // unchanged, including the ampersand and the empty string.
            assertEquals(text, ((EditText) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        }

        // With discussions off and the API down, a share lands on home, which shows a
        // not-available toast.
        storeConfiguration("all-off");
        api.stop();
        Intent home = share("Red is the best bird", false);
        Robolectric.buildActivity(HomeWikiActivity.class, home).setup();
        assertEquals(app.getString(R.string.discussions_not_available), ShadowToast.getTextOfLatestToast());
    }
}
