/*
 * Tests the find tab's rank list and the full-screen list it opens, in Robolectric against the
 * backend replacement. The test builds MainActivity, selects the second bottom-navigation item and
 * polls until the find fragment has a view. It checks that the first page holds six videos in rank
 * order. Clicking a row must start VideoListActivity with the rank type, the row's position and
 * the next page. Scrolling to the end must append a second page of six, and VideoListActivity,
 * built from the same intent, must load that page through its fragment's view model.
 */
package com.peltera.xiu.ui.fragment.find

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltera.xiu.R
import com.peltera.xiu.pump
import com.peltera.xiu.ui.activity.main.MainActivity
import com.peltera.xiu.ui.activity.videolist.VideoListActivity
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.ui.fragment.main.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The find tab's rank list against the backend replacement, and the full-screen list it opens. */
@RunWith(RobolectricTestRunner::class)
class FindTabTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own backend before any
     * screen is built.
     */
    private val backend = Backend.start()

    @Test
    fun rankPagesAndOpensTheFullScreenListOfTheRank() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.navigation_2
        // The fragment's view is not there right after the selection, so the test polls for it
        // instead of reading it at once.
        pump("the tab") { main.findFragment?.view != null }
        val find = main.findFragment!!
        val rows = find.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        pump("the first page") { find.mAdapter.itemCount == 6 }
        // the most liked first, each row with its place
        assertEquals(listOf("v5", "v1", "v10", "v3", "v7", "v12"), find.mAdapter.mDatas.map { it.id })
        val second = rows.findViewHolderForAdapterPosition(1)!!.itemView
        // Adapter position 1 shows "2", so the place on screen counts from one.
        assertEquals("2", second.findViewById<TextView>(R.id.text_rank)!!.text)

        // a row opens the full-screen list of the rank at its place, with the page to go on from
        second.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(VideoListActivity::class.java.name, opened.component!!.className)
        assertEquals(MainFragment.TYPE_RANK, opened.getIntExtra("type", 0))
        assertEquals(1, opened.getIntExtra("position", -1))
        // The tab has loaded page 1, so the opened list is told to go on from page 2.
        assertEquals(2, opened.getIntExtra("nextPage", 0))

        // scrolling to the end loads the next page
        rows.scrollBy(0, 10000)
        pump("the second page") { find.mAdapter.itemCount == 12 }
        assertEquals(listOf("v6", "v11", "v9", "v2", "v8", "v4"), find.mAdapter.mDatas.drop(6).map { it.id })

        // the full-screen list pages the rank on through FindViewModel
        val list = Robolectric.buildActivity(VideoListActivity::class.java, opened).setup().get()
        val fragment = list.supportFragmentManager.findFragmentByTag(MainFragment::class.java.name) as MainFragment
        val pager = fragment.requireView().findViewById<ViewPager>(R.id.vp)!!
        // Both conditions must hold: the pager sits on the clicked row and holds only the six
        // handed videos.
        pump("the handed page") { pager.currentItem == 1 && fragment.tiktok2Adapter.count == 6 }
        // The jump skips smooth scrolling and lands on page 3 of 6, which must bring the next rank
        // page.
        pager.setCurrentItem(3, false)
        pump("the next page of the rank") { fragment.tiktok2Adapter.count == 12 }
        // mViewModel is declared on MainFragment's superclass, so reflection looks it up there and
        // forces access.
        val model = MainFragment::class.java.superclass.getDeclaredField("mViewModel").apply { isAccessible = true }.get(fragment) as MainViewModel
        // listMore holds the last page fetched, so it must match the tab's second page.
        assertEquals(listOf("v6", "v11", "v9", "v2", "v8", "v4"), model.rankViewModel!!.listMore.value!!.map { it.id })
    }
}
