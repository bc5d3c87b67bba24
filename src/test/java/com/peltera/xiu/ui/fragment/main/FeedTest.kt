package com.peltera.xiu.ui.fragment.main

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.Backend
import com.dueeeke.videoplayer.player.VideoView
import com.peltera.xiu.R
import com.peltera.xiu.Tiktok2Adapter
import com.peltera.xiu.TiktokBean
import com.peltera.xiu.pump
import com.peltera.xiu.pumpAfterRequest
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.main.MainActivity
import com.peltera.xiu.ui.activity.mycollect.MyCollectViewModel
import com.peltera.xiu.ui.activity.tagsdynamic.TagsDynamicActivity
import com.peltera.xiu.ui.activity.userinfo.UserInfoActivity
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.PhoneUtil
import com.peltera.xiu.utils.XwanLog
import com.peltera.xiu.widget.VerticalViewPager
import com.telbedor.wallpaper.videocache.PreloadManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.peltera.xiu.ui.activity.main.MainViewModel as LoginViewModel

/** The home feed of MainActivity (MainFragment TYPE_MAIN) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()

    private lateinit var fragment: MainFragment
    private val pager get() = fragment.requireView().findViewById<VerticalViewPager>(R.id.vp)!!
    private val count get() = pager.adapter?.count ?: 0

    /** The page holding the player, and the url the player was given. */
    private fun playing(): Pair<Tiktok2Adapter.ViewHolder, String>? {
        for (i in 0 until pager.childCount) {
            val holder = pager.getChildAt(i).tag as? Tiktok2Adapter.ViewHolder ?: continue
            val player = (0 until holder.mPlayerContainer.childCount).map { holder.mPlayerContainer.getChildAt(it) }
                .filterIsInstance<VideoView<*>>().singleOrNull() ?: continue
            if (player.isPlaying) {
                return holder to VideoView::class.java.getDeclaredField("mUrl").apply { isAccessible = true }.get(player) as String
            }
        }
        return null
    }

    private fun holder(position: Int) = (0 until pager.childCount).map { pager.getChildAt(it).tag }
        .filterIsInstance<Tiktok2Adapter.ViewHolder>().single { it.mPosition == position }

    /** MainActivity as a device logged in at start-up shows it, its feed loaded and page 0 playing. */
    private fun home(): MainActivity {
        // logged in as start-up leaves the device, so the screen's first load is its only one
        GlobalContext.get().get<LoginViewModel>().login(PhoneUtil.getOpenid(app), "", app)
        pump("the login") { shadowOf(app).broadcastIntents.any { it.action == IntentUtils.ACTION_LOGIN_SUCCESS } }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        pump("the feed playing page 0") { count > 0 && playing()?.first?.mPosition == 0 }
        return activity
    }

    /** The videos the pages show, as the fragment parsed them. */
    @Suppress("UNCHECKED_CAST")
    private fun beans() = Tiktok2Adapter::class.java.getDeclaredField("mVideoBeans").apply { isAccessible = true }
        .get(fragment.tiktok2Adapter) as List<TiktokBean>

    /** Swipes to [position]: it plays what the preload gives for its video then (the cached file once loaded). */
    private fun swipeTo(position: Int) {
        val url = beans()[position].videoDownloadUrl
        val before = PreloadManager.getInstance(app).getPlayUrl(url)
        pager.setCurrentItem(position, false)
        pump("page $position playing") { playing()?.first?.mPosition == position }
        assertTrue(playing()!!.second in setOf(before, PreloadManager.getInstance(app).getPlayUrl(url)))
    }

    @Test
    fun homeFeedPlaysSwipesRefreshesLoadsMoreAndLogsViews() {
        home()
        val first = beans().map { it.id }
        assertEquals(5, first.size)
        // page 0 plays its video, from the cache if its preload was done by then
        val video = beans()[0].videoDownloadUrl
        assertTrue(playing()!!.second in setOf(video, PreloadManager.getInstance(app).getPlayUrl(video)))
        assertEquals(beans()[0].title, playing()!!.first.mTitle.text.toString())

        // the next page, preloaded while page 0 plays, plays from the cache; within the last four
        // pages the next part of the feed comes
        pump("page 1 preloaded") { !PreloadManager.getInstance(app).getPlayUrl(beans()[1].videoDownloadUrl).startsWith("https:") }
        swipeTo(1)
        assertTrue(File(playing()!!.second).isFile)
        pump("more videos") { count > 5 }
        assertEquals(first, beans().take(5).map { it.id })
        assertTrue(beans().drop(5).none { it.id in first })

        // leaving a page logs how long it was watched
        logged("viewVideo", "videoId", first[0])
        swipeTo(2)
        pump("the view of page 1 logged") { backend.events.any { it["actionVal"] == "viewVideo" && it["videoId"] == first[1] } }
        assertTrue(backend.events.last { it["videoId"] == first[1] }["videoBcTime"]!!.toLong() >= 0)

        // back on the first page, a pull starts the feed again
        swipeTo(0)
        val swipe = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        assertTrue(swipe.isEnabled)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe)
            as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        pump("the feed from its start") { count == 5 && playing()?.first?.mPosition == 0 && !swipe.isRefreshing }
        assertEquals(first, beans().map { it.id })
    }

    /** The ids of the user's likes as the server lists them, read as MyCollectActivity reads them. */
    private fun serverLikes(): List<String> {
        val viewModel = MyCollectViewModel(MainRepository())
        viewModel.loadData()
        pump("the likes list") { viewModel.complete.value == true }
        return viewModel.list.value.orEmpty().map { it.id }
    }

    private fun logged(action: String, key: String, value: String) =
        pump("$action of $value logged") { backend.events.any { it["actionVal"] == action && it[key] == value } }

    @Test
    fun likeAndUnlikeReachTheServerAndTheOtherScreens() {
        home()
        val page = playing()!!.first
        val bean = beans()[0]
        var count = bean.likeCount
        // twice: a like and its undoing, in the order the page's state asks for
        repeat(2) {
            val like = if (bean.isSupport == 0) 1 else 0
            backend.events.clear()
            page.layoutLikeIcon.performClick()
            assertEquals(like == 1, page.imageLike.colorFilter == null)
            count += if (like == 1) 1 else -1
            assertEquals(TiktokBean().apply { likeCount = count }.getLikeCount(), page.textLikeCount.text.toString())
            val sent = shadowOf(app).broadcastIntents.last { it.action == IntentUtils.ACTION_LIKE }
            assertEquals(bean.id to like, sent.getStringExtra("id") to sent.getIntExtra("like", -1))
            logged(if (like == 1) "clickLike" else "cancleClickLike", "videoId", bean.id)
            assertEquals(like == 1, bean.id in serverLikes())
            shadowOf(app).clearBroadcastIntents()
        }
    }

    @Test
    fun followingTheAuthorLogsItAndTheBroadcastUpdatesThePage() {
        home()
        val index = beans().indexOfFirst { it.isFollow == 0 }
        swipeTo(index)
        val bean = beans()[index]
        val follow = holder(index).imageFollow
        assertEquals(View.VISIBLE, follow.visibility)
        follow.performClick()
        logged("clickFollow", "userId", bean.authorId)
        pump("the follow mark gone") { follow.visibility == View.GONE }
        assertTrue(beans().filter { it.authorId == bean.authorId }.all { it.isFollow == 1 })
        val sent = shadowOf(app).broadcastIntents.last { it.action == IntentUtils.ACTION_REFRESH_FOLLOW }
        assertEquals(bean.authorId to 1, sent.getStringExtra("uid") to sent.getIntExtra("isFollow", 0))
    }

    @Test
    fun sharingSavesTheCoverPictureAndSharesItThroughTheFileProvider() {
        val activity = home()
        holder(0).layoutShareIcon.performClick()
        var chooser: Intent? = null
        pump("the share chooser") { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "image/png", send.action to send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.videosmax.wallpaperes.fileProvider", uri.authority)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val picture = File(Environment.getExternalStorageDirectory(), uri.path!!.removePrefix("/external/"))
        assertEquals(720 to 1280, BitmapFactory.decodeFile(picture.path).let { it.width to it.height })
        logged("clickShare", "videoId", beans()[0].id)
    }

    @Test
    fun aTagChipOpensTheTagsVideosAndTheAvatarTheAuthorsProfile() {
        val activity = home()
        val bean = beans()[0]
        val chip = holder(0).layoutTags.getChildAt(0) as TextView
        assertEquals(bean.tags[0], chip.text.toString())
        chip.performClick()
        val tag = shadowOf(activity).nextStartedActivity
        assertEquals(TagsDynamicActivity::class.java.name to bean.tags[0], tag.component!!.className to tag.getStringExtra("tag"))
        holder(0).imageAvatar.performClick()
        val profile = shadowOf(activity).nextStartedActivity
        assertEquals(UserInfoActivity::class.java.name to bean.authorId, profile.component!!.className to profile.getStringExtra("uid"))
    }

    /** A page taken back from the pool for a video without tags shows none of the tags it showed before. */
    @Test
    fun aReusedPageForAVideoWithoutTagsShowsNoOldTags() {
        home()
        val page = holder(0)
        assertTrue(page.layoutTags.childCount > 0)
        beans()[4].tags = null  // as a video the server sends without tags is parsed
        swipeTo(2)  // page 0 goes to the pool
        swipeTo(3)  // and comes back for page 4
        assertTrue(holder(4) === page)
        assertEquals(0, page.layoutTags.childCount)
    }

    /** The age on a page is the video's own, from the create time (seconds) the server sends with it. */
    @Test
    fun aPageShowsTheVideosAgeFromItsCreateTime() {
        home()
        val page = playing()!!.first
        val bean = beans()[0]
        val days = (System.currentTimeMillis() - bean.createTime * 1000) / 86_400_000
        assertTrue(days in 1..30)
        fun age(millis: Long) = TextView(app).also { fragment.tiktok2Adapter.setTime(millis, it) }.text.toString()
        assertEquals(age(bean.createTime * 1000), page.mTime.text.toString())
        assertNotEquals(age(0), page.mTime.text.toString())
    }

    private fun viewModel() = MainFragment::class.java.superclass.getDeclaredField("mViewModel")
        .apply { isAccessible = true }.get(fragment) as MainViewModel

    /** Each swipe near the end asks for the next part of the feed, until the server has no more. */
    @Test
    fun nearingTheEndLoadsMoreUntilTheServersFeedEnds() {
        home()
        do {
            val before = count
            swipeTo(count - 1)
            pump("the next part of the feed") { !viewModel().isLoading }
        } while (count > before)
        assertTrue(count > 2 * 5)
        assertEquals(count, beans().map { it.id }.toSet().size)
    }

    /** A feed request the server fails is told in a toast, and the spinner stops. */
    @Test
    fun aFailedFeedRequestIsToldAndStopsTheSpinner() {
        backend.down.add("wall/list_new")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        fragment = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val swipe = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        pump("the failure told") { ShadowToast.getTextOfLatestToast() == "网络错误:500" && !swipe.isRefreshing }
        assertEquals(0, count)
    }

    /** The follow broadcast goes out only once the server took the follow. */
    @Test
    fun aFollowTheServerDidNotTakeLeavesThePageAsItWas() {
        home()
        val index = beans().indexOfFirst { it.isFollow == 0 }
        swipeTo(index)
        backend.down.add("log/save")
        pumpAfterRequest("the failed follow", backend.server, { it.requestUrl?.queryParameter("actionVal") == "clickFollow" },
            "okhttp3.RealCall\$AsyncCall", "com.peltera.xiu.repository", XwanLog::class.java.name) { holder(index).imageFollow.performClick() }
        assertTrue(shadowOf(app).broadcastIntents.none { it.action == IntentUtils.ACTION_REFRESH_FOLLOW })
        assertEquals(View.VISIBLE, holder(index).imageFollow.visibility)
        assertEquals(0, beans()[index].isFollow)
    }
}
