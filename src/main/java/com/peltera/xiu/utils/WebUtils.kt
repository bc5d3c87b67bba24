/*
 * Opens a link with a VIEW intent, and does nothing when the link is null or empty or no context
 * is given.
 */
package com.peltera.xiu.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

object WebUtils {
    fun jumpWeb(link:String?,context: Context?){
        if (TextUtils.isEmpty(link) || context == null) return
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val uri = Uri.parse(link)
        intent.data = uri
        context.startActivity(intent)
    }
}
