/*
 * Prepares the process at startup. It records the application context and screen metrics in
 * companion fields, reads the channel from manifest metadata, and passes that channel to both the
 * network layer and analytics. It also starts Koin and routes the re-login action to
 * LoginReceiver. The companion object keeps the current user in a LiveData, filled from shared
 * preferences on first read, and holds the last TiktokBean values for wallpaper, lock screen and
 * call.
 */
package com.peltera.xiu

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.multidex.MultiDex
import com.peltera.xiu.di.appModule
import com.peltera.xiu.receiver.LoginReceiver
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.SharePreferencesUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.telbedor.ad.ttad.TTAdManagerHolder
import com.telbedor.datasdk.XSDK
import com.velretia.data.entity.User
import com.velretia.data.net.RetrofitUtil
import java.io.IOException
import java.util.zip.ZipFile
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

open class MyApplication : Application() {
    companion object {
        var channelid:String="15"
        lateinit var context: Context

        var sWidth: Int = 0

        var sHeight: Int = 0

        var density: Float = 0f


        var lastWallpaperData: TiktokBean? = null
        var lastLockScreenData: TiktokBean? = null

        var lastCallData: TiktokBean? = null

        var mutableUser = MutableLiveData<User>()

        /**
         * When the LiveData is empty, this loads the user from preferences and caches it.
         * LiveData.setValue must run on the main thread, so the first read must not come from a
         * background thread. A null stored user leaves the LiveData empty, so the next read tries
         * preferences again.
         */
        val user: User? get() {
            return if(mutableUser.value == null){
                mutableUser.setValue(SharePreferencesUtil.getUserInfo())
                mutableUser.value
            }else{
                mutableUser.value
            }
        }

    }

    val receiver: BroadcastReceiver = LoginReceiver()
    override fun onCreate() {
        super.onCreate()
        // This is assigned first because the later initializers receive it, as does other code
        // that reads MyApplication.context.
        context = this
        initDisplay()
        val channel = getChannel()
        RetrofitUtil.init(context, channel)
        startKoin {
            androidContext(this@MyApplication)
            modules(appModule)
        }
        val filter = IntentFilter()
        filter.addAction(IntentUtils.ACTION_RE_LOGIN)
        registerReceiver(receiver, filter)
        initUM(channel)

        TTAdManagerHolder.init(context)
        XSDK.getInstance().initGDT(context, "YOUR_GDT_APP_ID", "YOUR_GDT_APP_KEY")
    }

    private fun initUM(channel:String){
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(
            this,
            "YOUR_UMENG_APP_KEY",
            channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        ) //auto pv
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    private fun getChannel(): String {

        // The channel stays "huawei" when the key is missing. It also stays "huawei" when metaData
        // is null, because the resulting exception is caught by the Throwable handler.
        var channel = "huawei"
        try {
            val appInfo = this.packageManager.getApplicationInfo(
                this.packageName,
                PackageManager.GET_META_DATA
            )
            channel = appInfo.metaData.getString("UMENG_CHANNEL") ?: "huawei"
            appInfo.metaData.getInt("UMENG_CHANNEL_ID")

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
        } catch (e: Throwable) {
        }
        return channel;
    }

    private fun getFileContent(context: Context): Map<String, String> {
        val content = HashMap<String, String>()

        var zipfile: ZipFile? = null
        val applicationInfo = context.applicationInfo

        try {
            // Scans the installed APK for entries that start with META-INF/fnweb. For an entry
            // such as META-INF/fnweb_a_b, the part after the slash splits into three pieces, and
            // the map gets key a with value b. Names that split into any other number of pieces
            // are skipped.
            zipfile = ZipFile(applicationInfo.sourceDir)

            val entries = zipfile.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val name = entry.getName()

                if (name.startsWith("META-INF/fnweb")) {

                    val split = name.split("/".toRegex()).toTypedArray()

                    val parts = split[1].split("_".toRegex()).toTypedArray()
                    if (parts.size == 3) {
                        content[parts[1]] = parts[2]
                    }

                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Throwable) {
        }

        // The close happens outside the scan's try block, so the file is released even after a
        // failed scan. Entries collected before the failure are still returned.
        try {
            zipfile?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return content
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installing MultiDex here, before onCreate, lets the initializers load classes that live
        // in secondary dex files.
        MultiDex.install(this)
    }

    /**
     * 初始化多分辨率
     */
    private fun initDisplay() {
        val mTmpMetric = resources.displayMetrics
        // These companion fields stay zero until onCreate calls this method, so code must not read
        // them earlier.
        sWidth = mTmpMetric.widthPixels
        sHeight = mTmpMetric.heightPixels
        density = mTmpMetric.density
    }
}
