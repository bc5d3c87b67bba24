/*
 * Checks the tag page in one session that shares a page and its adapter. open() stores the
 * server's ads in ADManager before launching TagsDynamicActivity. Banner, video tap, paging,
 * refresh and search then run in order, each counting from the state the step before left: 6
 * items, then 7, then 6 again. The intent from the video tap is kept and later launches
 * VideoListActivity, whose paging goes on from nextPage 2.
 */
package com.peltera.xiu.ui.activity.tagsdynamic

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.peltera.xiu.R
import com.peltera.xiu.ad.ADManager
import com.peltera.xiu.customview.InfiniteViewPager
import com.peltera.xiu.pump
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.videolist.VideoListActivity
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.ui.fragment.main.MainViewModel
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A tag's videos against the backend replacement: banner ads, refresh, paging, search, the full-screen list. */
@RunWith(RobolectricTestRunner::class)
class TagsDynamicTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test method, so each test starts its own Backend.
     */
    private val backend = Backend.start()

    /** The tag page as a tag tap opens it (ClazzTabTest), after start-up has kept the server's ad configuration. */
    private fun open(tag: String): TagsDynamicActivity {
        // Loads the ads synchronously before the activity exists, so the banner has them at its
        // first layout; a failed response breaks the cast and so fails the test.
        ADManager.list = (runBlocking { MainRepository().adList() } as ResponseHandler.Success).data.data
        val intent = Intent(app, TagsDynamicActivity::class.java).putExtra("tag", tag)
        return Robolectric.buildActivity(TagsDynamicActivity::class.java, intent).setup().get()
    }

    @Test
    fun bannerVideosRefreshPagingSearchAndTheFullScreenList() {
        val page = open("日落")
        assertEquals("日落", page.findViewById<TextView>(R.id.text_title)!!.text)
        val videos = page.findViewById<RecyclerView>(R.id.recyclerview)!!
        val adapter = videos.adapter as TagsDynamicAdapter
        pump("the tag's first page") { adapter.itemCount == 6 }
        assertEquals(listOf("v1", "v3", "v4", "v6", "v8", "v10"), adapter.mDatas.map { it.id })

        // the server's two banner ads, looping, a tap goes through ADManager.click
        val banner = page.findViewById<InfiniteViewPager>(R.id.banner)!!
        assertEquals(View.VISIBLE, banner.visibility)
        // Four pager pages for the two ads, starting at page 1; idling the main looper for one
        // banner.duration moves the pager to page 2.
        assertEquals(4, banner.adapter!!.count)
        assertEquals(1, banner.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(banner.duration.toLong()))
        assertEquals(2, banner.currentItem)
        (0 until banner.childCount).map { banner.getChildAt(it).findViewById<View>(R.id.image2)!! }.first().performClick()
        shadowOf(page).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://app.example/app/download", it.dataString)
        }
        pump("the ad click") { backend.adClicks.isNotEmpty() }

        // a video opens the full-screen list of the tag at its place
        videos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Position 1 and nextPage 2 travel in this intent, which is reused at the end of the test
        // to build the full-screen list.
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(VideoListActivity::class.java.name, opened.component!!.className)
        assertEquals(MainFragment.TYPE_TAG, opened.getIntExtra("type", 0))
        assertEquals("日落", opened.getStringExtra("tag"))
        assertEquals(1, opened.getIntExtra("position", -1))
        assertEquals(2, opened.getIntExtra("nextPage", 0))

        // the end of the list loads the next page, pulling refreshes to the first
        videos.scrollBy(0, 10000)
        // One more video, v11, makes up the second page, so 6 items become 7.
        pump("the second page") { adapter.itemCount == 7 }
        assertEquals("v11", adapter.mDatas.last().id)
        // The refresh listener sits in SwipeRefreshLayout's private mListener; calling onRefresh
        // on it runs the page's refresh without a touch gesture.
        val refresh = page.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        pump("the refresh") { adapter.itemCount == 6 && !refresh.isRefreshing }

        // searching on the page lists the key's videos under the key
        page.findViewById<EditText>(R.id.edit_search)!!.setText("海")
        page.findViewById<View>(R.id.text_search)!!.performClick()
        pump("the key's videos") { adapter.mDatas.map { it.id } == listOf("v2", "v7", "v11") }
        assertEquals("海", page.findViewById<TextView>(R.id.text_title)!!.text)

        // the full-screen list pages the tag on through TagsDynamicViewModel
        val list = Robolectric.buildActivity(VideoListActivity::class.java, opened).setup().get()
        val fragment = list.supportFragmentManager.findFragmentByTag(MainFragment::class.java.name) as MainFragment
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.vp)!!
        pump("the handed page") { pager.currentItem == 1 && fragment.tiktok2Adapter.count == 6 }
        // Moving from page 1 to page 2 is enough for the fragment to load the tag's next page, so
        // 6 items become 7.
        pager.setCurrentItem(2, false)
        pump("the next page of the tag") { fragment.tiktok2Adapter.count == 7 }
        // mViewModel is declared on MainFragment's superclass, hence the lookup there; nextPage -1
        // after the single new item means the tag has no more pages.
        val model = MainFragment::class.java.superclass.getDeclaredField("mViewModel").apply { isAccessible = true }.get(fragment) as MainViewModel
        assertEquals("v11", model.tagsDynamicViewModel!!.listMore.value!!.single().id)
        assertTrue(model.tagsDynamicViewModel!!.nextPage == -1)
    }
}
