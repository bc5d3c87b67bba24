/*
 * Checks that the call-show and lock-screen switches of ManagementActivity store their states
 * through VideoUtils. It also checks that a newly built activity shows the stored states again.
 * Each round builds a fresh activity, reads both switches, taps some and compares the stored
 * flags. Each round starts from the flags the previous round left, so the rounds cannot be
 * reordered.
 */
package com.peltera.xiu.ui.activity.management

import android.os.Looper
import com.peltera.xiu.R
import com.suke.widget.SwitchButton
import com.telbedor.wallpaper.util.VideoUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The feature switches, kept across starts of the screen. */
@RunWith(RobolectricTestRunner::class)
class ManagementTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds, starts and resumes a new ManagementActivity on each call and returns its call and
     * lock switches as a pair. The !! fails the test if either view is missing from the layout.
     */
    private fun switches() = Robolectric.buildActivity(ManagementActivity::class.java).setup().get().let {
        it.findViewById<SwitchButton>(R.id.switch_call)!! to it.findViewById<SwitchButton>(R.id.switch_lock)!!
    }

    /** A tap toggles with its animation; the switch tells its listener when that ends. */
    private fun tap(switch: SwitchButton) {
        switch.toggle()
        // Advancing the main looper by a simulated second lets the toggle animation finish, so the
        // listener has run before the stored flags are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun callShowAndLockScreenTurnOnAndOffAndAreKept() {
        var (call, lock) = switches()
        // Both switches start off because nothing has been stored yet in this test's application.
        assertEquals(false to false, call.isChecked to lock.isChecked)
        tap(call)
        tap(lock)
        assertEquals(true to true, VideoUtils.isCallShowOpen(app) to VideoUtils.isLockScreenOpen(app))

        switches().also { call = it.first; lock = it.second }
        assertEquals(true to true, call.isChecked to lock.isChecked)
        tap(lock)
        assertEquals(true to false, VideoUtils.isCallShowOpen(app) to VideoUtils.isLockScreenOpen(app))

        switches().also { call = it.first; lock = it.second }
        assertEquals(true to false, call.isChecked to lock.isChecked)
        tap(call)
        assertEquals(false to false, VideoUtils.isCallShowOpen(app) to VideoUtils.isLockScreenOpen(app))
    }
}
