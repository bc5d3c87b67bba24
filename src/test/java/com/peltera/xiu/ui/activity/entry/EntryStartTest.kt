/*
 * Walks EntryActivity through first and later starts against a backend started for each test.
 * firstRun is the shared opening. It waits for the privacy dialog over the splash and agrees, then
 * answers the storage request by hand. It waits for three interest-tag groups, submits them, and
 * expects MainActivity to be started and the entry to finish. The later-start and password tests
 * build on what firstRun leaves in the preferences; the agreement and ad-failure tests start
 * without it.
 */
package com.peltera.xiu.ui.activity.entry

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.peltera.xiu.R
import com.peltera.xiu.dialog.PrivacyAgreementDialog
import com.peltera.xiu.pump
import com.peltera.xiu.ui.activity.main.MainActivity
import com.peltera.xiu.ui.activity.privatepassword.PrivatePasswordActivity
import com.peltera.xiu.ui.activity.web.WebActivity
import com.peltera.xiu.ui.fragment.selectclazz.SelectClazzFragment
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Start-up (EntryActivity) as the app joins itself with the backend replacement: ad
 * configuration, splash, privacy agreement, storage permission, device login, the interest tags
 * of a first install, and on later starts the password gate or the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class EntryStartTest {
    /**
     * A getter, so each use asks Robolectric for the current application instead of keeping one
     * from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val backend = Backend.start()

    private fun start() = Robolectric.buildActivity(EntryActivity::class.java).setup().get()

    private fun agreement(): PrivacyAgreementDialog {
        // Waits until the latest dialog is a PrivacyAgreementDialog that is showing.
        pump("the privacy agreement") { (ShadowDialog.getLatestDialog() as? PrivacyAgreementDialog)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as PrivacyAgreementDialog
    }

    /**
     * peekNextStartedActivity leaves the intent queued, so a caller can still take it with
     * nextStartedActivity or its for-result form.
     */
    private fun opens(entry: EntryActivity, screen: Class<*>) =
        pump(screen.simpleName) { shadowOf(entry).peekNextStartedActivity()?.component?.className == screen.name }

    /** A new user's first start: agree, allow storage, log in, keep the first tag of each group. */
    private fun firstRun() {
        val entry = start()
        val dialog = agreement()
        assertEquals(View.VISIBLE, entry.findViewById<View>(R.id.frame_ad)!!.visibility)  // the splash came first
        dialog.findViewById<TextView>(R.id.text_submit)!!.performClick()

        // Agreeing makes the entry ask for permissions. Robolectric shows no prompt, so each asked
        // permission is granted on the app and an all-granted result is delivered by hand.
        val asked = shadowOf(entry).lastRequestedPermission
        assertTrue(Manifest.permission.WRITE_EXTERNAL_STORAGE in asked.requestedPermissions)
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        entry.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        val tags = { entry.supportFragmentManager.findFragmentByTag(SelectClazzFragment::class.java.name)?.view }
        // Three tag groups on screen mean the device login and the tag load both finished, so
        // isLogin is checked only after this wait.
        pump("the interest tags") { tags()?.findViewById<LinearLayout>(R.id.layout_list)?.childCount == 3 }
        assertTrue(SharePreferencesUtil.isLogin())
        tags()!!.findViewById<TextView>(R.id.text_submit)!!.performClick()
        opens(entry, MainActivity::class.java)
        // Takes the MainActivity intent off this entry's queue, since opens only peeked at it.
        shadowOf(entry).nextStartedActivity
        assertTrue(entry.isFinishing)
    }

    @Test
    fun firstInstallAgreesLogsInPicksTagsAndOpensTheMainScreen() {
        firstRun()
        assertTrue(SharePreferencesUtil.isAgreePrivacyAgreement())
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == IntentUtils.ACTION_LOGIN_SUCCESS })
        // Drains every request the server recorded, without waiting, and keeps the tag parameter
        // of the wall/up_like calls. The last one must hold the three picks joined by commas.
        val picked = generateSequence { backend.server.takeRequest(0, TimeUnit.SECONDS) }
            .mapNotNull { it.requestUrl?.takeIf { url -> url.encodedPath().endsWith("wall/up_like") }?.queryParameter("tag") }
        assertEquals("山川,猫咪,治愈", picked.last())
    }

    @Test
    fun laterStartGoesStraightToTheMainScreen() {
        firstRun()
        val entry = start()
        opens(entry, MainActivity::class.java)
        // One agreement dialog across both starts: after agreeing, the second start shows none.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is PrivacyAgreementDialog })
        // No tag fragment on the second start, so the picks are not asked for again.
        assertNull(entry.supportFragmentManager.findFragmentByTag(SelectClazzFragment::class.java.name))
    }

    @Test
    fun storedPasswordIsAskedAndOnlyTheRightOneGoesOn() {
        firstRun()
        // Stored after firstRun, so the next start goes to the password gate instead of the main
        // screen.
        SharePreferencesUtil.setPrivatePassword("2580")
        val entry = start()
        opens(entry, PrivatePasswordActivity::class.java)
        val request = shadowOf(entry).nextStartedActivityForResult
        val gate = Robolectric.buildActivity(PrivatePasswordActivity::class.java, request.intent).setup().get()
        val keys = gate.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Each position is clicked and the looper idled, so every press is handled before the
        // next.
        fun type(vararg positions: Int) = positions.forEach {
            keys.findViewHolderForAdapterPosition(it)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        type(0, 1, 2, 3)                                    // 1234
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        // Back is ignored while the gate is open: the gate stays unfinished.
        gate.onBackPressed()
        assertFalse(gate.isFinishing)
        // On this pad position n holds digit n + 1 through position 8, position 10 is 0 and
        // position 11 deletes. So 1, 4, 7 and 10 type 2, 5, 8 and 0.
        type(11, 11, 11, 11, 1, 4, 7, 10)                   // delete four times, then 2580
        assertTrue(gate.isFinishing)
        // The two activities were built separately, so the gate's result code is handed to the
        // entry by hand before it can move on.
        shadowOf(entry).receiveResult(request.intent, shadowOf(gate).resultCode, null)
        opens(entry, MainActivity::class.java)
    }

    @Test
    fun agreementPagesOpenAndDecliningClosesTheApp() {
        val entry = start()
        val dialog = agreement()
        val text = dialog.findViewById<TextView>(R.id.text_agreement)!!
        // Both clickable spans in the agreement text must open WebActivity with a url under the
        // content pages, and the built page must show the title extra.
        val links = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        for (link in links) {
            link.onClick(text)
            val page = shadowOf(entry).nextStartedActivity
            assertEquals(WebActivity::class.java.name, page.component!!.className)
            assertTrue(page.getStringExtra("url")!!.startsWith("https://content.sample.example/pages/"))
            val web = Robolectric.buildActivity(WebActivity::class.java, page).setup().get()
            assertEquals(page.getStringExtra("title"), web.findViewById<TextView>(R.id.text_title)!!.text.toString())
        }
        assertEquals("同意", dialog.findViewById<TextView>(R.id.text_submit)!!.text.toString())
        // Declining finishes the entry and stores neither the agreement nor a login.
        dialog.findViewById<TextView>(R.id.text_cancel)!!.performClick()
        assertTrue(entry.isFinishing)
        assertFalse(SharePreferencesUtil.isAgreePrivacyAgreement())
        assertFalse(SharePreferencesUtil.isLogin())
    }

    @Test
    fun failedAdConfigurationStillLetsAnAgreedUserLogIn() {
        // Agreement and both storage permissions are set up front, so the start skips the dialog
        // and the request. Login must still happen even though the ad configuration endpoint
        // fails.
        SharePreferencesUtil.agreePrivacyAgreement()        // on an earlier start
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        backend.down += "ad/get_list"
        val entry = start()
        pump("the interest tags") { entry.supportFragmentManager.findFragmentByTag(SelectClazzFragment::class.java.name) != null }
        assertTrue(SharePreferencesUtil.isLogin())
    }
}
