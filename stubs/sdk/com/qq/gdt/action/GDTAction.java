// Stand-in for the GDT conversion-analytics SDK: takes the calls and reports nothing.
package com.qq.gdt.action;

import android.content.Context;

public class GDTAction {
    public static void init(Context context, String appId, String secret, String channel) {
    }

    public static void logAction(String action) {
    }
}
