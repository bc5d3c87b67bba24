/*
 * Runs under Robolectric, which starts the Application before the test. The test checks what that
 * start left behind through static fields and shadows, then drives one ViewModel call against the
 * backend replacement's server.
 */
package com.peltera.xiu

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import com.peltera.xiu.receiver.LoginReceiver
import com.peltera.xiu.repository.MainRepository
import com.peltera.xiu.ui.activity.main.MainViewModel
import com.peltera.xiu.utils.IntentUtils
import com.telbedor.ad.ttad.TTAdManagerHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The Application starts its parts, and the app's ViewModels come from Koin. */
@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @Test
    fun startsRetrofitKoinTheReceiverAndTheSdks() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, MyApplication.context)
        assertTrue(shadowOf(app).registeredReceivers.any {
            it.broadcastReceiver is LoginReceiver && it.intentFilter.hasAction(IntentUtils.ACTION_RE_LOGIN)
        })
        // Reads the private static sInit of TTAdManagerHolder by reflection; getBoolean takes null
        // because the field is static.
        assertTrue(TTAdManagerHolder::class.java.getDeclaredField("sInit").apply { isAccessible = true }.getBoolean(null))

        // a ViewModel from Koin, with the one repository, asks the server through the app's Retrofit
        val server = Backend.start().server
        // Drains the requests made during startup, so the search below sees only the requests made
        // from settings() onward.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit
        val viewModel = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().getViewModel<MainViewModel>()
        assertSame(GlobalContext.get().get<MainRepository>(), viewModel.repository)
        viewModel.settings()
        // Polls up to 200 times, 50 ms apart, for about ten seconds, idling the main looper each
        // time so the posted LiveData update can run.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.updateInfo.value != null) break
            Thread.sleep(50)
        }
        assertEquals(1, viewModel.updateInfo.value!!.internal_version)
        // The sequence ends when no request is left, and first then throws, so a settings call
        // that never reached the server fails here.
        val request = generateSequence { server.takeRequest(0, TimeUnit.SECONDS) }.first { it.path.contains("app/settings") }
        assertEquals("huawei", request.getHeader("channel"))
    }
}
