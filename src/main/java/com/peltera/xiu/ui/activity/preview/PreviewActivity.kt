/*
 * Plays a looping preview of the video passed in the intent and lets the user set it as the call
 * show. A tap on the button goes through showUnlockDialog, which may require a reward video first,
 * and then starts a download. The file path arrives either straight from DownloadService.download
 * or later through the "download_video_success" broadcast. Both routes end in setCallShow, and a
 * non-empty result from it is held in goSetCall and retried in onResume. settingDialog serves both
 * as the progress dialog and as the place where success is shown.
 */
package com.peltera.xiu.ui.activity.preview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

import com.dueeeke.videoplayer.player.VideoView
import com.peltera.xiu.BaseViewModel
import com.peltera.xiu.R
import com.peltera.xiu.TiktokBean
import com.peltera.xiu.ad.ADManager
import com.peltera.xiu.customview.SettingDialog
import com.peltera.xiu.customview.UnlockDialog
import com.peltera.xiu.service.DownloadService
import com.peltera.xiu.ui.activity.BaseActivity
import com.peltera.xiu.utils.XwanLog
import com.peltera.xiu.widget.TikTokRenderViewFactory
import com.telbedor.ad.ADUtils
import com.telbedor.ad.AdCallBack
import com.telbedor.wallpaper.WallpaperUtils
import com.telbedor.wallpaper.videocache.PreloadManager
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PreviewActivity : BaseActivity<BaseViewModel>(), View.OnClickListener {

    var tiktokBean: TiktokBean? = null
    var url: String? = ""
    /**
     * Set while a reward video is loading or showing and cleared in either AdCallBack result, so a
     * second unlock tap in that time starts no second ad.
     */
    var isLoadingRewardVideo = false
    lateinit var wallpaperUtils: WallpaperUtils
    /**
     * Holds the non-empty string last returned by wallpaperUtils.setCallShow; onResume passes it
     * back to setCallShow as the path.
     */
    var goSetCall: String? = ""
    /**
     * Created lazily by showProgressDialog and reused, so setCallShow can mark success on the same
     * dialog that showed progress.
     */
    var settingDialog: SettingDialog? = null
    var unlockDialog: UnlockDialog? = null
    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "download_video_success" -> {
                    val type = intent?.getStringExtra("type")
                    // The same action may be sent for other download types. Only downloads started
                    // from this screen with TYPE_PREVIEW_SET set the call show.
                    if (type == DownloadService.TYPE_PREVIEW_SET) {
                        val path = intent?.getStringExtra("path")
                        path?.let { setCallShow(it) }
                    }
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_preview
    }

    override fun initVM(): BaseViewModel {
        return getViewModel<BaseViewModel>()
    }

    override fun startObserve() {
    }

    override fun initView() {
        wallpaperUtils = WallpaperUtils(this)
        findViewById<TextView>(R.id.set_show_tv).setOnClickListener(this)
        initVideoView()

        val intentFilter = IntentFilter()
        intentFilter.addAction("download_video_success")
        // Registered without export, so only broadcasts from this app reach it; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun initData() {
        val bean = intent.getSerializableExtra("bean")
        if (bean != null) {
            tiktokBean = bean as TiktokBean
            url = tiktokBean!!.videoDownloadUrl
            // The download URL is mapped through PreloadManager so playback can use its cached or
            // proxied address, while url keeps the raw address for the download.
            val playUrl = PreloadManager.getInstance(this).getPlayUrl(url)
            findViewById<VideoView<*>>(R.id.video_view).apply {
                setUrl(playUrl)
                start()
            }

            // The unlock flag only chooses the button background; the click path still asks
            // showUnlockDialog, which decides from ADManager data.
            if (bean.unlock) {
                findViewById<TextView>(R.id.set_show_tv).setBackgroundResource(R.drawable.bg_btn_set_call)
            } else {
                findViewById<TextView>(R.id.set_show_tv).setBackgroundResource(R.drawable.bg_btn_normal)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.set_show_tv) -> {
                // Download starts only when the unlock listener gets true; on false just the
                // unlock dialog is dismissed.
                showUnlockDialog(UnlockDialog.Type.PHONE_SHOW) {
                    if (it) {
                        showProgressDialog()
                        // A returned file is set at once; otherwise setCallShow waits for the
                        // broadcast tagged with TYPE_PREVIEW_SET.
                        val path = DownloadService.download(this, url, DownloadService.TYPE_PREVIEW_SET)
                        path?.let {
                            setCallShow(it.absolutePath)
                        }
                        tiktokBean?.let {
                            XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_PREVIEW, it)
                        }
                    }
                    unlockDialog?.dismiss()
                }
            }
        }
    }

    private fun initVideoView() {
        findViewById<VideoView<*>>(R.id.video_view).apply {
            setLooping(true)
            setRenderViewFactory(TikTokRenderViewFactory.create())
            setScreenScaleType(VideoView.SCREEN_SCALE_CENTER_CROP)
        }
    }

    override fun onPause() {
        super.onPause()
        // Exceptions from pausing are swallowed so the lifecycle call still completes.
        try {
            findViewById<VideoView<*>>(R.id.video_view)?.pause()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            findViewById<VideoView<*>>(R.id.video_view)?.resume()
        } catch (e: Exception) {
        }
        // Retry a pending call-show setting when coming back to this screen
        if (!TextUtils.isEmpty(goSetCall)) {
            val path = goSetCall
            // Cleared before the retry, so a failing retry can store a fresh value in goSetCall
            // instead of reusing the old one; TextUtils.isEmpty treats null as empty, so path is
            // non-null here.
            goSetCall = null
            setCallShow(path!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        findViewById<VideoView<*>>(R.id.video_view).release()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so WallpaperUtils can finish flows it started with its own request codes.
        wallpaperUtils.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        wallpaperUtils.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun showUnlockDialog(type: UnlockDialog.Type, listener: (Boolean) -> Unit) {
        // Each unlock type maps to its own ADManager entry; for PHONE_SHOW that is callUnlockData.
        val unlockData = when (type) {
            UnlockDialog.Type.LOCK_SCREEN -> ADManager.lockScreenUnlockData
            UnlockDialog.Type.PHONE_SHOW -> ADManager.callUnlockData
            UnlockDialog.Type.WALLPAPER -> ADManager.wallpaperUnlockData
        }
        // With no unlock data, or with its switch off, the action proceeds at once without an ad.
        if (unlockData == null) {
            listener.invoke(true)
            return
        }
        if (!unlockData.switch) {
            listener.invoke(true)
            return
        }
        // This callback is handed to the dialog, so the reward video starts only when the user
        // acts in the dialog, and its result goes to listener.
        val unlockCallBack: (Boolean) -> Unit = {
            if (!isLoadingRewardVideo) {
                isLoadingRewardVideo = true
                showProgressDialog()
                ADUtils.getInstance().showRewardVideo(this,unlockData.id ,
                    object : AdCallBack {
                        override fun success() {
                            hideProgressDialog()
                            listener.invoke(true)
                            isLoadingRewardVideo = false
                        }

                        override fun fail() {
                            hideProgressDialog()
                            listener.invoke(false)
                            isLoadingRewardVideo = false
                        }

                        override fun getTTNativeExpressAd(ad: TTNativeExpressAd?) {
                        }
                        override fun getAdView(view: View?) {
                        }

                        override fun onAdClick() {
                        }
                    })
            }
        }

        // The local copy shadows the field; the first call builds and stores the dialog, and later
        // calls reuse it with a new callBack so it invokes the current listener.
        var unlockDialog = unlockDialog

        if (unlockDialog == null) {
            unlockDialog = UnlockDialog(this, unlockCallBack, unlockData)
            this.unlockDialog = unlockDialog
            unlockDialog.show()
        } else {
            unlockDialog.callBack = unlockCallBack
            this.unlockDialog?.show(unlockData)
        }
    }

    fun setCallShow(path: String) {
        // An empty return is treated as success, which updates the dialog and logs the action;
        // anything else is kept for the next onResume.
        val ret = wallpaperUtils.setCallShow(path)
        if (TextUtils.isEmpty(ret)) {
            settingDialog?.setSuccess()
            tiktokBean?.let {
                XwanLog.instance.log(XwanLog.LOG_ACTION_SET_PHONE_SHOW_SUCCESS, it)
            }
        } else {
            goSetCall = ret
        }
    }

    override fun showProgressDialog() {
        // One SettingDialog is reused across calls instead of a new one per download.
        if (settingDialog == null) {
            settingDialog = SettingDialog(this)
            settingDialog?.show()
        } else {
            settingDialog?.show()
        }
    }

    override fun hideProgressDialog() {
        settingDialog?.dismiss()
    }
}
