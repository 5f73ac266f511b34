package com.cydanix.singlewikia.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cydanix.discussions.ui.DiscussionsReplyActivity;
import com.cydanix.singlewikia.push.PushPayload;

/**
 * A push about a discussions post; its action is the post's address. Opening it, or liking it,
 * shows the post; commenting opens the reply screen.
 */
public class ReplyAction implements PushAction {

    @Override
    public Intent getPushActivityIntent(Context context, String action) {
        // The action is parsed as a URI and handed to whatever app views it. An unparsable or
        // empty action yields an intent that nothing may handle.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(action));
    }

    public Intent getUpvoteIntent(Context context, String action, PushPayload payload) {
        // Liking opens the same view as opening the push.
        return getPushActivityIntent(context, action);
    }

    public Intent getReplyScreenIntent(Context context, String action, PushPayload payload) {
        // The post's address is passed to the reply screen.
        return DiscussionsReplyActivity.getReplyIntent(context, action);
    }

    @Override
    public String getType() {
        return "reply";
    }
}
