/*
 * Maps a push's action text to a new handler object on each call. It checks for a post address
 * first, then the exact invite-friends text, and otherwise falls back to the default action.
 */
package com.cydanix.singlewikia.actions.factory;

import android.content.Context;
import android.content.Intent;

import com.cydanix.discussions.invitefriends.InviteFriendsBridge;
import com.cydanix.singlewikia.actions.DefaultAction;
import com.cydanix.singlewikia.actions.PushAction;
import com.cydanix.singlewikia.actions.ReplyAction;

/**
 * Picks the action of a push from its action text: a discussions post's address, the
 * invite-friends action, or anything else for the default action.
 */
public class PushActionFactory {

    public static final String ACTION_INVITE_FRIENDS = "invite_friends";
    /**
     * Matched anywhere in the text, so any action containing this segment is treated as a post.
     */
    private static final String POST_PATH = "/d/p/";

    private final InviteFriendsBridge inviteFriendsBridge;

    public PushActionFactory(Context context, InviteFriendsBridge inviteFriendsBridge) {
        this.inviteFriendsBridge = inviteFriendsBridge;
    }

    public PushAction createAction(String action) {
        // The null check sends a push without an action to the default action instead of throwing.
        if (action != null && action.contains(POST_PATH)) {
            return new ReplyAction();
        } else if (ACTION_INVITE_FRIENDS.equals(action)) {
            // Ignores the action text and asks the stored bridge for the invite intent.
            return new PushAction() {
                @Override
                public Intent getPushActivityIntent(Context context, String action) {
                    return inviteFriendsBridge.getInviteFriendsIntent(context);
                }

                @Override
                public String getType() {
                    return ACTION_INVITE_FRIENDS;
                }
            };
        }
        return new DefaultAction();
    }
}
