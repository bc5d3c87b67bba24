package com.telbedor.wallpaper.service;

import android.app.IntentService;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;

/**
 * Puts the system's own wallpaper back in place of the video wallpaper, off the main thread.
 */
public class SystemWallPaperService extends IntentService {

    public SystemWallPaperService() {
        super("SystemWallPaperService");
    }

    public static void startWallPaper(Context context) {
        context.startService(new Intent(context, SystemWallPaperService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            WallpaperManager.getInstance(this).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
