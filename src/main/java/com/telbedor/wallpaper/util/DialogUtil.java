/*
 * Wraps AlertDialog.Builder so that a message with one positive and one negative button, each with
 * its own listener, is shown in a single call.
 */
package com.telbedor.wallpaper.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    /**
     * Builds and shows a two-button dialog, each button with its own listener.
     */
    public static void showDialog(Context context, String message, String positive, String negative, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // The dialog is created and shown at once, so the context must be able to host a window,
        // such as an activity.
        new AlertDialog.Builder(context).
                setMessage(message)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener).create().show();
    }
}
