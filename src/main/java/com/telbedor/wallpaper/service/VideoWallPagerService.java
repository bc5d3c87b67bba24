package com.telbedor.wallpaper.service;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Live wallpaper playing the chosen video file, muted and looping.
 */
public class VideoWallPagerService extends WallpaperService {

    private static final String PREFS = "video_wallpaper";

    /**
     * Keeps the path and asks the system to set this live wallpaper; false when no screen takes
     * the request.
     */
    public static boolean startWallPaper(Context context, String path) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("path", path).apply();
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, VideoWallPagerService.class));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    /**
     * Plays while visible. Each showing reads the path again, so a newly chosen video replaces the
     * old one even when this wallpaper is already set.
     */
    class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onVisibilityChanged(boolean visible) {
            release();
            if (!visible) {
                return;
            }
            player = new MediaPlayer();
            try {
                player.setSurface(getSurfaceHolder().getSurface());
                player.setDataSource(getSharedPreferences(PREFS, MODE_PRIVATE).getString("path", null));
                player.setLooping(true);
                player.setVolume(0f, 0f);
                player.setOnPreparedListener(MediaPlayer::start);
                player.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            release();
            super.onSurfaceDestroyed(holder);
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
