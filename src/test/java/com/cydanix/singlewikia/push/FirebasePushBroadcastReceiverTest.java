/*
 * Sends display broadcasts to the push receiver and checks the notifications it posts, their
 * action buttons and what opening them starts. Each display call broadcasts, idles the main looper
 * and reads the notification back by id, so a second payload with the same id replaces the first.
 * open fires the content intent and takes the activity it started.
 */
package com.cydanix.singlewikia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.cydanix.discussions.ui.DiscussionsReplyActivity;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.library.ui.invitefriends.InviteFriendsActivity;
import com.cydanix.singlewikia.AppTest;
import com.cydanix.singlewikia.ui.HomeWikiActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class FirebasePushBroadcastReceiverTest extends AppTest {

    private Notification display(Intent broadcast, int id) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private Intent open(Notification notification) throws Exception {
        notification.contentIntent.send();
        return nextStartedActivity();
    }

    @Test
    public void displaysNotificationsAndOpensTheirActions() throws Exception {
        Notification plain = display(FirebasePushBroadcastReceiver.getDisplayNotificationAction(
                new PushPayload(7, "New on the wiki", "Red got a new page", "home")), 7);
        // A payload shown without an icon goes to the Default channel and keeps its title and text
        // as given.
        assertEquals("Default", plain.getChannelId());
        assertEquals("New on the wiki", plain.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Red got a new page", plain.extras.getString(Notification.EXTRA_TEXT));
        assertNull(plain.actions);
        Intent home = open(plain);
        assertEquals(HomeWikiActivity.class.getName(), home.getComponent().getClassName());
        // Opening a notification that targets home starts home alone, with nothing queued after
        // it.
        assertNull(shadowOf(app).getNextStartedActivity());

        String post = "https://angrybirds.fandom.com/d/p/42";
        Notification reply = display(FirebasePushBroadcastReceiver.getDisplayNotificationActionWithLargeIcon(
                new PushPayload(8, "Chuck replied", "Nice post!", post),
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)), 8);
        assertEquals(2, reply.actions.length);
        // The two reply actions carry request codes 16 and 17. The first holds the post's URL and
        // the second opens the reply editor.
        assertEquals(16, shadowOf(reply.actions[0].actionIntent).getRequestCode());
        assertEquals(post, shadowOf(reply.actions[0].actionIntent).getSavedIntent().getDataString());
        assertEquals(17, shadowOf(reply.actions[1].actionIntent).getRequestCode());
        assertEquals(DiscussionsReplyActivity.class.getName(),
                shadowOf(reply.actions[1].actionIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(post, open(reply).getDataString());
        // Opening a deep link is followed by a start of home, which is checked after the post
        // intent has been taken.
        assertEquals(HomeWikiActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        String other = "https://angrybirds.fandom.com/d/p/43";
        // Using the same id 8 with a null icon replaces the notification, and its reply action
        // then points at the new thread.
        Notification replaced = display(FirebasePushBroadcastReceiver.getDisplayNotificationActionWithLargeIcon(
                new PushPayload(8, "Bomb replied", "Me too", other), null), 8);
        assertEquals(other, shadowOf(replaced.actions[1].actionIntent).getSavedIntent()
                .getStringExtra(DiscussionsReplyActivity.KEY_THREAD_URL));
        assertEquals(other, open(replaced).getDataString());
        assertEquals(HomeWikiActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        Notification invite = display(FirebasePushBroadcastReceiver.getDisplayNotificationActionWithLargeIcon(
                new PushPayload(9, "Invite friends", "Share the wiki", "invite_friends"), null), 9);
        // An invite_friends target gets no action buttons and opens the invite screen, again
        // followed by home.
        assertNull(invite.actions);
        assertEquals(InviteFriendsActivity.class.getName(), open(invite).getComponent().getClassName());
        assertEquals(HomeWikiActivity.class.getName(), nextStartedActivity().getComponent().getClassName());

        // The tracker log must show both the receipt and the opening of the last payload, keyed by
        // its id and target.
        String log = ShadowLog.getLogsForTag(TrackerUtil.TAG).toString();
        assertTrue(log, log.contains("push_received [9, invite_friends]") && log.contains("push_opened [9, invite_friends]"));
    }
}
