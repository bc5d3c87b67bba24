/*
 * Sets a lock-screen video, creates LockScreenService and sends a screen-off broadcast, after
 * which LockScreenActivity must have been started. Built from that intent, the activity's media
 * player must have the stored path as its source, and a drag across the slider's width finishes
 * it. While it shows, the system keyguard is disabled, and it is enabled again after the activity
 * is paused, stopped and destroyed.
 */
package com.telbedor.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telbedor.wallpaper.R;
import com.telbedor.wallpaper.business.VideoDBHelper;
import com.telbedor.wallpaper.service.LockScreenService;
import com.telbedor.wallpaper.util.VideoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// The screen goes off, the lock screen plays the chosen video, a slide unlocks.
@RunWith(RobolectricTestRunner.class)
public class TelbedorLockScreenTest {

    @Test
    public void screenOffShowsTheChosenVideoAndASlideUnlocks() {
        Application app = RuntimeEnvironment.getApplication();
        String video = "/sdcard/DCIM/Camera/wave.mp4";
        // Gives the shadow player 3000 ms of media info for this path, so Robolectric knows it as
        // a data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        VideoUtils.openLockScreen(app);
        VideoDBHelper.getInstance().setSelectVideo(app, "lock_screen", video);
        // The service exists before the broadcast is sent.
        Robolectric.buildService(LockScreenService.class).create();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Robolectric delivers the broadcast on the main looper, so it is idled before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(app).getNextStartedActivity();
        ActivityController<LockScreenActivity> screen = Robolectric.buildActivity(LockScreenActivity.class, shown).setup();
        LockScreenActivity lock = screen.get();
        ShadowMediaPlayer player = Shadow.extract(lock.mediaPlayer);
        assertEquals(DataSource.toDataSource(video), player.getDataSource());

        View slider = lock.findViewById(R.id.do_unlock);
        long now = SystemClock.uptimeMillis();
        // Ends the drag one full slider width to the right of its start at x 10.
        float end = 10 + slider.getWidth();
        // Down, move and up share one down time, 50 ms apart, at a fixed y of 200.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 200, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, end, 200, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, end, 200, 0));
        assertTrue(lock.isFinishing());

        // The system keyguard, held off while the lock screen shows, is back once it is left.
        KeyguardManager.KeyguardLock keyguard = ((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).newKeyguardLock("test");
        assertFalse(shadowOf(keyguard).isEnabled());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(keyguard).isEnabled());
    }
}
