/*
 * Drives MyDynamicActivity, the list of the user's own works, against the Backend server. Works
 * are published through MainRepository.uploadSource before the screen opens. The test then checks
 * the first and second pages, a pull to refresh and a tap on a row. Order matters: login first so
 * the uploads belong to this device, then seven works for two pages, then an eighth before the
 * refresh.
 */
package com.peltera.xiu.ui.activity.mydynamic

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peltera.xiu.R
import com.peltera.xiu.pump
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.main.MainViewModel
import com.peltera.xiu.ui.activity.videolist.VideoListActivity
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.PhoneUtil
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.runBlocking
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
import java.io.File

/** My works as the app joins them, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class MyDynamicTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Works reach the server as publishing sends them: my/upload_source with the clip. */
    private fun publish(vararg titles: String) = runBlocking {
        // One small file is written per call and uploaded under each title.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(byteArrayOf(0, 0, 0, 8, 'f'.code.toByte(), 't'.code.toByte(), 'y'.code.toByte(), 'p'.code.toByte())) }
        // Each upload has to come back as ResponseHandler.Success, or the test stops here.
        for (title in titles) assertTrue(MainRepository().uploadSource(clip.path, title) is ResponseHandler.Success)
    }

    @Test
    fun refreshesPagesAndOpensTheFullScreenList() {
        GlobalContext.get().get<MainViewModel>().login(PhoneUtil.getOpenid(app), "", app)
        pump { shadowOf(app).broadcastIntents.any { it.action == IntentUtils.ACTION_LOGIN_SUCCESS } }
        publish("一", "二", "三", "四", "五", "六", "七")
        val activity = Robolectric.buildActivity(MyDynamicActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Pages hold six, so seven works take two pages.
        pump { activity.adapter.itemCount == 6 }
        list.scrollToPosition(5)
        pump { activity.adapter.itemCount == 7 && !activity.mViewModel.loading }
        // Newest first: the last title published is on top.
        assertEquals(listOf("七", "六", "五", "四", "三", "二", "一"), activity.adapter.mDatas.map { it.title })
        assertEquals(-1, activity.mViewModel.nextPage)

        // a new work, then the pull to refresh: page 1 again, the new work first
        publish("八")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        // Setting isRefreshing does not call the refresh listener, so the test shows the spinner
        // itself and calls the private mListener field through reflection.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh counts as done once the activity clears the spinner.
        pump { !refresh.isRefreshing }
        // The refresh reloads page 1: six works with the new one first. The two oldest fall off,
        // and nextPage goes back to 2.
        assertEquals(listOf("八", "七", "六", "五", "四", "三"), activity.adapter.mDatas.map { it.title })
        assertEquals(2, activity.mViewModel.nextPage)

        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(ArrayList<View>().also { row.findViewsWithText(it, "八", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoListActivity::class.java.name, started.component!!.className)
        assertEquals(MainFragment.TYPE_WORKS, started.getIntExtra("type", 0))
        // The default of -1 keeps a missing extra from passing as position 0.
        assertEquals(0, started.getIntExtra("position", -1))
        assertEquals(6, (started.getSerializableExtra("list") as ArrayList<*>).size)
        assertEquals(2, started.getIntExtra("nextPage", 0))
        // Opening the full-screen list leaves this screen in place.
        assertFalse(activity.isFinishing)
    }
}
