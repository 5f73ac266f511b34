/*
 * Builds a yes/no QuestionDialog on the given activity. Its buttons store the user's tracking
 * consent and send a tracking event. Each getDialog call returns a new dialog. Both buttons use
 * the same kind of handler, differing only in the answer they store.
 */
package com.fandom.gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.cydanix.library.dialog.QuestionDialog;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.singlewikia.R;

import javax.inject.Inject;

/**
 * The GDPR question; its answer is stored in {@link TrackingDataPreferences}.
 */
public class GdprDialogProvider {

    /**
     * Supplied by the home activity's module; the dialog is built on this activity.
     */
    private final Activity activity;
    private final TrackingDataPreferences trackingDataPreferences;

    @Inject
    public GdprDialogProvider(Activity activity, TrackingDataPreferences trackingDataPreferences) {
        this.activity = activity;
        this.trackingDataPreferences = trackingDataPreferences;
    }

    public QuestionDialog getDialog() {
        return new QuestionDialog(activity) {
            @Override
            protected String getTitle() {
                // Title, message and button labels all come from this app's string resources.
                return context.getString(R.string.gdpr_title);
            }

            @Override
            protected String getMessage() {
                return context.getString(R.string.gdpr_message);
            }

            @Override
            protected DialogInterface.OnClickListener getPositiveButtonListener(Context context) {
                // Yes stores an opt-in and No an opt-out; the listener's context parameter is not
                // used.
                return answer(true);
            }

            @Override
            protected DialogInterface.OnClickListener getNegativeButtonListener(Context context) {
                return answer(false);
            }

            @Override
            protected int getPositiveButtonLabel() {
                return R.string.gdpr_yes;
            }

            @Override
            protected int getNegativeButtonLabel() {
                return R.string.gdpr_no;
            }
        };
    }

    private DialogInterface.OnClickListener answer(final boolean optIn) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // BeaconIdManager checks isUserOptIn on a TrackingDataPreferences to decide
                // whether it hands out an id. This answer is therefore stored before the event is
                // sent.
                trackingDataPreferences.setUserOptIn(optIn);
                TrackerUtil.track("gdpr_answered", optIn);
                // Dismissed after the answer is stored and tracked, whichever button was pressed.
                dialog.dismiss();
            }
        };
    }
}
