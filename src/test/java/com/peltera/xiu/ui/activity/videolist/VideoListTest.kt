/*
 * Checks the full-screen list for each list type by starting it as the list screens do. A view
 * model fetches a first page, open() hands it through IntentUtils.actVideoList to
 * VideoListActivity, and the test waits until the tapped page is playing. fragment is set by
 * open() and read by pager, ids() and playing(), so those helpers work only after an open. The
 * tests then compare the adapter's contents, the view model behind further paging, and the view
 * events the backend records.
 */
package com.peltera.xiu.ui.activity.videolist

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import backend.Backend
import com.dueeeke.videoplayer.player.VideoView
import com.peltera.xiu.R
import com.peltera.xiu.Tiktok2Adapter
import com.peltera.xiu.TiktokBean
import com.peltera.xiu.pump
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.mycollect.MyCollectViewModel
import com.peltera.xiu.ui.activity.tagsdynamic.TagsDynamicViewModel
import com.peltera.xiu.ui.fragment.find.FindViewModel
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.ui.fragment.main.MainViewModel
import com.peltera.xiu.ui.fragment.videos.VideosViewModel
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.PhoneUtil
import com.peltera.xiu.utils.SharePreferencesUtil
import com.peltera.xiu.utils.XwanLog
import com.velretia.data.entity.DynamicItem
import com.velretia.data.net.RetrofitUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.peltera.xiu.ui.activity.main.MainViewModel as LoginViewModel

/** The full-screen list (VideoListActivity with a MainFragment of a type) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class VideoListTest {
    /**
     * A getter, so each access asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()

    private lateinit var fragment: MainFragment
    private val pager get() = fragment.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)!!

    /**
     * Reads the adapter's private mVideoBeans by reflection and keeps only the ids.
     */
    @Suppress("UNCHECKED_CAST")
    private fun ids() = (Tiktok2Adapter::class.java.getDeclaredField("mVideoBeans").apply { isAccessible = true }
        .get(fragment.tiktok2Adapter) as List<TiktokBean>).map { it.id }

    /** The position of the page the player plays on. */
    private fun playing(): Int? {
        // Only laid-out pager children are searched; a child without a ViewHolder tag is skipped,
        // and null means no VideoView is playing.
        for (i in 0 until pager.childCount) {
            val holder = pager.getChildAt(i).tag as? Tiktok2Adapter.ViewHolder ?: continue
            val container = holder.mPlayerContainer
            if ((0 until container.childCount).any { (container.getChildAt(it) as? VideoView<*>)?.isPlaying == true }) return holder.mPosition
        }
        return null
    }

    /** The device logged in, as start-up leaves it. */
    private fun login() {
        GlobalContext.get().get<LoginViewModel>().login(PhoneUtil.getOpenid(app), "", app)
        // Waits for both the saved login state and Retrofit's cookies.
        pump("the login") { SharePreferencesUtil.isLogin() && RetrofitUtil.hasCookies() }
    }

    /** A page of a list screen's view model, as that screen holds it when an item is tapped. */
    private fun <T> firstPage(viewModel: T, list: MutableLiveData<List<DynamicItem>>, complete: MutableLiveData<Boolean>, load: T.() -> Unit): List<DynamicItem> {
        // load is any call on the view model that fills list; the complete flag ends the wait, and
        // list must then hold a value.
        viewModel.load()
        pump("the first page") { complete.value == true }
        return list.value!!
    }

    /** Taps item [position] of [list] as the list screens do: IntentUtils.actVideoList, then the activity it starts. */
    private fun open(type: Int, position: Int, list: List<DynamicItem>, nextPage: Int, tag: String? = "", key: String? = "", uid: String? = ""): ActivityController<VideoListActivity> {
        // A bare Activity acts as the tapping screen, so the intent is exactly the one
        // IntentUtils.actVideoList builds, with the list copied into an ArrayList.
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        IntentUtils.actVideoList(screen, type, tag, key, position, ArrayList(list), nextPage, uid)
        val intent = shadowOf(screen).nextStartedActivity
        val controller = Robolectric.buildActivity(VideoListActivity::class.java, intent).setup()
        fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // Waits for playback on the handed position, then checks that the pager shows exactly the
        // handed list.
        pump("page $position playing") { playing() == position }
        assertEquals(position, pager.currentItem)
        assertEquals(list.map { it.id }, ids())
        return controller
    }

    private fun swipeTo(position: Int) {
        // No smooth scroll, so the page changes at once.
        pager.setCurrentItem(position, false)
        pump("page $position playing") { playing() == position }
    }

    @Test
    fun theRankListOpensAtTheTappedVideoAndLoadsMoreThroughItsViewModel() {
        login()
        val rank = FindViewModel(MainRepository())
        val first = firstPage(rank, rank.list, rank.complete) { loadData(true) }
        val screen = open(MainFragment.TYPE_RANK, 3, first, rank.nextPage)
        screen.recreate()  // turned: the list is built again from the intent, in the one fragment
        // Recreation replaces the fragment, so the field must point at the new one before pager or
        // ids() are read.
        fragment = screen.get().supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        pump("page 3 playing again") { playing() == 3 }
        assertEquals(first.map { it.id }, ids())
        // A second FindViewModel starting at rank's nextPage fetches the page the list should
        // append, which gives the expected ids.
        val second = FindViewModel(MainRepository()).let { next ->
            next.nextPage = rank.nextPage
            next.loadMore()
            pump("the second page") { next.complete.value == true }
            next.listMore.value!!
        }
        swipeTo(4)
        // Swiping to 4 makes the list load that page and append it after the first.
        pump("the second page in the list") { ids().size == first.size + second.size }
        assertEquals((first + second).map { it.id }, ids())
    }

    /**
     * Each type's list goes on paging through its own view model, from the page the screen handed
     * on; a list of one page has reached its end, and swiping asks for nothing more.
     */
    @Test
    fun eachTypePagesThroughItsOwnViewModelUpToTheEnd() {
        login()
        // two videos in my likes, as likes from the feed leave them
        val liked = listOf("v8", "v12").map { TiktokBean().apply { id = it } }
        for (bean in liked) {
            XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_LIKE, bean)
            // Each like is awaited before the next, so they reach the backend in the order v8,
            // then v12.
            pump("the like") { backend.events.any { it["actionVal"] == "clickLike" && it["videoId"] == bean.id } }
        }
        val tag = TagsDynamicViewModel(MainRepository()).apply { this.tag = "山川" }
        val search = TagsDynamicViewModel(MainRepository()).apply { key = "海边" }
        val mine = MyCollectViewModel(MainRepository())
        val works = VideosViewModel(MainRepository()).apply { uid = "1001"; isLike = 0 }
        val likes = VideosViewModel(MainRepository()).apply { uid = "1001"; isLike = 1 }
        // delegate reads nextPage from whichever sub view model MainViewModel keeps for the type,
        // and gives null if that one is absent.
        class Case(val type: Int, val list: List<DynamicItem>, val nextPage: Int, val tag: String?, val key: String?, val uid: String?,
                   val delegate: (MainViewModel) -> Any?)
        // Both tag cases use TYPE_TAG: one passes a tag and no key, the other a key and no tag.
        val cases = listOf(
            Case(MainFragment.TYPE_TAG, firstPage(tag, tag.list, tag.complete) { refresh() }, tag.nextPage, "山川", null, null) { it.tagsDynamicViewModel?.nextPage },
            Case(MainFragment.TYPE_TAG, firstPage(search, search.list, search.complete) { refresh() }, search.nextPage, null, "海边", null) { it.tagsDynamicViewModel?.nextPage },
            Case(MainFragment.TYPE_SUPPORT, firstPage(mine, mine.list, mine.complete) { loadData() }, mine.nextPage, null, null, null) { it.myCollectViewModel?.nextPage },
            Case(MainFragment.TYPE_DYNAMIC, firstPage(works, works.list, works.complete) { refresh() }, works.nextPage, null, null, "1001") { it.videosViewModel?.nextPage },
            Case(MainFragment.TYPE_LIKE, firstPage(likes, likes.list, likes.complete) { refresh() }, likes.nextPage, null, null, "1001") { it.videosViewModel?.nextPage },
        )
        for (case in cases) {
            // At least two items, so the list opens at size - 2 and one swipe reaches the last
            // item.
            assertTrue(case.list.size in 2..6)
            open(case.type, case.list.size - 2, case.list, case.nextPage, case.tag, case.key, case.uid)
            val viewModel = MainFragment::class.java.superclass.getDeclaredField("mViewModel").apply { isAccessible = true }.get(fragment) as MainViewModel
            // -1 in the list's own view model means no page remains, so swiping to the last item
            // asks for nothing.
            assertEquals(-1, case.delegate(viewModel))
            swipeTo(case.list.size - 1)
            // Runs pending main-looper work, so any load the swipe caused would show in ids().
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(case.list.map { it.id }, ids())
        }
        // The collected list puts the later like, v12, before v8.
        assertEquals(listOf("v12", "v8"), cases[2].list.map { it.id }.take(2))
    }

    /** How long a page was watched is logged when it is left or the screen pauses, not when the first page starts. */
    @Test
    fun viewTimeIsLoggedForAPageLeftOrPausedNotAtTheFirstStart() {
        login()
        val rank = FindViewModel(MainRepository())
        val first = firstPage(rank, rank.list, rank.complete) { loadData(true) }
        // Clears the events of the login and the first page, so only the list screen's view events
        // are counted.
        backend.events.clear()
        val controller = open(MainFragment.TYPE_RANK, 3, first, rank.nextPage)
        fun views() = backend.events.filter { it["actionVal"] == "viewVideo" }.map { it["videoId"] }
        swipeTo(4)
        pump("the view of page 3 logged") { views().isNotEmpty() }
        controller.pause()
        pump("the view of page 4 logged") { views().size == 2 }
        // Exactly two views, page 3 then page 4, so the first start logged none.
        assertEquals(listOf(first[3].id, first[4].id), views())
        // Every recorded event must carry a non-negative videoBcTime; a missing one fails on the
        // !!.
        assertTrue(backend.events.all { it["videoBcTime"]!!.toLong() >= 0 })
    }
}
