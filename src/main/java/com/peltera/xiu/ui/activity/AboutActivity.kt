/*
 * Shows the installed app's version name and, on request, checks for an app update. checkUpdate
 * fetches settings from MainRepository in a background coroutine, then passes the app update data
 * to check on the main thread. check reuses one CheckUpdate across requests by replacing its info,
 * and shows a short toast when check() reports false.
 */
package com.peltera.xiu.ui.activity

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.R
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.utils.CheckUpdate
import com.peltera.xiu.utils.ToastUtils
import com.velretia.data.entity.settings.App
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AboutActivity: BaseActivity<BaseViewModel>() {
    /**
     * Created on the first check call and kept afterwards, so repeated requests reuse the same
     * instance.
     */
    var checkUpdate: CheckUpdate? = null

    override fun getLayoutResId(): Int = R.layout.activity_about
    override fun initVM(): BaseViewModel = getViewModel()

    override fun initView() {

    }

    override fun initData() {
        // Null when the lookup fails, in which case the version text is left as laid out.
        val info = getPackageInfo()
        info?.let {
            findViewById<TextView>(R.id.text_info).text = "版本信息：${it.versionName}"
        }
    }

    override fun startObserve() {

    }

    /**
     * Takes a View, which is the parameter a click handler receives; v itself is unused.
     */
    fun checkUpdate(v: View) {
        GlobalScope.launch {
            val repository = MainRepository()
            val response = repository.settings()
            // Any non-success response is dropped without telling the user.
            if (response is ResponseHandler.Success) {
                val updateInfo = response.data.app.data
                // CheckUpdate is built with this activity and may show UI, so the work moves back
                // to the main thread.
                runOnUiThread { check(updateInfo) }
            }
        }
    }

    internal fun check(updateInfo: App.Data) {
        if (checkUpdate == null) {
            checkUpdate = CheckUpdate(this, updateInfo)
        } else {
            checkUpdate?.info = updateInfo
        }
        // If checkUpdate were null, null == false is false, so no toast would appear.
        if (checkUpdate?.check() == false) {
            ToastUtils.showShortToast(this, "无更新")
        }
    }

    @Suppress("DEPRECATION")
    private fun getPackageInfo(): PackageInfo? {
        var packInfo: PackageInfo? = null
        try {
            packInfo = packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packInfo
    }
}
