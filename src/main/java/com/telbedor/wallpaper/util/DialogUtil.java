package com.telbedor.wallpaper.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    /**
     * Builds and shows a two-button dialog; l handles the positive button and l1 the negative one.
     */
    public static void showDialog(Context context, String message, String positive, String negative, DialogInterface.OnClickListener l, DialogInterface.OnClickListener l1) {
        new AlertDialog.Builder(context).
                setMessage(message)
                .setPositiveButton(positive, l)
                .setNegativeButton(negative, l1).create().show();
    }
}
