package com.peltera.xiu.ui.fragment.mine

import android.view.View
import android.widget.TextView
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltera.xiu.MyApplication
import com.peltera.xiu.R
import com.peltera.xiu.pump
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.AboutActivity
import com.peltera.xiu.ui.activity.VideoCopyrightActivity
import com.peltera.xiu.ui.activity.main.MainActivity
import com.peltera.xiu.ui.activity.management.ManagementActivity
import com.peltera.xiu.ui.activity.mycollect.MyCollectActivity
import com.peltera.xiu.ui.activity.mydynamic.MyDynamicActivity
import com.peltera.xiu.ui.activity.send.SendActivity
import com.peltera.xiu.ui.activity.userinfoupdate.UserInfoUpdateActivity
import com.peltera.xiu.utils.SharePreferencesUtil
import com.telbedor.wallpaper.permission.PermissionActivity
import com.velretia.data.net.ResponseHandler
import com.velretia.data.net.RetrofitUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The mine tab of the main screen as the app joins it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {

    @Test
    fun showsTheUserAndOpensEachEntry() {
        Backend.start()
        // start-up has kept the copyright entry of the server's ad configuration
        val ads = runBlocking { MainRepository().adList() } as ResponseHandler.Success
        SharePreferencesUtil.saveCopyright(ads.data.htmlUrl!!.copyright!!)

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // pump is given the condition that the login flag is set, cookies are held and a user has
        // been published; the user read below depends on that last part.
        pump { SharePreferencesUtil.isLogin() && RetrofitUtil.hasCookies() && MyApplication.mutableUser.value != null }
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.navigation_4
        pump { true }
        // single throws unless exactly one attached fragment is a MineFragment.
        val mine = activity.supportFragmentManager.fragments.single { it is MineFragment }.requireView()
        val user = MyApplication.mutableUser.value!!
        // FIND_VIEWS_WITH_TEXT collects views whose text contains the given string, ignoring case,
        // so a match inside a longer label also counts.
        fun shows(text: String) = ArrayList<View>().also { mine.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        assert(shows(user.nickname!!) && shows(user.uuid!!)) { "the user ${user.nickname} ${user.uuid} is shown" }
        assertEquals("版权声明", mine.findViewById<TextView>(R.id.text_info)!!.text)

        val shadow = shadowOf(activity)
        for ((entry, screen) in listOf(R.id.text_about to AboutActivity::class.java,
                R.id.text_info to VideoCopyrightActivity::class.java, R.id.text_settings to PermissionActivity::class.java,
                R.id.text_mycollect to MyCollectActivity::class.java, R.id.text_m to ManagementActivity::class.java,
                R.id.layout_userinfo to UserInfoUpdateActivity::class.java, R.id.text_publish to SendActivity::class.java,
                R.id.text_myworks to MyDynamicActivity::class.java)) {
            // Empties the shadow's queue of started activities, so the one read after the click is
            // the one that click started.
            while (shadow.nextStartedActivity != null) Unit
            mine.findViewById<View>(entry)!!.performClick()
            val started = shadow.nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            if (entry == R.id.text_info) assertEquals("https://content.sample.example/pages/copyright.html", started.getStringExtra("url"))
        }
    }
}
