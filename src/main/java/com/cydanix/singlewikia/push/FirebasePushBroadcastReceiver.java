/*
 * Handles three broadcast actions for push messages. Two of them build and post a notification for
 * a payload, one optionally with an avatar as large icon and like and comment buttons. The third
 * runs when that notification is tapped and starts the matching screen. Each onReceive first
 * stores the context, builds the action factory and event tracker into fields, and creates the
 * default notification channel; every private method reads those fields, so they must only run
 * after that setup. The notification's tap intent is a broadcast back to this same receiver, which
 * lets both the post and the open be recorded by PushEventTracker.
 */
package com.cydanix.singlewikia.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;

import com.google.common.base.Preconditions;
import com.cydanix.discussions.invitefriends.InviteFriendsBridge;
import com.cydanix.library.push.NotificationChannelManager;
import com.cydanix.singlewikia.R;
import com.cydanix.singlewikia.actions.DefaultAction;
import com.cydanix.singlewikia.actions.PushAction;
import com.cydanix.singlewikia.actions.ReplyAction;
import com.cydanix.singlewikia.actions.factory.PushActionFactory;
import com.cydanix.singlewikia.app.SingleWikiaApplication;
import com.cydanix.singlewikia.ui.HomeWikiActivity;

public class FirebasePushBroadcastReceiver extends BroadcastReceiver {

    public static final String ACTION_DISPLAY_NOTIFICATION = "FirebasePushBroadcastReceiver.ACTION_DISPLAY_NOTIFICATION";
    public static final String ACTION_DISPLAY_NOTIFICATION_WITH_LARGE_ICON = "FirebasePushBroadcastReceiver.ACTION_DISPLAY_NOTIFICATION_WITH_LARGE_ICON";
    public static final String ACTION_OPEN_NOTIFICATION = "FirebasePushBroadcastReceiver.ACTION_OPEN_NOTIFICATION";

    private static final String KEY_PAYLOAD = "payload";
    private static final String KEY_AVATAR_BITMAP = "user_avatar";

    /**
     * Set anew on each onReceive and used by all the helpers below; null until then.
     */
    private Context context;

    private PushActionFactory actionFactory;
    private PushEventTracker pushEventTracker;
    private final NotificationChannelManager notificationChannelManager = new NotificationChannelManager();

    /**
     * Builds the broadcast that asks this receiver to post a notification; the payload travels as
     * a serializable extra under KEY_PAYLOAD, and the intent is limited to a fixed package.
     */
    public static Intent getDisplayNotificationAction(final PushPayload payload) {
        return new Intent(ACTION_DISPLAY_NOTIFICATION)
                .setPackage("com.cydanix.singlewikia.angrybirds")
                .putExtra(KEY_PAYLOAD, payload);
    }

    /**
     * Same as the plain variant, but it also carries the avatar bitmap, which onReceive reads back
     * as a parcelable and which may be null.
     */
    public static Intent getDisplayNotificationActionWithLargeIcon(final PushPayload payload
            , final Bitmap avatarBitmap) {
        return new Intent(ACTION_DISPLAY_NOTIFICATION_WITH_LARGE_ICON)
                .setPackage("com.cydanix.singlewikia.angrybirds")
                .putExtra(KEY_PAYLOAD, payload)
                .putExtra(KEY_AVATAR_BITMAP, avatarBitmap);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        this.context = context;

        InviteFriendsBridge inviteFriendsBridge
                = SingleWikiaApplication.get(context)
                .appComponent()
                .inviteFriendsBridge();

        this.actionFactory = new PushActionFactory(context, inviteFriendsBridge);
        this.pushEventTracker = new PushEventTracker(LaunchRequester.get(context));

        // Every action needs a payload; if the extra is missing, checkNotNull throws before any
        // notification work starts.
        final PushPayload payload = Preconditions.checkNotNull(
                (PushPayload) intent.getSerializableExtra(KEY_PAYLOAD));

        // The channel is created before any builder uses DEFAULT_CHANNEL_ID, because on Android 8
        // and later a notification posted to a channel that does not exist is not shown.
        notificationChannelManager.createDefaultNotificationChannel(context);

        switch (intent.getAction()) {
            case ACTION_OPEN_NOTIFICATION:
                openPushNotification(payload);
                break;
            case ACTION_DISPLAY_NOTIFICATION:
                displayNotification(payload);
                break;
            case ACTION_DISPLAY_NOTIFICATION_WITH_LARGE_ICON:
                displayNotificationWithLargeIcon(payload
                        , intent.getParcelableExtra(KEY_AVATAR_BITMAP));
                break;
            default:
                throw new IllegalArgumentException("Invalid broadcast action.");
        }
    }

    private void displayNotification(PushPayload payload) {
        final PendingIntent pendingIntent = getPushPendingIntent(payload);
        final Notification notification
                = createNotificationBuilder(payload, pendingIntent).build();

        display(notification, payload);
    }

    /**
     * The avatar is optional; without it the notification keeps only the small icon. Like and
     * comment buttons are added only when the payload's action resolves to a ReplyAction.
     */
    private void displayNotificationWithLargeIcon(final PushPayload payload, final Bitmap avatar) {
        final PendingIntent pendingIntent = getPushPendingIntent(payload);
        final NotificationCompat.Builder notificationBuilder
                = createNotificationBuilder(payload, pendingIntent);

        if (avatar != null) {
            notificationBuilder.setLargeIcon(avatar);
        }

        final PushAction action = actionFactory.createAction(payload.getAction());

        if (action instanceof ReplyAction) {
            setDiscussionUserActions(payload, notificationBuilder);
        }

        display(notificationBuilder.build(), payload);
    }

    private void display(final Notification notification, final PushPayload payload) {
        final NotificationManagerCompat notificationManager = NotificationManagerCompat
                .from(context);

        // The payload id is also the notification id, so a second push with the same id replaces
        // the notification already shown instead of adding another.
        notificationManager.notify(payload.getId(), notification);
        pushEventTracker.trackPushReceived(payload);
    }

    /**
     * Tapping goes back through this receiver as ACTION_OPEN_NOTIFICATION so the open can be
     * tracked. The payload id is the request code, keeping pending intents of different pushes
     * distinct; a later push with the same id updates the extras of the existing one.
     */
    private PendingIntent getPushPendingIntent(final PushPayload pushPayload) {
        final Intent notificationIntent = new Intent(ACTION_OPEN_NOTIFICATION)
                .setPackage("com.cydanix.singlewikia.angrybirds")
                .putExtra(KEY_PAYLOAD, pushPayload);

        return PendingIntent
                .getBroadcast(context, pushPayload.getId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void openPushNotification(final PushPayload payload) {
        final PushAction action
                = actionFactory.createAction(payload.getAction());
        // The action builds the target intent and also supplies the type that is tracked after the
        // screen starts.
        final Intent pushIntent = action.getPushActivityIntent(context, payload.getAction());

        startActivity(pushIntent, action);
        pushEventTracker.trackPushOpen(payload, action.getType());
    }

    /**
     * A DefaultAction opens its intent alone in a new task. Any other action gets HomeWikiActivity
     * placed beneath its screen, so pressing Back from the pushed screen lands on the app's home
     * screen instead of leaving the app.
     */
    private void startActivity(final Intent pushIntent, final PushAction action) {
        if (action instanceof DefaultAction) {
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(pushIntent);
        } else {
            final Intent homeWikiActivityIntent = new Intent(context, HomeWikiActivity.class);

            // A receiver's context has no task of its own, so the first intent of the stack needs
            // FLAG_ACTIVITY_NEW_TASK.
            homeWikiActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivities(new Intent[]{homeWikiActivityIntent, pushIntent});
        }
    }

    private NotificationCompat.Builder createNotificationBuilder(final PushPayload payload
            , final PendingIntent pendingIntent) {
        // BigTextStyle lets the expanded notification show the whole text, while setContentText
        // shows it collapsed to one line.
        final NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle()
                .bigText(payload.getText());

        // Tapping sends the pending intent built by getPushPendingIntent, and setAutoCancel
        // removes the notification at the same time; the color tints the small icon.
        return new NotificationCompat.Builder(context
                , NotificationChannelManager.DEFAULT_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_fandom_notification)
                .setContentTitle(payload.getTitle())
                .setContentText(payload.getText())
                .setStyle(bigTextStyle)
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(context, R.color.active_element))
                .setAutoCancel(true);
    }

    /**
     * Adds like and comment buttons. Each is an activity PendingIntent with its own request code
     * taken from the payload, which keeps the two intents apart from each other and from those of
     * other pushes.
     */
    private void setDiscussionUserActions(PushPayload payload,
            NotificationCompat.Builder notification) {
        final ReplyAction action = (ReplyAction) actionFactory.createAction(payload.getAction());
        final String likeButtonLabel = context.getResources()
                .getString(R.string.post_layout_like_button);
        final String commentButtonLabel = context.getResources()
                .getString(R.string.post_layout_comment_button);

        final Intent upvoteAction = action.getUpvoteIntent(context, payload.getAction(), payload);
        final Intent commentAction
                = action.getReplyScreenIntent(context, payload.getAction(), payload);

        // NEW_TASK combined with CLEAR_TASK starts each button's screen in a fresh task, clearing
        // whatever task the app had before.
        upvoteAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        commentAction.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        final PendingIntent upvotePendingIntent = PendingIntent.getActivity(context
                , payload.getUpvoteActionId(), upvoteAction, 0);
        final PendingIntent commentPendingIntent = PendingIntent.getActivity(context
                , payload.getReplyActionId(), commentAction, PendingIntent.FLAG_UPDATE_CURRENT);

        notification.addAction(R.drawable.ic_like_thumb_18_x, likeButtonLabel
                , upvotePendingIntent);
        notification.addAction(R.drawable.ic_comment_18_x, commentButtonLabel
                , commentPendingIntent);
    }
}
