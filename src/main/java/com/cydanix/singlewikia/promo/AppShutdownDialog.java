/*
 * Configures a yes/no dialog that points users at another app: it supplies the title and message
 * strings, two button labels, and a click listener for each button. Both listeners log the choice
 * through TrackerUtil and then dismiss the dialog; only the positive one also opens the store page
 * for the package in FANDOM_APP_PACKAGE.
 */
package com.cydanix.singlewikia.promo;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

import com.cydanix.library.dialog.QuestionDialog;
import com.cydanix.library.tracker.TrackerUtil;
import com.cydanix.library.util.Utils;
import com.cydanix.singlewikia.R;

public class AppShutdownDialog extends QuestionDialog {
    /**
     * Package name handed to the store opener when the positive button is tapped.
     */
    private static final String FANDOM_APP_PACKAGE = "com.fandom.app";

    public AppShutdownDialog(final Context context) {
        super(context);
    }

    @Override
    protected String getTitle() {
        return context.getString(R.string.dialog_app_shutdown_header);
    }

    @Override
    protected String getMessage() {
        return context.getString(R.string.dialog_app_shutdown_content);
    }

    @Nullable
    @Override
    protected DialogInterface.OnClickListener getPositiveButtonListener(final Context context) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Logs the accept choice first, then opens the store page; the dialog is dismissed
                // last.
                TrackerUtil.shutdownDownload();
                Utils.openGooglePlayApp(context, FANDOM_APP_PACKAGE);
                dialog.dismiss();
            }
        };
    }

    @Nullable
    @Override
    protected DialogInterface.OnClickListener getNegativeButtonListener(final Context context) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                TrackerUtil.shutdownLater();
                dialog.dismiss();
            }
        };
    }

    /**
     * The negative button is labelled with the neutral string resource.
     */
    @Override
    protected int getNegativeButtonLabel() {
        return R.string.dialog_app_shutdown_neutral;
    }

    @Override
    protected int getPositiveButtonLabel() {
        return R.string.dialog_app_shutdown_positive;
    }
}
