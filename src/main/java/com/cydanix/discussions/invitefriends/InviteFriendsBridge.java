package com.cydanix.discussions.invitefriends;

import android.content.Context;
import android.content.Intent;

import com.cydanix.library.ui.invitefriends.InviteFriendsActivity;
import com.cydanix.library.ui.invitefriends.InviteFriendsPresenter;

import javax.inject.Inject;

/**
 * Lets code outside the library, such as push actions, open the invite-friends screen.
 */
public class InviteFriendsBridge {

    @Inject
    public InviteFriendsBridge() {
    }

    public Intent getInviteFriendsIntent(Context context) {
        // Always marks the screen as opened from a push, whoever calls this; the activity logs
        // that source.
        return InviteFriendsActivity.getInviteFriendsIntent(context, InviteFriendsPresenter.SourceContext.PUSH);
    }
}
