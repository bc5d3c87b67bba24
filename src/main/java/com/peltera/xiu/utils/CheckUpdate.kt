/*
 * Compares the installed app's versionCode with the server-supplied internal_version and shows an
 * update dialog when the installed build is older. check() reads this app's own PackageInfo, and
 * showUpdate builds a single UpdateDialog that later calls reuse.
 */
package com.peltera.xiu.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.peltera.xiu.dialog.UpdateDialog
import com.velretia.data.entity.settings.App

class CheckUpdate(var context: Context, var info: App.Data) {
    /**
     * Created on the first update found and kept, so repeated check() calls show the same dialog
     * instead of stacking new ones.
     */
    var updateDialog: UpdateDialog? = null

    /**
     *
     * 检测更新 返回是否有更新
     */
    fun check(): Boolean {
        getPackageInfo()?.let {
            // Example: installed 12, internal_version 13 shows the dialog and returns true; 13
            // against 13 returns false.
            if (it.versionCode < info.internal_version) {
                showUpdate(it)
                return true
            }
        }
        return false
    }

    private fun showUpdate(info: PackageInfo) {
        if (updateDialog == null) {
            // this.info is the App.Data; the parameter shadows it, so versionName comes from the
            // installed package.
            updateDialog = UpdateDialog(context, this.info, info.versionName)
        }
        updateDialog?.show()
    }

    private fun getPackageInfo(): PackageInfo? {
        val packageManager = context.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo
    }
}
