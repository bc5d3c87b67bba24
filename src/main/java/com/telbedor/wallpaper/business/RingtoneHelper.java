package com.telbedor.wallpaper.business;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * Sets a video's file as the phone's ringtone; needs the write-settings permission.
 */
public class RingtoneHelper {

    public static void setRing(Context context, String path) {
        // WallpaperUtils.onActivityResult calls this after any result, also before a video is set.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, file.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.getContentUriForPath(path), values);
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri);
    }
}
