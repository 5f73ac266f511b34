/*
 * Drives the curated tab of the home screen against ApiStandIn. It covers the stats bar and tile
 * grid, the error view and its retry, and where each tile, the view-all button and the invite
 * section lead. In these tests the animator's displayed child is 0 for content and 2 for the error
 * view.
 */
package com.cydanix.singlewikia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydanix.commons.video.VideoHandler;
import com.cydanix.library.ui.invitefriends.InviteFriendsActivity;
import com.cydanix.library.view.CuratedGridView;
import com.cydanix.singlewikia.AppTest;
import com.cydanix.singlewikia.R;
import com.cydanix.stubs.ApiStandIn;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

public class HomeCuratedFragmentTest extends AppTest {

    @Rule
    public TemporaryFolder apiData = new TemporaryFolder();

    /**
     * Reads the value text of the stat at the given index in the stats bar.
     */
    private static String stat(HomeWikiActivity home, int index) {
        return ((TextView) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.stats_bar)).getChildAt(index))
                .findViewById(R.id.tv_stat_value)).getText().toString();
    }

    @Test
    public void showsStatsAndTilesAndFollowsConfigRefresh() throws Exception {
        HomeWikiActivity home = openHome(0);
        assertEquals("3.5K", stat(home, 0));
        assertEquals("12.9K", stat(home, 1));
        assertEquals("412", stat(home, 2));
        CuratedGridView grid = home.findViewById(R.id.curated_recycler_view);
        // Before any configuration is stored, the grid shows exactly MAX_TILES tiles.
        assertEquals(CuratedGridView.MAX_TILES, grid.getChildCount());
        assertEquals("Red", ((TextView) grid.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_all_button).getVisibility());

        storeConfiguration(app.getPackageName());
        // Storing the configuration refreshes the open screen, which then shows one tile beyond
        // MAX_TILES.
        waitFor(() -> grid.getChildCount() == CuratedGridView.MAX_TILES + 1);

        api.stop();
        // With the API down, the recreated activity still reaches content and the last stat, so
        // the stats come from data loaded before the stop.
        HomeWikiActivity recreated = homeController.recreate().get();
        waitFor(() -> shownChild(recreated) == 0);
        assertEquals("412", stat(recreated, 2));
    }

    @Test
    public void showsErrorAndLoadsAgainOnRetry() throws Exception {
        api.stop();
        // With the API stopped, the first load fails and the error view, child 2, shows.
        HomeWikiActivity home = openHome(2);
        Path data = apiData.getRoot().toPath();
        Files.createDirectories(data.resolve("curated"));
        Files.createDirectories(data.resolve("wikis"));
        // A curated reply with success false, served beside the real wiki details, must still
        // leave the error view after a retry.
        Files.write(data.resolve("curated/angrybirds.fandom.com.json"), "{\"success\":false}".getBytes());
        Files.copy(Paths.get("stubs/data/wikis/1234.json"), data.resolve("wikis/1234.json"));
        api = new ApiStandIn(data).start(app.getString(R.string.api_base_url));
        home.findViewById(R.id.no_network).performClick();
        waitFor(() -> shownChild(home) == 2);
        api.stop();
        // Restoring the full data makes the next retry show content.
        api = new ApiStandIn(Paths.get("stubs/data").toAbsolutePath()).start(app.getString(R.string.api_base_url));
        home.findViewById(R.id.no_network).performClick();
        waitFor(() -> shownChild(home) == 0);
        assertEquals("3.5K", stat(home, 0));
    }

    private String tap(View view) throws Exception {
        view.performClick();
        return nextStartedActivity().getDataString();
    }

    @Test
    public void tilesAndInviteFriendsOpenTheirTargets() throws Exception {
        storeConfiguration(app.getPackageName());
        HomeWikiActivity home = openHome(0);
        ViewGroup grid = home.findViewById(R.id.curated_recycler_view);
        String wiki = "https://angrybirds.fandom.com/";
        // Tiles 0 to 6 open, in order, an article, a blog post, a section, a category, an outside
        // site, a video and the wiki's f path.
        assertEquals(wiki + "wiki/Red", tap(grid.getChildAt(0)));
        assertEquals(wiki + "wiki/User_blog:Pig/Ham_news", tap(grid.getChildAt(1)));
        assertEquals(wiki + "main/section/Games", tap(grid.getChildAt(2)));
        assertEquals(wiki + "wiki/Category:Birds", tap(grid.getChildAt(3)));
        assertEquals("https://www.angrybirds.com/", tap(grid.getChildAt(4)));
        // The video tile starts an intent that carries the YouTube URL. With no GDPR answer
        // stored, its tracking opt-in is false.
        grid.getChildAt(5).performClick();
        Intent video = nextStartedActivity();
        assertEquals("https://www.youtube.com/watch?v=abc123", video.getDataString());
        assertFalse(video.getBooleanExtra(VideoHandler.EXTRA_TRACKING_OPT_IN, true));
        assertEquals(wiki + "f", tap(grid.getChildAt(6)));
        assertEquals(wiki + "main", tap(home.findViewById(R.id.view_all_button)));

        View invite = home.findViewById(R.id.invite_friends_home_section);
        invite.performClick();
        // A double tap must start the invite screen only once.
        invite.performClick();
        Intent inviteIntent = nextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), inviteIntent.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
        Robolectric.buildActivity(InviteFriendsActivity.class, inviteIntent).setup();
        // The invite screen starts an activity whose wrapped EXTRA_INTENT carries share text with
        // details?id= and the app's package.
        Intent share = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));
    }
}
