/*
 * Template for a two-button alert: subclasses supply the title, message, button label resource ids
 * and listeners, and show builds and displays the dialog in one step.
 */
package com.cydanix.library.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

/**
 * A question with a title, a message and two answers, each with its own label and listener.
 */
public abstract class QuestionDialog {

    protected final Context context;

    public QuestionDialog(Context context) {
        this.context = context;
    }

    protected abstract String getTitle();

    protected abstract String getMessage();

    @Nullable
    protected abstract DialogInterface.OnClickListener getPositiveButtonListener(Context context);

    @Nullable
    protected abstract DialogInterface.OnClickListener getNegativeButtonListener(Context context);

    /**
     * Button labels are string resource ids, unlike the title and message, which are plain text.
     */
    protected abstract int getPositiveButtonLabel();

    protected abstract int getNegativeButtonLabel();

    /**
     * The dialog cannot be cancelled, so the back key and outside taps do nothing and the user
     * must pick a button. A null listener still shows its button, which then only closes the
     * dialog.
     */
    public AlertDialog show() {
        return new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setMessage(getMessage())
                .setCancelable(false)
                .setPositiveButton(getPositiveButtonLabel(), getPositiveButtonListener(context))
                .setNegativeButton(getNegativeButtonLabel(), getNegativeButtonListener(context))
                .show();
    }
}
