/*
 * Debug output goes through static flags that all start false: openLog turns on i and e, which
 * mark each line of a message with "sdk: ", while toast checks a separate flag.
 */
package com.telbedor.datasdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtil {
    private static boolean isLog = false;
    private static boolean isToast = false;

    private static boolean isToastSdkInfo = false;

    private static boolean isSDLog = false;

    public static void openLog(boolean isOpen) {
        isLog = isOpen;
    }

    public static void i(String tag, String msg) {
        if (isLog) {
            // Adding "" logs a null msg as "null". The replace then marks every line, so "a\nb"
            // becomes "sdk: a" and "sdk: b".
            String str = "" + msg;
            str = str.replace("\n", "\nsdk: ");
            Log.i("" + tag, "sdk: " + str);
        }
    }

    public static void i(String msg) {
        i("sdk", msg);
    }

    public static void e(String tag, String msg) {
        if (isLog) {
            String str = "" + msg;
            str = str.replace("\n", "\nsdk: ");

            Log.e("sdk: " + tag, "sdk: " + str);
        }
    }

    public static void toast(Context context, String msg) {
        if (isToast) {
            Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toastSdkInfo(Context context) {
        if (isToastSdkInfo) {
        }

    }
}
