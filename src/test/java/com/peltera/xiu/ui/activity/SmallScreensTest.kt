package com.peltera.xiu.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import backend.Backend
import com.peltera.xiu.R
import com.peltera.xiu.dialog.UpdateDialog
import com.peltera.xiu.pump
import com.peltera.xiu.pumpAfter
import com.peltera.xiu.pumpAfterRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The about and copyright pages, as the app joins them, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SmallScreensTest {
    private val backend = Backend.start()

    private fun about() = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    /**
     * findViewsWithText collects the views whose text contains the given words. single() fails the
     * test if the entry is missing or appears twice.
     */
    private fun checkUpdate(about: AboutActivity) = ArrayList<View>().also {
        about.window.decorView.findViewsWithText(it, "检查更新", View.FIND_VIEWS_WITH_TEXT)
    }.single().performClick()

    @Test
    fun aboutShowsTheVersionAndOffersTheServersNewerOne() {
        // The server is told to name version 2 while the app reports 1.0, so the check is expected
        // to open an UpdateDialog.
        backend.setInternalVersion(2)
        val about = about()
        assertEquals("版本信息：1.0", about.findViewById<TextView>(R.id.text_info)!!.text)
        checkUpdate(about)
        pump { ShadowDialog.getLatestDialog() is UpdateDialog }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(ArrayList<View>().also {
            dialog.window!!.decorView.findViewsWithText(it, "修复已知问题，提升稳定性", View.FIND_VIEWS_WITH_TEXT)
        }.isNotEmpty())

        // the connection drops halfway through the download: nothing goes to the installer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Storage permission and a mounted card are set first so the dialog gets as far as
        // downloading, which cut then interrupts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        backend.cut += "files/update.apk"
        dialog.findViewById<View>(R.id.btn_start_update)!!.performClick()
        // The wait ends on the failure toast. No started activity afterwards means no install
        // intent was sent.
        pumpAfter("the failed download", UpdateDialog::class.java.name) { ShadowToast.getTextOfLatestToast() == "下载失败" }
        assertNull(shadowOf(about).nextStartedActivity)
    }

    @Test
    fun copyrightPageShowsTheUrlItIsGiven() {
        val url = "https://content.sample.example/pages/copyright.html"
        val page = Robolectric.buildActivity(VideoCopyrightActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), VideoCopyrightActivity::class.java).putExtra("url", url)).setup().get()
        // lastLoadedUrl shows the page loaded exactly the url extra it was started with.
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun updateCheckSaysNoneWhenCurrentAndNothingWhenTheServerFails() {
        val about = about()
        checkUpdate(about)
        pump { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("无更新", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        // Toasts are reset so the second check can show it produces none; otherwise the earlier
        // toast would still be the latest.
        ShadowToast.reset()
        backend.down.add("app/settings")
        // The click runs inside pumpAfterRequest, which is given the server, a match on the
        // settings path and class names. Toast and dialog are checked only after it returns, since
        // an answer still on its way would also show neither.
        pumpAfterRequest("the failed check", backend.server, { it.path!!.contains("app/settings") },
            "okhttp3.RealCall\$AsyncCall", "com.peltera.xiu.repository", AboutActivity::class.java.name) { checkUpdate(about) }
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
    }
}
