/*
 * Finds cached videos by a hashed file name under the external camera folder, and keeps two on/off
 * switches, call show and lock screen, in the private 'management' preferences file. Each switch
 * reads as false until its open method stores true.
 */
package com.telbedor.wallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/**
 * 视频工具方法
 */
public class VideoUtils {
    //视频根目录
    public static String cachePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";

    //获取到缓存的视频
    public static File getCacheVideo(String key) {
        // Hashing maps any key to a fixed 32-character name, which becomes a name of that form
        // plus .mp4 inside cachePath; the method returns null if no such file exists.
        String cacheFileName = Md5Utils.encrypt(key);
        File cacheVideo = new File(cachePath, cacheFileName + ".mp4");

        if (cacheVideo.exists()) {
            return cacheVideo;
        }
        return null;
    }

    public static boolean isCallShowOpen(Context context) {
        SharedPreferences sp = context.getSharedPreferences("management", Context.MODE_PRIVATE);
        return sp.getBoolean("call", false);
    }

    public static void openCallShow(Context context) {
        SharedPreferences sp = context.getSharedPreferences("management", Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but later reads in the same process see the new
        // value right away.
        sp.edit().putBoolean("call", true).apply();
    }

    public static void closeCallShow(Context context) {
        SharedPreferences sp = context.getSharedPreferences("management", Context.MODE_PRIVATE);
        sp.edit().putBoolean("call", false).apply();
    }


    public static boolean isLockScreenOpen(Context context) {
        SharedPreferences sp = context.getSharedPreferences("management", Context.MODE_PRIVATE);
        return sp.getBoolean("lock", false);
    }

    public static void openLockScreen(Context context) {
        SharedPreferences sp = context.getSharedPreferences("management", Context.MODE_PRIVATE);
        sp.edit().putBoolean("lock", true).apply();
    }

    public static void closeLockScreen(Context context) {
        SharedPreferences sp = context.getSharedPreferences("management", Context.MODE_PRIVATE);
        sp.edit().putBoolean("lock", false).apply();
    }
}
