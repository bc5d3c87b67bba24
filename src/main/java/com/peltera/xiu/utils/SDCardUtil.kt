package com.peltera.xiu.utils

import android.os.Environment

object SDCardUtil {

    /**
     * Whether the external storage is mounted and writable.
     */
    fun isSDCardExists(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }
}
