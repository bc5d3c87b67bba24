package com.peltera.xiu.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.telbedor.wallpaper.permission.PermissionActivity

object StatusBarUtils {

    /**
     * The system status bar height in pixels; 0 without a context.
     */
    fun getStatusBarHeight(context: Context?): Int =
        if (context == null) 0 else PermissionActivity.getStatusBarHeight(context)

    /**
     * Dark status bar icons, for screens with a light background; the other flags are kept.
     */
    fun setLightMode(activity: Activity) {
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
