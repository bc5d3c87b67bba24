// Stand-in for DKVideoPlayer's log helper: logs when the config enables it.
package com.dueeeke.videoplayer.util;

import android.util.Log;

import com.dueeeke.videoplayer.player.VideoViewManager;

public class L {

    private static final String TAG = "DKPlayer";

    public static void i(String msg) {
        if (VideoViewManager.getConfig().mIsEnableLog) {
            Log.i(TAG, msg);
        }
    }
}
