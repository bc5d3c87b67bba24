package com.telbedor.wallpaper.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.telbedor.wallpaper.business.VideoDBHelper;
import com.telbedor.wallpaper.ui.LockScreenActivity;
import com.telbedor.wallpaper.util.VideoUtils;

/**
 * While the lock-screen feature is on and a video is chosen, shows LockScreenActivity each time the
 * screen goes off, so it is there when the screen comes back on.
 */
public class LockScreenService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (VideoUtils.isLockScreenOpen(LockScreenService.this)
                    && !TextUtils.isEmpty(VideoDBHelper.getInstance().getSelectVideo(LockScreenService.this, "lock_screen"))) {
                Intent lock = new Intent(LockScreenService.this, LockScreenActivity.class);
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(lock);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenOffReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
