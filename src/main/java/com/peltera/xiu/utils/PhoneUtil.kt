package com.peltera.xiu.utils

import android.content.Context
import android.provider.Settings
import android.text.TextUtils

object PhoneUtil {

    /**
     * The device id the login is keyed on: ANDROID_ID, or when the system gives none a random id
     * stored on first use (SharePreferencesUtil.getUUID).
     */
    fun getOpenid(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return if (TextUtils.isEmpty(androidId)) SharePreferencesUtil.getUUID() else androidId
    }
}
