/*
 * Drives MyCollectActivity, the list of liked videos, against the Backend server. Likes are first
 * logged through MainApi, then the activity's adapter and view model are checked for paging, the
 * empty state and a missing session. login has to run before like so that the log calls carry this
 * device's session. Each test builds its own activity and waits on its state with pump.
 */
package com.peltera.xiu.ui.activity.mycollect

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltera.xiu.R
import com.peltera.xiu.pump
import com.peltera.xiu.ui.activity.main.MainViewModel
import com.peltera.xiu.ui.activity.videolist.VideoListActivity
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.PhoneUtil
import com.velretia.data.api.MainApi
import com.velretia.data.entity.DynamicItem
import com.velretia.data.net.RetrofitUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My likes as the app joins them, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class MyCollectTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The device logged in as start-up leaves it. */
    private fun login() {
        // Logs in with this device's openid through the MainViewModel held by Koin, then waits for
        // the login-success broadcast.
        GlobalContext.get().get<MainViewModel>().login(PhoneUtil.getOpenid(app), "", app)
        pump { shadowOf(app).broadcastIntents.any { it.action == IntentUtils.ACTION_LOGIN_SUCCESS } }
    }

    /** Likes reach the server as the feed sends them: log/save events. */
    private fun like(vararg ids: String) = runBlocking {
        val api = RetrofitUtil.createApi(MainApi::class.java)
        // Each like is sent as a click log event with actionVal clickLike, and an error of 0 means
        // the server took it. The test expects pages of six, so seven ids fill one page and leave
        // one for the next.
        for (id in ids) assertEquals(0, api.log(mapOf("actionVal" to "clickLike", "actionType" to "click", "videoId" to id)).error)
    }

    private fun open() = Robolectric.buildActivity(MyCollectActivity::class.java).setup().get()

    @Test
    fun pagesTheServersLikesAndOpensTheFullScreenList() {
        login()
        like("v1", "v2", "v3", "v4", "v5", "v6", "v7")
        val activity = open()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The first page holds six of the seven likes.
        pump { activity.adapter.itemCount == 6 }
        // the end of the list asks for the next page, the last one
        list.scrollToPosition(5)
        // Waiting on loading as well keeps the asserts below from running while the second request
        // is still open.
        pump { activity.adapter.itemCount == 7 && !activity.mViewModel.loading }
        // The newest like comes first: v7 was logged last.
        assertEquals(listOf("v7", "v6", "v5", "v4", "v3", "v2", "v1"), activity.adapter.mDatas.map { it.id })
        // A nextPage of -1 marks that no page is left after the second.
        assertEquals(-1, activity.mViewModel.nextPage)

        list.scrollToPosition(6)
        pump { list.findViewHolderForAdapterPosition(6) != null }
        val row = list.findViewHolderForAdapterPosition(6)!!.itemView
        // The last row has to show this title text.
        assertTrue(ArrayList<View>().also { row.findViewsWithText(it, "山间晚风", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        row.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoListActivity::class.java.name, started.component!!.className)
        assertEquals(MainFragment.TYPE_SUPPORT, started.getIntExtra("type", 0))
        // The full-screen list is handed the tapped place, the whole loaded list and the paging
        // state, so it can go on from where this screen stopped.
        assertEquals(6, started.getIntExtra("position", 0))
        assertEquals(7, (started.getSerializableExtra("list") as ArrayList<*>).size)
        assertEquals(-1, started.getIntExtra("nextPage", 0))
    }

    @Test
    fun noLikesShowTheEmptyState() {
        login()
        val activity = open()
        // complete turns true once loading has ended, even when no data came back.
        pump { activity.mViewModel.complete.value == true }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_no_collect)!!.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recyclerview)!!.visibility)
    }

    @Test
    fun anExpiredSessionAsksToLogInAgainAndEndsPaging() {
        // no login: the server answers -4001
        val activity = open()
        pump { activity.mViewModel.complete.value == true }
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == IntentUtils.ACTION_RE_LOGIN })
        // The failed request also ends paging: nextPage is -1 and nothing is listed.
        assertEquals(-1, activity.mViewModel.nextPage)
        assertEquals(0, activity.adapter.itemCount)
        // the re-login it asked for runs its course
        pump { shadowOf(app).broadcastIntents.any { it.action == IntentUtils.ACTION_LOGIN_SUCCESS } }
    }
}
