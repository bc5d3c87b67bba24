/*
 * Exercises the browse screens and their view models against a backend started for each test.
 * Three paged view models are walked to their last page and refreshed. The search and tag screens
 * are shown empty results, and the rank and category-tag screens are shown failed requests. The ad
 * banner's wrap-around and hiding, recycled rows of the category tab and a like broadcast reaching
 * search results are also checked. Each test sets the backend's down paths, extra categories or
 * the shared ad list first, then acts on real views or view models. It waits with pump or idles
 * the main looper before asserting, because answers arrive off the main thread.
 */
package com.peltera.xiu.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.peltera.xiu.R
import com.peltera.xiu.ad.ADManager
import com.peltera.xiu.customview.InfiniteViewPager
import com.peltera.xiu.pump
import com.peltera.xiu.repository.MainRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.peltera.xiu.ui.activity.main.MainActivity
import com.peltera.xiu.ui.activity.search.SearchActivity
import com.peltera.xiu.ui.activity.search.SearchResultAdapter
import com.peltera.xiu.ui.activity.search.SearchViewModel
import com.peltera.xiu.ui.activity.tags.TagsActivity
import com.peltera.xiu.ui.activity.tagsdynamic.TagsDynamicActivity
import com.peltera.xiu.ui.activity.tagsdynamic.TagsDynamicViewModel
import com.peltera.xiu.ui.fragment.find.FindViewModel
import com.peltera.xiu.utils.IntentUtils
import com.velretia.data.entity.Clazz
import com.velretia.data.entity.DynamicItem
import com.velretia.data.net.ResponseHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The rules the browse screens rest on, against the backend replacement: the paged lists
 * stop at their last page and start again on refresh, an empty result shows an empty list, a
 * failed page ends the wait, the banner's loop and its absence, a recycled category row's taps, and a result's like count going
 * down.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A field initializer, so Backend.start() runs once for every test method, since JUnit builds
     * a new instance for each.
     */
    private val backend = Backend.start()

    /** A paged list's view model with its first page, next page, refresh and load-more. */
    class Paged(
        val name: String, val list: MutableLiveData<List<DynamicItem>>, val listMore: MutableLiveData<List<DynamicItem>>,
        val complete: MutableLiveData<Boolean>, val nextPage: () -> Int, val refresh: () -> Unit, val loadMore: () -> Unit
    )

    @Test
    fun pagedListsStopAtTheirLastPageAndStartAgainOnRefresh() {
        // The view models are built directly with their own MainRepository, so no screen is
        // involved. The tag and search key are set before any load so the first request carries
        // them.
        val rank = FindViewModel(MainRepository())
        val tag = TagsDynamicViewModel(MainRepository()).apply { tag = "日落" }
        val search = SearchViewModel(MainRepository()).apply { key = "日落" }
        // The wrappers let one loop apply the same paging rules to all three. The rank view model
        // has no refresh method, so loadData(true) takes that role.
        for (paged in listOf(
            Paged("rank", rank.list, rank.listMore, rank.complete, { rank.nextPage }, { rank.loadData(true) }, rank::loadMore),
            Paged("tag", tag.list, tag.listMore, tag.complete, { tag.nextPage }, tag::refresh, tag::loadMore),
            Paged("search", search.list, search.listMore, search.complete, { search.nextPage }, search::refresh, search::loadMore))) {
            var completes = 0
            // Each emission of complete marks one finished load, so this counter is what every
            // wait below uses to expect exactly one more answer.
            paged.complete.observeForever { completes++ }
            paged.refresh()
            pump("${paged.name}: the first page") { completes == 1 }
            // A first page holds 6 items and moves nextPage to 2. Later loads keep raising it
            // until the view model sets it to -1.
            assertEquals(paged.name, 6, paged.list.value!!.size)
            assertEquals(paged.name, 2, paged.nextPage())
            // the server names the same page again on the last one
            while (paged.nextPage() != -1) {
                // The count is taken before loadMore, so the wait is for this call's answer and
                // not an earlier one.
                val before = completes
                paged.loadMore()
                pump("${paged.name}: a next page") { completes == before + 1 }
            }
            // past the last page nothing more is asked for
            val last = paged.listMore.value
            val ended = completes
            paged.loadMore()
            // Ten idles with 20 ms sleeps give a stray request about 200 ms to answer. Only then
            // is it checked that neither complete nor listMore moved.
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            assertEquals(paged.name, ended, completes)
            assertEquals(paged.name, last, paged.listMore.value)

            // refresh after load more: page 1 again in list, and paging goes on from it
            paged.refresh()
            pump("${paged.name}: the refresh") { completes == ended + 1 }
            // Refresh puts the 6-item first page back in list and resets nextPage to 2. listMore
            // keeps the last load-more page until the next loadMore replaces it.
            assertEquals(paged.name, 6, paged.list.value!!.size)
            assertEquals(paged.name, 2, paged.nextPage())
            assertEquals(paged.name, last, paged.listMore.value)
            paged.loadMore()
            pump("${paged.name}: the second page again") { completes == ended + 2 }
            // Identity, not equality, is compared: a new list object shows page 2 was fetched
            // again rather than the old value being kept.
            assertFalse(paged.name, paged.listMore.value === last)
        }
    }

    @Test
    fun anEmptyResultShowsAnEmptyList() {
        // a search without a match: the (empty) results replace the keywords, the progress goes
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.recyclerview_search_result)!!
        search.findViewById<EditText>(R.id.edit_search)!!.setText("没有这个")
        search.findViewById<View>(R.id.text_search)!!.performClick()
        // nextPage reaching -1 is the sign the empty answer was handled, since an item count of
        // zero would look the same before any answer.
        pump("the empty result") { search.mViewModel.nextPage == -1 }
        assertEquals(0, results.adapter!!.itemCount)
        assertEquals(View.VISIBLE, results.visibility)
        assertEquals(View.GONE, search.findViewById<View>(R.id.recyclerview_search_keywords)!!.visibility)
        // getLatestDialog returns null when no dialog was ever shown, so this line also needs the
        // search to have opened one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // a tag without videos: an empty grid, the refresh ends
        val page = Robolectric.buildActivity(TagsDynamicActivity::class.java,
            Intent(app, TagsDynamicActivity::class.java).putExtra("tag", "湖泊")).setup().get()
        // The tag arrives as the "tag" extra, and the screen loads its first page on its own after
        // setup, with no click.
        pump("the tag's empty page") { page.mViewModel.nextPage == -1 }
        assertEquals(0, page.findViewById<RecyclerView>(R.id.recyclerview)!!.adapter!!.itemCount)
        assertFalse(page.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)!!.isRefreshing)
    }

    @Test
    fun aFailedPageEndsTheWaitAndKeepsWhatIsShown() {
        // the rank: a refresh that fails stops the spinner and keeps the rows
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the second tab builds the find fragment. The two waits expect first its view
        // and then its 6 rank rows.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.navigation_2
        pump("the tab") { main.findFragment?.view != null }
        pump("the rank") { main.findFragment!!.mAdapter.itemCount == 6 }
        // Paths added to down are failed by the backend from then on, so only the refresh below is
        // hit.
        backend.down.add("wall/rank_list")
        val refresh = main.findFragment!!.requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)!!
        // The spinner is turned on by hand, and SwipeRefreshLayout's private mListener is read by
        // reflection and called, as a swipe would call it. This depends on that internal field
        // name.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        pump("the failed refresh") { !refresh.isRefreshing }
        assertEquals(6, main.findFragment!!.mAdapter.itemCount)

        // a category's tags: a failed next page ends the list and its spinner, the tags stay
        backend.down.add("wall/tag_list")
        // These two tags, passed as the "list" extra, are the page the screen starts with. An
        // ArrayList is used so the extra can go in as Serializable.
        val first = ArrayList(listOf("山川", "海边").map { name -> Clazz().Tag().apply { tag = name } })
        val tags = Robolectric.buildActivity(TagsActivity::class.java,
            Intent(app, TagsActivity::class.java).putExtra("clazz", "风景").putExtra("list", first)).setup().get()
        // The progress bar turning GONE marks the failed next page. After it, the layout must
        // still hold only the two given tags and hasNextPage must be false.
        pump("the failed page") { tags.findViewById<View>(R.id.progressbar)!!.visibility == View.GONE }
        assertEquals(2, tags.findViewById<ViewGroup>(R.id.layout_tags)!!.childCount)
        assertFalse(tags.mViewModel.hasNextPage)
    }

    @Test
    fun theBannerLoopsBackAndHidesWithoutAds() {
        // ADManager.list is filled from the backend before the screen is built, because the banner
        // is set up from it. The cast throws if the ad request did not succeed.
        ADManager.list = (runBlocking { MainRepository().adList() } as ResponseHandler.Success).data.data
        val intent = Intent(app, TagsDynamicActivity::class.java).putExtra("tag", "日落")
        val banner = Robolectric.buildActivity(TagsDynamicActivity::class.java, intent).setup().get()
            .findViewById<InfiniteViewPager>(R.id.banner)!!
        // the copy of the first ad after the last one turns into the first ad
        banner.setCurrentItem(banner.adapter!!.count - 1, false)
        // The adapter has one copy at each end. With 3 ads the count is 5 (positions 0 to 4), so
        // landing on 4 moves to 1 and landing on 0 moves to 3. The jump happens only once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, banner.currentItem)
        // and the copy of the last ad before the first one into the last ad
        banner.setCurrentItem(0, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(banner.adapter!!.count - 2, banner.currentItem)

        // ADManager.list is shared static state, so it is cleared before building the second
        // screen from the same intent.
        ADManager.list = null
        val plain = Robolectric.buildActivity(TagsDynamicActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, plain.findViewById<View>(R.id.banner)!!.visibility)
    }

    @Test
    fun aRecycledCategoryRowOpensItsOwnTagsAndMore() {
        // a server with more categories than the tab holds rows for, so rows are recycled
        val more = (1..6).associate { "分类$it" to listOf("标签$it-1", "标签$it-2") }
        backend.moreClasses.putAll(more)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)!!.selectedItemId = R.id.navigation_3
        pump("the tab") { main.clazzFragment?.view != null }
        val adapter = main.clazzFragment!!.clazzAdapter
        // 9 rows means the backend's own 3 categories plus the 6 added. The wait also needs every
        // row's tags loaded, so no click lands on a row still filling.
        pump("the tags of each category") { adapter.itemCount == 9 && adapter.mDatas.all { it.list.isNotEmpty() } }
        val rows = main.clazzFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        // Scrolling to the last row makes the outer list reuse row views. Row 8's inner list must
        // therefore show the sixth added category's tags and not an earlier row's.
        rows.scrollToPosition(8)
        shadowOf(Looper.getMainLooper()).idle()
        val last = rows.findViewHolderForAdapterPosition(8)!!.itemView.findViewById<RecyclerView>(R.id.recyclerview)!!
        // Inner position 1 is the second tag and opens that tag's screen. Position 2, one past the
        // two tags, opens the whole category with its tag list.
        last.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(main).nextStartedActivity.let {
            assertEquals(TagsDynamicActivity::class.java.name, it.component!!.className)
            assertEquals("标签6-2", it.getStringExtra("tag"))
        }
        last.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        shadowOf(main).nextStartedActivity.let {
            assertEquals(TagsActivity::class.java.name, it.component!!.className)
            assertEquals("分类6", it.getStringExtra("clazz"))
            // The list extra comes back as Serializable, so each element is cast to Clazz.Tag
            // before its name is compared with the map entry.
            assertEquals(more["分类6"], (it.getSerializableExtra("list") as List<*>).map { tag -> (tag as Clazz.Tag).tag })
        }
    }

    @Test
    fun anUnlikeTakesOneFromTheResultAndOtherVideosAreLeft() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val found = search.findViewById<RecyclerView>(R.id.recyclerview_search_result)!!.adapter as SearchResultAdapter
        search.findViewById<EditText>(R.id.edit_search)!!.setText("海")
        search.findViewById<View>(R.id.text_search)!!.performClick()
        // The query is expected to match 3 results. Their like counts are taken before any
        // broadcast so each change can be measured against them.
        pump("the results") { found.itemCount == 3 }
        val likes = found.mDatas.map { it.likes }
        IntentUtils.broadcastLike(app, "v7", 0)
        IntentUtils.broadcastLike(app, "v5", 1)
        // The broadcasts reach the screen on the main looper, so idling it delivers both before
        // the counts are compared.
        shadowOf(Looper.getMainLooper()).idle()
        // Only the second result changes, losing one like and getting isSupport 0. The first and
        // third keep the counts read before the broadcasts.
        assertEquals(listOf(likes[0], likes[1] - 1, likes[2]), found.mDatas.map { it.likes })
        assertEquals(0, found.mDatas[1].isSupport)
    }
}
