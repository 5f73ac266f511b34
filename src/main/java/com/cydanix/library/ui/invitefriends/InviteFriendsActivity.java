/*
 * Activity with no screen of its own: it logs where it was opened from, starts a chooser to share
 * the store link text, and finishes at once.
 */
package com.cydanix.library.ui.invitefriends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.library.util.Utils;
import com.cydanix.singlewikia.R;

/**
 * Invites friends by sharing the app's store link through the apps that can send text.
 */
public class InviteFriendsActivity extends Activity {

    private static final String KEY_SOURCE = "source";

    public static Intent getInviteFriendsIntent(Context context, InviteFriendsPresenter.SourceContext source) {
        return new Intent(context, InviteFriendsActivity.class).putExtra(KEY_SOURCE, source);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The source enum comes back from the extra, so the log shows HOME or PUSH, or null when
        // the intent had no source.
        TrackerUtil.track("invite_friends_opened", getIntent().getSerializableExtra(KEY_SOURCE));
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                getString(R.string.invite_friends_text, Utils.STORE_URL + getPackageName()));
        startActivity(Intent.createChooser(share, getString(R.string.invite_friends)));
        // Finishing right after starting the chooser means leaving the chooser returns to the
        // caller instead of this empty activity.
        finish();
    }
}
