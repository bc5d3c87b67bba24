package com.peltera.xiu.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast

object ToastUtils {

    /**
     * A null context or an empty message shows nothing; a call off the main thread is posted to it.
     */
    fun showShortToast(context: Context?, msg: String?) {
        if (context == null || TextUtils.isEmpty(msg)) return
        val appContext = context.applicationContext ?: context
        val show = Runnable { Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) show.run() else Handler(Looper.getMainLooper()).post(show)
    }
}
