package com.telbedor.datasdk;

import android.content.Context;
import android.util.Base64;

/**
 * Device values for AppInfo.
 */
public class Utility {

    // 运营商名称
    public static String getMno(Context context) {
        return NetUtil.getMno(context);
    }

    // No flag is raised on this device, so bk keeps AppInfo's default "0".
    public static String getBk() {
        return "0";
    }

    public static byte[] base64Encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
