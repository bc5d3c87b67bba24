package com.peltera.xiu.ui.fragment.main

import android.Manifest
import android.app.AppOpsManager
import android.app.Service
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.media.RingtoneManager
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.peltera.xiu.R
import com.peltera.xiu.Tiktok2Adapter
import com.peltera.xiu.TiktokBean
import com.peltera.xiu.ad.ADManager
import com.peltera.xiu.customview.UnlockDialog
import com.peltera.xiu.db.DBHelper
import com.peltera.xiu.pump
import com.peltera.xiu.pumpAfter
import com.peltera.xiu.pumpAfterRequest
import com.peltera.xiu.service.DownloadService
import com.peltera.xiu.ui.activity.entry.EntryActivity
import com.peltera.xiu.ui.activity.main.MainActivity
import com.peltera.xiu.ui.activity.main.MainViewModel as MainActivityViewModel
import com.peltera.xiu.utils.PhoneUtil
import com.peltera.xiu.utils.SharePreferencesUtil
import com.peltera.xiu.utils.XwanLog
import com.telbedor.wallpaper.business.VideoDBHelper
import com.telbedor.wallpaper.permission.PermissionActivity
import com.telbedor.wallpaper.service.LockScreenService
import com.telbedor.wallpaper.service.VideoWallPagerService
import com.telbedor.wallpaper.util.VideoUtils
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
 * Set a feed video as live wallpaper, lock-screen video or call-show. Each tap asks
 * through the reward-ad unlock first; the tests of the work behind it begin at the methods the
 * unlock calls (setWallPaper, setLockScreen, setCall, setCallShow), on the home tab's fragment of
 * the main screen, against the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
class SetVideoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()
    private val eventsBefore = backend.events.size  // the server's log outlives a test

    init {
        File(VideoUtils.cachePath).deleteRecursively()  // nothing downloaded yet
    }

    /** The main screen of a logged-in device, its feed on the first page; and its home fragment. */
    private fun home(): Pair<ActivityController<MainActivity>, MainFragment> {
        GlobalContext.get().get<MainActivityViewModel>().login(PhoneUtil.getOpenid(app), "", app)
        pump("the login") { SharePreferencesUtil.isLogin() && RetrofitUtil.hasCookies() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val fragment = main.get().supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        pump("the feed") { page(fragment) != null }
        return main to fragment
    }

    /** The views of the page on screen. */
    private fun page(fragment: MainFragment): Tiktok2Adapter.ViewHolder? {
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.vp)!!
        return (0 until pager.childCount).map { pager.getChildAt(it).tag }
            .filterIsInstance<Tiktok2Adapter.ViewHolder>().firstOrNull { it.mPosition == pager.currentItem }
    }

    /** The video of the page on screen, as the pager's adapter was handed it. */
    @Suppress("UNCHECKED_CAST")
    private fun bean(fragment: MainFragment) = (MainFragment::class.java.getDeclaredField("mVideoList")
        .apply { isAccessible = true }.get(fragment) as List<TiktokBean>)[page(fragment)!!.mPosition]

    /** The services started since the last call. */
    private fun started() = generateSequence { shadowOf(app).nextStartedService }.toList()

    /**
     * Runs the download the app asked for until its thread has sent the success broadcast and
     * ended, and the main thread has delivered it to the app's receivers; the file it names.
     */
    private fun download(services: List<Intent> = started()): File {
        val request = services.last { it.component?.className == DownloadService::class.java.name }
        Robolectric.buildService(DownloadService::class.java, request).create().startCommand(0, 1)
        var path: String? = null
        pumpAfter("the download", DownloadService::class.java.name) {
            path = shadowOf(app).broadcastIntents.lastOrNull { it.action == "download_video_success" }?.getStringExtra("path")
            path != null
        }
        return File(path!!)
    }

    private fun logged(action: String, bean: TiktokBean) =
        pump(action) { backend.events.drop(eventsBefore).any { it["actionVal"] == action && it["videoId"] == bean.id } }

    private fun shownSuccess(fragment: MainFragment) =
        assertEquals("设置成功", fragment.settingDialog!!.findViewById<TextView>(R.id.text_title)!!.text)

    @Test
    fun setsTheLiveWallpaper() {
        val (main, fragment) = home()
        val bean = bean(fragment)
        XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_SET_WALLPAPER, bean)  // the tap's log, before the unlock
        fragment.setWallPaper(bean.videoDownloadUrl)
        val file = download()
        assertTrue(file.length() > 0)

        val picker = shadowOf(app).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        val service = ComponentName(app, VideoWallPagerService::class.java)
        assertEquals(service, picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // the user applies it in the system picker (which may) and comes back
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT)
        WallpaperManager.getInstance(app).setWallpaperComponent(service)
        main.pause().resume()
        shownSuccess(fragment)
        logged("setWallPaperSuccess", bean)
        assertEquals(file.absolutePath, app.getSharedPreferences("video_wallpaper", 0).getString("path", null))
    }

    @Test
    fun aWallpaperNotAppliedInThePickerOnlyHidesTheProgress() {
        val (main, fragment) = home()
        fragment.setWallPaper(bean(fragment).videoDownloadUrl)
        download()
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(app).nextStartedActivity.action)
        main.pause().resume()  // back from the picker with another wallpaper
        assertFalse(fragment.settingDialog!!.isShowing)
        assertEquals("设置中...", fragment.settingDialog!!.findViewById<TextView>(R.id.text_title)!!.text)
    }

    @Test
    fun setsTheLockScreenVideo() {
        ShadowSettings.setCanDrawOverlays(true)
        val (_, fragment) = home()
        val bean = bean(fragment)
        XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_SET_LOCK_PAPER, bean)
        started()
        fragment.setLockScreen(bean.videoDownloadUrl)
        val services = started()
        assertEquals(LockScreenService::class.java.name, services.first().component!!.className)
        val file = download(services)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "broadcast_set_lock_paper_success" })
        assertEquals(file.absolutePath, VideoDBHelper.getInstance().getSelectVideo(app, "lock_screen"))
        shownSuccess(fragment)
        logged("setLockPaperSuccess", bean)  // by MainActivity, on the success broadcast
    }

    @Test
    fun setsTheCallShowAfterThePermissionScreens() {
        val appOps = app.getSystemService(AppOpsManager::class.java)!!
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val (main, fragment) = home()
        val bean = bean(fragment)
        fragment.lastBean = bean  // as the tap keeps it, before the unlock
        fragment.setCall(bean.videoDownloadUrl)
        val file = download()

        // the essential permissions are missing: their screen first, the work goes on on return
        assertEquals(PermissionActivity::class.java.name, shadowOf(main.get()).nextStartedActivityForResult.intent.component!!.className)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        main.pause().resume()
        assertEquals(file.absolutePath, VideoDBHelper.getInstance().getSelectVideo(app, "unknown"))

        // then the screen that lets the app write settings, for the ringtone
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main.get()).nextStartedActivityForResult.intent.action)
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        main.pause().resume()
        val ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE)
        assertTrue(file.readBytes().contentEquals(app.contentResolver.openInputStream(ringtone)!!.readBytes()))
        shownSuccess(fragment)
        logged("setPhoneShowSuccess", bean)

        fragment.tiktok2Adapter.unlock(bean.id)  // as the unlock's callback does after setCall
        assertTrue(DBHelper.getInstance(app).queryUnlock(bean.id))
        assertEquals(R.drawable.bg_btn_set_call, shadowOf(page(fragment)!!.btnSetCall.background).createdFromResId)
    }

    /** Each page reads its video's unlock when shown, unlocked or not, and leaves no cursor open. */
    @Test
    fun readingTheUnlockLeavesNoCursorOpen() {
        val cursors = mutableListOf<Cursor>()
        DBHelper.instance = DBHelper(app, "unlock.db", { _, driver, table, query -> SQLiteCursor(driver, table, query).also { cursors += it } }, DBHelper.version)
        val (_, fragment) = home()
        fragment.tiktok2Adapter.unlock(bean(fragment).id)  // as the unlock's callback does
        assertTrue(DBHelper.getInstance(app).queryUnlock(bean(fragment).id))
        assertTrue(cursors.size > 1 && cursors.all { it.isClosed })
    }

    @Test
    fun aPermissionScreenLeftWithoutGrantingIsNotOpenedAgain() {
        val appOps = app.getSystemService(AppOpsManager::class.java)!!
        appOps.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED)
        val (main, fragment) = home()
        val url = bean(fragment).videoDownloadUrl
        fragment.setCall(url)
        download()
        assertEquals(PermissionActivity::class.java.name, shadowOf(main.get()).nextStartedActivityForResult.intent.component!!.className)
        main.pause().resume()  // back, nothing granted
        assertNull(shadowOf(main.get()).nextStartedActivityForResult)
        assertFalse(fragment.settingDialog!!.isShowing)

        // the same for the write-settings screen, once the essential permissions are held
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        fragment.setCall(url)  // downloaded already: set at once
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(main.get()).nextStartedActivityForResult.intent.action)
        main.pause().resume()
        assertNull(shadowOf(main.get()).nextStartedActivityForResult)
        assertFalse(fragment.settingDialog!!.isShowing)
    }

    /** The unlock switches as start-up fetches them from the server's ad configuration. */
    private fun unlockSwitches() {
        ADManager.unlockControl = null
        Robolectric.buildActivity(EntryActivity::class.java).setup()
        pump("the unlock switches") { ADManager.unlockControl != null }
    }

    @Test
    fun theTapAsksForTheUnlockAndAFailedAdSetsNothing() {
        unlockSwitches()
        val (_, fragment) = home()
        val bean = bean(fragment)
        started()
        page(fragment)!!.btnSetCall.performClick()
        val dialog = ShadowDialog.getLatestDialog() as UnlockDialog
        assertTrue(dialog.isShowing)
        assertEquals("解锁来电秀", dialog.findViewById<TextView>(R.id.text_title)!!.text)
        dialog.findViewById<View>(R.id.layout_submit)!!.performClick()  // the reward ad: this phone's ads never fill
        pump("the failed ad") { !dialog.isShowing }
        assertFalse(fragment.settingDialog!!.isShowing)
        assertTrue(started().none { it.component?.className == DownloadService::class.java.name })
        assertNull(VideoDBHelper.getInstance().getSelectVideo(app, "unknown"))
        assertFalse(DBHelper.getInstance(app).queryUnlock(bean.id))
    }

    @Test
    fun theUnlockGoesAheadWithoutSwitchAndOtherwiseWaitsForTheAd() {
        unlockSwitches()
        val (_, fragment) = home()
        val results = mutableListOf<Boolean>()
        val switches = ADManager.unlockControl
        ADManager.unlockControl = null  // no unlock data: goes ahead, nothing shown
        fragment.showUnlockDialog(UnlockDialog.Type.WALLPAPER) { results += it }
        ADManager.unlockControl = switches
        ADManager.wallpaperUnlockData!!.switch = false  // its switch off: the same
        fragment.showUnlockDialog(UnlockDialog.Type.WALLPAPER) { results += it }
        assertEquals(listOf(true, true), results)
        assertNull(fragment.unlockDialog)

        // switched on: the dialog tells what it unlocks; closing it drops the action
        fragment.showUnlockDialog(UnlockDialog.Type.LOCK_SCREEN) { results += it }
        val dialog = fragment.unlockDialog!!
        assertEquals("观看一段视频即可设置锁屏", dialog.findViewById<TextView>(R.id.text_content)!!.text)
        dialog.findViewById<View>(R.id.image_close)!!.performClick()
        assertFalse(dialog.isShowing)
        // the next ask shows the same dialog with its own words
        fragment.showUnlockDialog(UnlockDialog.Type.PHONE_SHOW) { results += it }
        assertTrue(fragment.unlockDialog === dialog && dialog.isShowing)
        assertEquals("解锁来电秀", dialog.findViewById<TextView>(R.id.text_title)!!.text)
        assertEquals(2, results.size)
    }

    @Test
    fun aFailedDownloadSetsNothingAndADownloadedVideoIsSetAtOnce() {
        ShadowSettings.setCanDrawOverlays(true)
        val (_, fragment) = home()
        val url = bean(fragment).videoDownloadUrl
        backend.down += java.net.URL(url).path.removePrefix("/")
        started()
        fragment.setLockScreen(url)
        pumpAfterRequest("the failed download", backend.server, { url.endsWith(it.path!!) }, DownloadService::class.java.name) {
            Robolectric.buildService(DownloadService::class.java, started().last()).create().startCommand(0, 1)
        }
        assertNull(VideoUtils.getCacheVideo(url))
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == "download_video_success" })
        assertNull(VideoDBHelper.getInstance().getSelectVideo(app, "lock_screen"))

        backend.down.clear()
        fragment.setLockScreen(url)
        val file = download()
        // once downloaded, the file is the answer: set at once, no service asked for
        fragment.setLockScreen(url)
        assertTrue(started().none { it.component?.className == DownloadService::class.java.name })
        assertEquals(file.absolutePath, VideoDBHelper.getInstance().getSelectVideo(app, "lock_screen"))
        assertEquals(2, shadowOf(app).broadcastIntents.count { it.action == "broadcast_set_lock_paper_success" })
    }

    /** The system restarts the sticky download service with no intent after its process was killed. */
    @Test
    fun theDownloadServiceRestartedWithoutIntentStaysUp() {
        val service = Robolectric.buildService(DownloadService::class.java).create().get()
        assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 2))
    }

    @Test
    fun theLockScreenWithoutOverlayPermissionOpensItsSettingsFirst() {
        val (main, fragment) = home()
        started()
        fragment.setLockScreen(bean(fragment).videoDownloadUrl)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main.get()).nextStartedActivityForResult.intent.action)
        assertEquals(listOf(LockScreenService::class.java.name), started().map { it.component!!.className })
    }
}
