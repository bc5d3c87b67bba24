/*
 * Loads a likes list from a device that has never logged in and follows the recovery that the
 * server's reply sets off. The application must broadcast a re-login and then a login success, in
 * that order and nothing else. It must also store a user whose id matches the shared user in
 * MyApplication. Asking for page 1 again then has to fill the list.
 */
package com.peltera.xiu.receiver

import androidx.appcompat.app.AppCompatActivity
import com.peltera.xiu.MyApplication
import com.peltera.xiu.pump
import com.peltera.xiu.ui.activity.mycollect.MyCollectViewModel
import com.peltera.xiu.utils.IntentUtils
import com.peltera.xiu.utils.SharePreferencesUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A -4001 from the server makes LoginReceiver log the device in again. */
@RunWith(RobolectricTestRunner::class)
class LoginReceiverTest {

    @Test
    fun aFreshDeviceAnsweredMinus4001IsLoggedIn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // getViewModel resolves MyCollectViewModel through Koin for this activity.
        val likes = activity.getViewModel<MyCollectViewModel>()
        likes.loadData()
        // The wait is on the stored login flag rather than on the list, because the first request
        // is the one the server refuses.
        pump { SharePreferencesUtil.isLogin() }

        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.map { it.action }
        assertEquals(listOf(IntentUtils.ACTION_RE_LOGIN, IntentUtils.ACTION_LOGIN_SUCCESS), sent)
        val saved = SharePreferencesUtil.getUserInfo()!!
        assertEquals(saved.id, MyApplication.mutableUser.value!!.id)

        // the server knows the new session: the same request now answers
        likes.nextPage = 1
        // nextPage is set back to 1 so the retry asks for the same first page as the refused call.
        likes.loadData()
        pump { likes.list.value != null }
        assertNotNull(likes.list.value)
        assertTrue(SharePreferencesUtil.isLogin())
    }
}
