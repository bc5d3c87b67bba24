/*
 * Checks another user's profile screen while the device is logged in. login() goes through the
 * app's MainViewModel and waits for a saved user id, and profile() launches UserInfoActivity for a
 * uid. tab(), titles() and text() read the two VideosFragment tabs and the text on screen. Server
 * effects are checked through the Backend's events, reports and down set, and lastEvent() reduces
 * the newest event to its action and target user. The third test logs likes as its own user first,
 * so that profile has a likes list long enough to page.
 */
package com.peltera.xiu.ui.activity.userinfo

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.peltera.xiu.R
import com.peltera.xiu.TiktokBean
import com.peltera.xiu.customview.ReportDialog
import com.peltera.xiu.dialog.UserInfoActionDialog
import com.peltera.xiu.pump
import com.peltera.xiu.ui.activity.main.MainViewModel
import com.peltera.xiu.ui.activity.videolist.VideoListActivity
import com.peltera.xiu.ui.fragment.main.MainFragment
import com.peltera.xiu.ui.fragment.videos.VideosFragment
import com.peltera.xiu.ui.fragment.videos.VideosViewModel
import com.peltera.xiu.utils.PhoneUtil
import com.peltera.xiu.utils.SharePreferencesUtil
import com.peltera.xiu.utils.XwanLog
import com.velretia.data.entity.DynamicItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Another user's profile (UserInfoActivity) as the app joins it, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class UserInfoTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()

    /** The device logged in as start-up leaves it. */
    private fun login(phoneId: String = PhoneUtil.getOpenid(app)): String {
        GlobalContext.get().get<MainViewModel>().login(phoneId, "", app)
        pump("the login") { SharePreferencesUtil.getUserInfo()?.let { !it.id.isNullOrEmpty() } == true }
        // Reached only once the saved user has a non-empty id, so the returned id is never blank.
        return SharePreferencesUtil.getUserInfo()!!.id!!
    }

    private fun profile(uid: String) = Robolectric.buildActivity(UserInfoActivity::class.java,
        Intent(app, UserInfoActivity::class.java).putExtra("uid", uid)).setup().get()

    /**
     * isLike 0 picks the works tab and 1 the likes tab; single() fails unless exactly one fragment
     * has that value.
     */
    private fun tab(activity: UserInfoActivity, isLike: Int) =
        activity.supportFragmentManager.fragments.filterIsInstance<VideosFragment>().single { it.isLike == isLike }

    private fun titles(fragment: VideosFragment) = fragment.mAdapter.mDatas.map { it.title }

    /**
     * With FIND_VIEWS_WITH_TEXT, findViewsWithText matches views whose text contains the string,
     * ignoring case, so a longer label that holds it also counts.
     */
    private fun text(view: View, text: String) = ArrayList<View>().also {
        view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT)
    }.isNotEmpty()

    /**
     * Joins actionVal and userId, for example "clickFollow 1001"; a missing key shows as null in
     * the string.
     */
    private fun lastEvent() = backend.events.last().let { it["actionVal"] + " " + it["userId"] }

    @Test
    fun profileTabsFollowReportAndBlock() {
        login()
        val activity = profile("1001")
        val root = activity.window.decorView
        val follow = activity.findViewById<View>(R.id.layout_follow)!!
        pump("the header and both tabs") {
            activity.findViewById<TextView>(R.id.text_name)!!.text == "山间晚风" &&
                titles(tab(activity, 0)).size == 3 && titles(tab(activity, 1)).size == 3
        }
        assertEquals("作品 3", activity.findViewById<TextView>(R.id.radio_button_dynamic_count)!!.text)
        assertEquals(listOf(true, true), listOf(text(root, "UID:+1001"), text(root, "+关注")))
        assertEquals(listOf("雪山日出", "林间小路", "瀑布水帘"), titles(tab(activity, 0)))
        assertEquals(listOf("银河延时", "樱花飘落", "古风庭院"), titles(tab(activity, 1)))

        // a work opens the full-screen list at that work
        val works = tab(activity, 0).view!!.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The tap at position 1 hands over all three works and the uid, so the list screen gets
        // the whole tab and starts at that position.
        works.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val list = shadowOf(activity).nextStartedActivity
        assertEquals(VideoListActivity::class.java.name, list.component!!.className)
        assertEquals(MainFragment.TYPE_DYNAMIC, list.getIntExtra("type", 0))
        assertEquals(1, list.getIntExtra("position", 0))
        assertEquals("1001", list.getStringExtra("uid"))
        assertEquals(3, (list.getSerializableExtra("list") as List<*>).filterIsInstance<DynamicItem>().size)

        // follow, then unfollow: each is logged, and the broadcast flips the button
        follow.performClick()
        pump("the follow") { text(root, "取消关注") }
        assertEquals("clickFollow 1001", lastEvent())
        follow.performClick()
        pump("the unfollow") { text(root, "+关注") }
        assertEquals("cancleClickFollow 1001", lastEvent())

        // the menu: a report with its text, then block and unblock
        activity.findViewById<View>(R.id.image_menu)!!.performClick()
        // The menu opens a UserInfoActionDialog, and its report entry opens a ReportDialog; each
        // is read as the latest dialog shown.
        val actions = ShadowDialog.getLatestDialog() as UserInfoActionDialog
        actions.findViewById<View>(R.id.text_report)!!.performClick()
        val report = ShadowDialog.getLatestDialog() as ReportDialog
        report.findViewById<EditText>(R.id.edit_content)!!.setText("搬运他人作品")
        report.findViewById<View>(R.id.btn_submit)!!.performClick()
        // The backend records each report with the reported uid and the entered text, which is
        // what the suffix match checks.
        pump("the report") { backend.reports.any { it.endsWith(" reported 1001: 搬运他人作品") } }
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast())

        activity.findViewById<View>(R.id.image_menu)!!.performClick()
        // Reads through the dialog object from the first menu tap; the block label is expected to
        // flip at once, before the server event is awaited.
        val black = actions.findViewById<TextView>(R.id.text_black)!!
        actions.findViewById<View>(R.id.layout_black)!!.performClick()
        assertEquals("取消拉黑", black.text)
        pump("the block") { lastEvent() == "clickBlack 1001" }
        actions.findViewById<View>(R.id.layout_black)!!.performClick()
        assertEquals("拉黑", black.text)
        pump("the unblock") { lastEvent() == "cancleClickBlack 1001" }
    }

    @Test
    fun anEmptyReportOrAFailedFollowSendsNothing() {
        login()
        val activity = profile("1002")
        val root = activity.window.decorView
        pump("the profile") { text(root, "海边的猫") && text(root, "+关注") }
        val reports = backend.reports.size

        activity.findViewById<View>(R.id.image_menu)!!.performClick()
        (ShadowDialog.getLatestDialog() as UserInfoActionDialog).findViewById<View>(R.id.text_report)!!.performClick()
        val report = ShadowDialog.getLatestDialog() as ReportDialog
        // Whitespace-only text closes the dialog without a toast and, as the report count checked
        // at the end shows, without a report.
        report.findViewById<EditText>(R.id.edit_content)!!.setText("   ")
        report.findViewById<View>(R.id.btn_submit)!!.performClick()
        assertEquals(false, report.isShowing)
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        // the follow is logged first: with the log down the button stays, and a later tap goes through
        backend.down.add("log/save")
        val follow = activity.findViewById<View>(R.id.layout_follow)!!
        follow.performClick()
        // With log/save in backend.down the event log fails and the follow rolls back, so
        // isFollowing returns to false and the follow label stays.
        pump("the failed follow") { !activity.mViewModel.isFollowing }
        assertEquals(true, text(root, "+关注"))
        // With the path back, the next follow and unfollow both go through.
        backend.down.clear()
        follow.performClick()
        pump("the follow") { text(root, "取消关注") }
        follow.performClick()
        pump("the unfollow") { text(root, "+关注") }
        assertEquals(reports, backend.reports.size)
    }

    @Test
    fun aLongListPagesToItsEnd() {
        // A user of its own, so the likes logged here are this profile's only likes.
        val uid = login("pages-of-likes")
        val liked = (1..8).map { "v$it" }
        for (id in liked) XwanLog.instance.log(XwanLog.LOG_ACTION_CLICK_LIKE, TiktokBean().also { it.id = id })
        // Waits for all eight like events of this user, counted by the "by" field, before the
        // profile is opened, so its first request sees them.
        pump("the likes") { backend.events.count { it["by"] == uid && it["actionVal"] == "clickLike" } >= liked.size }
        val activity = profile(uid)
        // six a page: the second page follows as the first is laid out, and the list ends there
        pump("both pages") { titles(tab(activity, 1)).size == 8 }
        // The likes tab's VideosViewModel, scoped to that fragment; after 6 + 2 items its nextPage
        // is -1.
        val model = ViewModelProvider(tab(activity, 1)).get(VideosViewModel::class.java)
        assertEquals(-1, model.nextPage)
        model.loadMore()
        assertEquals(false, model.loading)  // no request past the end
        // This user has likes but no works, so the works count reads 0.
        assertEquals("作品 0", activity.findViewById<TextView>(R.id.radio_button_dynamic_count)!!.text)
    }
}
