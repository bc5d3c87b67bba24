/*
 * Reads the screen size from the context's display metrics, in pixels or in dp. The dp helpers
 * divide pixels by density, fall back to a density of 1 when it is zero or negative, and add 0.5
 * to the float result. getRealHeight, and getHeight which calls it, read the default display
 * instead. On API 17 and up this uses real metrics, which include system decoration areas.
 */
package com.telbedor.ad.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class UIUtils {

    public static float getScreenWidthDp(Context context){
        float density = context.getResources().getDisplayMetrics().density;
        if(density <= 0){
            density = 1.0f;
        }
        // For example, 1080 px at density 3.0 gives 360 + 0.5 = 360.5. The result stays a float,
        // so callers receive the added half.
        float widthDp = context.getResources().getDisplayMetrics().widthPixels / density;
        widthDp += 0.5f;
        return widthDp;
    }

    public static float getScreenHeightDp(Context context){
        float density = context.getResources().getDisplayMetrics().density;
        if(density <= 0){
            density = 1.0f;
        }
        float heightDp = context.getResources().getDisplayMetrics().heightPixels / density;
        heightDp += 0.5f;
        return heightDp;
    }

    public static int getScreenWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取虚拟按键高度
     */
    public static float getNavigationBarHeightDp(Context context){
        // getIdentifier returns 0 when the platform has no such dimen, which leaves the height at
        // 0 and makes the method return 0.5. With the dimen present, 144 px at density 3.0 gives
        // 48.5.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        float height = 0.0f;
        if(resourceId > 0){
            height = context.getResources().getDimension(resourceId);
        }
        float density = context.getResources().getDisplayMetrics().density;
        if(density <= 0){
            density = 1.0f;
        }
        return height / density + 0.5f;
    }

    public static float getHeight(Context context) {
        return getRealHeight(context);
    }


    /*
     * 获取有虚拟键位的真实高度
     */
    public static int getRealHeight(Context context) {
        Display defaultDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            defaultDisplay.getRealMetrics(displayMetrics);
        } else {
            defaultDisplay.getMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }
}
