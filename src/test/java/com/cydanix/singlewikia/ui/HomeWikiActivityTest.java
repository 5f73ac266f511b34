/*
 * Checks two dialogs on home. The first is a promotion: with a stored configuration and the pl-rPL
 * locale it shows a banner and a dialog, both linking to a store page. The second is the GDPR
 * question, which is asked once. Its answer can be read through GdprManager, reaches video
 * intents, and decides whether a later splash logs a branch session.
 */
package com.cydanix.singlewikia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cydanix.commons.video.VideoHandler;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.singlewikia.AppTest;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.ui.splash.SplashActivity;
import com.fandom.gdpr.TrackingDataPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

public class HomeWikiActivityTest extends AppTest {

    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.fandom.app";

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Answers the latest dialog; its listener runs from the main looper. */
    private static void answer(int button) {
        latestDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "pl-rPL")
    public void promotionShowsBannerAndDialogForConfiguredCountry() throws Exception {
        // Storing an answer keeps the GDPR question from showing, so the latest dialog is the
        // promotion.
        new TrackingDataPreferences(app).setUserOptIn(false);
        storeConfiguration(app.getPackageName());
        HomeWikiActivity home = openHome(0);
        AlertDialog dialog = latestDialog();
        assertEquals(app.getString(R.string.dialog_app_shutdown_positive), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive button opens the store page and closes the dialog.
        assertEquals(STORE_PAGE, nextStartedActivity().getDataString());
        assertFalse(dialog.isShowing());

        View banner = home.findViewById(R.id.banner_layout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        assertEquals(STORE_PAGE, nextStartedActivity().getDataString());

        // A second open shows the promotion again, and answering no starts nothing.
        openHome(0);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(latestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void promotionHiddenForOtherCountryAndWhenOff() throws Exception {
        new TrackingDataPreferences(app).setUserOptIn(false);
        storeConfiguration(app.getPackageName());
        // The default locale, and then the all-off configuration under pl-rPL, both hide the
        // banner, and no dialog shows at all.
        assertEquals(View.GONE, openHome(0).findViewById(R.id.banner_layout).getVisibility());
        storeConfiguration("all-off");
        RuntimeEnvironment.setQualifiers("pl-rPL");
        assertEquals(View.GONE, openHome(0).findViewById(R.id.banner_layout).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Answers the GDPR dialog with the given button and checks its effects. Returns whether the
     * later splash logged a branch session.
     */
    private boolean gdprAnswerStartsBranch(int button) throws Exception {
        HomeWikiActivity home = openHome(0);
        answer(button);
        int shown = ShadowDialog.getShownDialogs().size();
        // A second open of home must show no new dialog.
        openHome(0);
        assertEquals("asked once", shown, ShadowDialog.getShownDialogs().size());

        boolean optIn = new TrackingDataPreferences(app).isUserOptIn();
        assertEquals(optIn, SingleWikiaApplication.get(app).appComponent().gdprManager().isUserOptIn());
        ((ViewGroup) home.findViewById(R.id.curated_recycler_view)).getChildAt(5).performClick();
        // The video opened from tile 5 must carry the stored opt-in.
        Intent video = nextStartedActivity();
        // The default is the opposite of the answer, so a missing extra fails the check.
        assertEquals(optIn, video.getBooleanExtra(VideoHandler.EXTRA_TRACKING_OPT_IN, !optIn));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Reads the whole log for the tracker tag, so a branch_session line from any point in the
        // test counts.
        return ShadowLog.getLogsForTag(TrackerUtil.TAG).toString().contains("branch_session");
    }

    @Test
    public void gdprYesStartsBranchAndPassesOptInToVideos() throws Exception {
        assertTrue(gdprAnswerStartsBranch(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void gdprNoKeepsBranchOff() throws Exception {
        assertFalse(gdprAnswerStartsBranch(DialogInterface.BUTTON_NEGATIVE));
    }
}
