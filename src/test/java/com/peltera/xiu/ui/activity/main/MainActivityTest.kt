/*
 * Covers MainActivity's shell: the services it starts, and the fresh-device login with the update
 * download it then offers. It also covers the four bottom tabs, the three click handlers in
 * activity_main.xml, login again once stored cookies are gone, and tab fragments after recreation.
 * Media is a small ContentProvider registered under the media store authority, so a gallery pick
 * resolves to one row whose path is CLIP. Started activities and services are read from the
 * activity's shadow in the order they were sent.
 */
package com.peltera.xiu.ui.activity.main

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltera.xiu.R
import com.peltera.xiu.dialog.UpdateDialog
import com.peltera.xiu.pump
import com.peltera.xiu.service.ForegroundService
import com.peltera.xiu.ui.fragment.BaseFragment
import com.peltera.xiu.ui.fragment.clazz.ClazzFragment
import com.peltera.xiu.ui.fragment.find.FindFragment
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.ui.fragment.mine.MineFragment
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.PhoneUtil
import com.peltera.xiu.utils.SharePreferencesUtil
import com.telbedor.wallpaper.service.LockScreenService
import com.telbedor.wallpaper.service.SystemWallPaperService
import com.telbedor.wallpaper.service.VideoWallPagerService
import com.telbedor.wallpaper.ui.DetailActivity
import com.velretia.data.net.PersistentCookieStore
import com.velretia.data.net.RetrofitUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** The main shell as the app joins it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** The media store holding one video, as the gallery pick answers. */
    class Media : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with the same single row, whatever uri, projection or selection is
         * asked. Its _data column carries CLIP.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(arrayOf("_id", "title", "_data", "duration", "_size")).apply {
                addRow(arrayOf(1, "clip", CLIP, 3000, 100L))
            }
        /**
         * The other operations change nothing and report no rows; the tests only read.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Counts the login-success broadcasts the application has sent so far; the tests use it to
     * tell whether a login happened.
     */
    private fun loginsSent() = shadowOf(app).broadcastIntents.count { it.action == IntentUtils.ACTION_LOGIN_SUCCESS }

    @Test
    fun tabsUpdateServicesAndClickHandlers() {
        val backend = Backend.start()
        // The settings then name version 2, so the update dialog is expected after login.
        backend.setInternalVersion(2)
        // Storage permission and a mounted card let the update download be written and handed to
        // the installer.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = launch()
        val shadow = shadowOf(activity)
        // Exactly these two services, in this order, and nothing else. generateSequence stops at
        // the first null from nextStartedService.
        assertEquals(listOf(LockScreenService::class.java.name, ForegroundService::class.java.name),
            generateSequence { shadow.nextStartedService }.map { it.component!!.className }.toList())

        // a fresh device logs in; the settings name version 2: download and install it
        pump { SharePreferencesUtil.isLogin() && RetrofitUtil.hasCookies() && ShadowDialog.getLatestDialog() is UpdateDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_start_update)!!.performClick()
        // Starting the update leaves a ProgressDialog as the latest dialog. It is kept now so its
        // final progress can be read after the install starts.
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog
        var install: Intent? = null
        // The first activity started after the click is captured inside the wait as the install
        // intent.
        pump { shadow.nextStartedActivity?.also { install = it } != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("content://com.videosmax.wallpaperes.fileProvider/external/update.apk", install!!.data.toString())
        // The progress must have reached a non-zero max, so the whole file was received before the
        // install intent was sent.
        assertTrue(progress.max > 0 && progress.progress == progress.max)

        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!
        // Each tab must leave exactly one visible fragment of its own class. Home comes last, so
        // switching back is checked too.
        for ((tab, fragment) in listOf(R.id.navigation_2 to FindFragment::class.java, R.id.navigation_3 to ClazzFragment::class.java,
                R.id.navigation_4 to MineFragment::class.java, R.id.navigation_1 to MainFragment::class.java)) {
            nav.selectedItemId = tab
            // pump with an always-true condition lets the pending fragment transaction run before
            // the fragments are read.
            pump { true }
            assertEquals(listOf(fragment), activity.supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass })
        }

        // the three click handlers of activity_main.xml
        Robolectric.setupContentProvider(Media::class.java, MediaStore.AUTHORITY)
        // The picked uri names row 1 of the video media, which Media answers whatever the id.
        val picked = Intent().setData(Uri.parse("content://media/external/video/media/1"))
        fun click(text: String) = ArrayList<View>().also {
            activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
        }.single().performClick()
        click("本地视频壁纸")
        // The first handler waits for a gallery pick; the result leads to the live-wallpaper
        // chooser with VideoWallPagerService as its component.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        assertEquals(ComponentName(app, VideoWallPagerService::class.java),
            shadow.nextStartedActivity.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        click("系统视频壁纸")
        // The second handler starts SystemWallPaperService directly, with no pick.
        assertEquals(SystemWallPaperService::class.java.name, shadow.nextStartedService.component!!.className)
        click("本地视频详情")
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)
        // The third handler's pick opens DetailActivity with the row's _data value as its path.
        val detail = shadow.nextStartedActivity
        assertEquals(DetailActivity::class.java.name, detail.component!!.className)
        assertEquals(CLIP, detail.getStringExtra("path"))
    }

    @Test
    fun logsInAgainOnlyWhenTheCookiesAreMissing() {
        // logged in as start-up leaves the device, without a feed of this screen running
        GlobalContext.get().get<MainViewModel>().login(PhoneUtil.getOpenid(app), "", app)
        pump { loginsSent() == 1 }
        // A launch with cookies present must reach updateInfo without a second login broadcast.
        launch().mViewModel.also { pump { it.updateInfo.value != null } }
        assertEquals(1, loginsSent())

        // Clearing the cookie preferences and installing a fresh PersistentCookieStore leaves no
        // cookies on disk or in memory, so the next launch has to log in.
        app.getSharedPreferences("cookies_prefs", 0).edit().clear().commit()
        RetrofitUtil.cookieStore = PersistentCookieStore(app)
        launch()
        pump { loginsSent() == 2 }
        assertTrue(SharePreferencesUtil.isLogin() && RetrofitUtil.hasCookies())
    }

    @Test
    fun aRecreatedScreenShowsTheHomeTabAloneAndKeepsOneFragmentATab() {
        // The controller is kept so the activity can be recreated. get() is called again each time
        // because recreate swaps in a new activity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun select(tab: Int) = main.get().findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.run { selectedItemId = tab }.also { pump { true } }
        fun shown() = main.get().supportFragmentManager.fragments.filter { it.isVisible }.map { it.javaClass }
        select(R.id.navigation_2)
        main.recreate()  // turned on the find tab: the fragment manager brings back both tabs
        pump { true }
        // After recreation only the home tab is visible, even though find was selected before.
        assertEquals(listOf(MainFragment::class.java), shown())
        select(R.id.navigation_2)
        assertEquals(listOf(FindFragment::class.java), shown())
        // Reselecting find reuses the restored fragment: exactly two BaseFragment instances exist,
        // not a third.
        assertEquals(2, main.get().supportFragmentManager.fragments.count { it is BaseFragment<*, *> })
    }

    companion object {
        /**
         * The path in Media's row, expected back as the detail screen's path extra.
         */
        const val CLIP = "/sdcard/DCIM/clip.mp4"
    }
}
