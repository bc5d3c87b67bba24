/*
 * Opens PreviewActivity the way a user reaches it, from the current feed page of MainActivity
 * after login. It then checks looping playback, the download, the call-show setting with its
 * ringtone, and the unlock dialog when the reward ad fails. Each test instance starts Backend and
 * counts its events at construction, and only events past that count are read. The video cache
 * folder is emptied at construction, so every test starts with nothing downloaded.
 */
package com.peltera.xiu.ui.activity.preview

import android.Manifest
import android.app.AppOpsManager
import android.media.RingtoneManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.dueeeke.videoplayer.player.VideoView
import com.peltera.xiu.R
import com.peltera.xiu.Tiktok2Adapter
import com.peltera.xiu.ad.ADManager
import com.peltera.xiu.customview.UnlockDialog
import com.peltera.xiu.pump
import com.peltera.xiu.pumpAfter
import com.peltera.xiu.service.DownloadService
import com.peltera.xiu.ui.activity.entry.EntryActivity
import com.peltera.xiu.ui.activity.main.MainActivity
import com.peltera.xiu.ui.activity.main.MainViewModel
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.utils.PhoneUtil
import com.peltera.xiu.utils.SharePreferencesUtil
import com.telbedor.wallpaper.business.VideoDBHelper
import com.telbedor.wallpaper.util.VideoUtils
import com.telbedor.wallpaper.videocache.PreloadManager
import com.velretia.data.net.RetrofitUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.io.File

/**
 * The preview a feed page opens loops its video; setting it as call-show asks through the
 * reward-ad unlock, and the work behind it begins at PreviewActivity.setCallShow.
 */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()
    private val eventsBefore = backend.events.size  // the server's log outlives a test

    init {
        File(VideoUtils.cachePath).deleteRecursively()  // nothing downloaded yet
    }

    /** A logged-in device's main screen; the preview its first feed page opens. */
    private fun preview(): ActivityController<PreviewActivity> {
        GlobalContext.get().get<MainViewModel>().login(PhoneUtil.getOpenid(app), "", app)
        // Waits for both the stored login flag and the HTTP cookies, since the later requests need
        // the session.
        pump("the login") { SharePreferencesUtil.isLogin() && RetrofitUtil.hasCookies() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.vp)!!
        var page: Tiktok2Adapter.ViewHolder? = null
        pump("the feed") {
            // The pager keeps its page holders as child view tags. The current page is the holder
            // whose mPosition equals currentItem, and the loop waits until that page has been
            // built.
            page = (0 until pager.childCount).map { pager.getChildAt(it).tag }
                .filterIsInstance<Tiktok2Adapter.ViewHolder>().firstOrNull { it.mPosition == pager.currentItem }
            page != null
        }
        // The tap only asks for PreviewActivity; the test builds the activity from the recorded
        // intent.
        page!!.layoutPreview.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(PreviewActivity::class.java.name, opened.component!!.className)
        // Returns the controller rather than the activity, so a test can pause and resume it.
        return Robolectric.buildActivity(PreviewActivity::class.java, opened).setup()
    }

    private fun field(view: View, name: String) =
        VideoView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view)

    @Test
    fun loopsTheVideoAndSetsItAsCallShow() {
        // Storage and phone permissions and overlay drawing are granted, but writing settings is
        // refused at first, so the ringtone step has to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        val appOps = app.getSystemService(AppOpsManager::class.java)!!
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val controller = preview()
        val preview = controller.get()
        val video = preview.findViewById<VideoView<*>>(R.id.video_view)!!
        assertTrue(video.isPlaying && field(video, "mIsLooping") == true)
        assertEquals(PreloadManager.getInstance(app).getPlayUrl(preview.url), field(video, "mUrl"))  // through the preload cache

        // behind the unlock: the video downloaded (for no one's type, so the screen's receiver leaves it)
        assertNull(DownloadService.download(preview, preview.url))
        // The last service request recorded is the download. The test builds and starts
        // DownloadService from it, because Robolectric only records started services.
        val request = generateSequence { shadowOf(app).nextStartedService }.last()
        Robolectric.buildService(DownloadService::class.java, request).create().startCommand(0, 1)
        var path: String? = null
        pumpAfter("the download", DownloadService::class.java.name) {
            // Takes the path extra of the latest download_video_success broadcast.
            path = shadowOf(app).broadcastIntents.lastOrNull { it.action == "download_video_success" }?.getStringExtra("path")
            path != null
        }
        // No video is selected for the unknown type before setCallShow runs.
        assertNull(VideoDBHelper.getInstance().getSelectVideo(app, "unknown"))
        preview.setCallShow(path!!)
        // setCallShow stores the downloaded path as the selected video for the unknown type.
        assertEquals(path, VideoDBHelper.getInstance().getSelectVideo(app, "unknown"))
        // the ringtone waits for the screen that lets the app write settings, and is set on return
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(preview).nextStartedActivityForResult.intent.action)
        // Once the app may write settings, pausing and resuming the controller stands for the
        // return from the settings screen, where the ringtone is set.
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        controller.pause().resume()
        val ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)
        // The default ringtone's content matches the downloaded file byte for byte.
        assertTrue(File(path!!).readBytes().contentEquals(app.contentResolver.openInputStream(ringtone)!!.readBytes()))
        // Only events logged since this test began count, and the success event must carry the
        // previewed video's id.
        pump("the log") { backend.events.drop(eventsBefore).any { it["actionVal"] == "setPhoneShowSuccess" && it["videoId"] == preview.tiktokBean!!.id } }
    }

    @Test
    fun theUnlockAsksFirstAndAFailedAdSetsNothing() {
        // Cleared so that the wait below passes only after EntryActivity has fetched the switches
        // again.
        ADManager.unlockControl = null
        Robolectric.buildActivity(EntryActivity::class.java).setup()  // start-up fetches the unlock switches
        pump("the unlock switches") { ADManager.unlockControl != null }
        val preview = preview().get()
        preview.findViewById<TextView>(R.id.set_show_tv)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as UnlockDialog
        // The dialog must carry the call-show unlock title.
        assertEquals("解锁来电秀", dialog.findViewById<TextView>(R.id.text_title)!!.text)
        dialog.findViewById<View>(R.id.layout_submit)!!.performClick()  // this phone's ads never fill
        // After the failed ad, both the unlock dialog and the setting dialog are closed, no
        // DownloadService was started and no video is selected.
        pump("the failed ad") { !dialog.isShowing }
        assertFalse(preview.settingDialog!!.isShowing)
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.none { it.component?.className == DownloadService::class.java.name })
        assertNull(VideoDBHelper.getInstance().getSelectVideo(app, "unknown"))
    }
}
