package com.peltera.xiu.service;

import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.telbedor.utils.LogUtils;
import com.telbedor.wallpaper.util.Md5Utils;
import com.telbedor.wallpaper.util.VideoUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Started service that downloads a video on its own thread and registers the result with
 * MediaStore. It then broadcasts "download_video_success" with the file path and the optional
 * type.
 */
public class DownloadService extends Service {

    public static final String TYPE_LOCK_SCREEN_SET = "lock_screen_set";
    public static final String TYPE_PREVIEW_SET = "preview_set";

    public DownloadService() {
    }


    /**
     * Returns the cached file at once if one exists. Otherwise it starts the service and returns
     * null, and the caller learns the result from the success broadcast.
     */
    public static File download(Context context, String url) {
        File video = VideoUtils.getCacheVideo(url);
        if (video != null) {
            return video;
        } else {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("url", url);
            context.startService(intent);
        }
        return null;
    }

    /**
     * The type is echoed back in the success broadcast so the receiver can tell which request
     * finished, e.g. TYPE_LOCK_SCREEN_SET or TYPE_PREVIEW_SET.
     */
    public static File download(Context context, String url, String type) {
        File video = VideoUtils.getCacheVideo(url);
        if (video != null) {
            return video;
        } else {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("url", url);
            intent.putExtra("type", type);
            context.startService(intent);
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported; the service is only started.
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process was killed brings no intent, so nothing to download.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String url = intent.getStringExtra("url");
        String type = intent.getStringExtra("type");
        // A missing or empty url starts no download.
        if (!TextUtils.isEmpty(url)) {
            download(url, type);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void download(String videoUrl, String type) {
        new Thread(new Runnable() {
            private File file;
            private HttpURLConnection urlConnection;

            @Override
            public void run() {
                try {
                    URL url = new URL(videoUrl);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // Connect timeout of 5000 ms.
                    urlConnection.setConnectTimeout(5000);
                    InputStream stream = urlConnection.getInputStream();
                    // The name comes from the URL through Md5Utils.encrypt, so one URL always maps
                    // to one file name.
                    String fileName = Md5Utils.encrypt(videoUrl);
                    file = new File(VideoUtils.cachePath, fileName);
                    // Fall back to the camera folder when the cache directory is missing
                    if (!file.exists() && !file.getParentFile().exists()) {
                        file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera", fileName);
                    }
                    // Creates the parent directory, which after the fallback may be DCIM/Camera.
                    if (!file.exists()) {
                        File parentFile = file.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                    }
                    LogUtils.log("downloadVideo url = " + videoUrl);
                    LogUtils.log("downloadvideo file = " + file.getAbsolutePath());
                    // Bytes go to the name without an extension first. Only a complete copy is
                    // renamed to the .mp4 name, so a partial download never carries the final
                    // name.
                    // Both streams close also when the copy fails midway.
                    try (FileOutputStream fileOutputStream = new FileOutputStream(file);
                         BufferedInputStream bufferedInputStream = new BufferedInputStream(stream)) {
                        byte bytes[] = new byte[1024];
                        int len;
                        while ((len = bufferedInputStream.read(bytes)) != -1) {
                            fileOutputStream.write(bytes, 0, len);
                        }
                    }
                    // The final file always goes in VideoUtils.cachePath, whichever directory the
                    // partial file was written to.
                    File f = new File(VideoUtils.cachePath, fileName + ".mp4");
                    if (!f.exists()) {
                        File parentFile = f.getParentFile();
                        if (!parentFile.exists()) {
                            parentFile.mkdirs();
                        }
                    }
                    file.renameTo(f);
                    // The file is registered with MediaStore before the app's own success
                    // broadcast goes out.
                    broadcast(f);
                    Intent intent = new Intent("download_video_success");
                    if (!TextUtils.isEmpty(type)) {
                        intent.putExtra("type", type);
                    }
                    intent.putExtra("path", f.getAbsolutePath());
                    sendBroadcast(intent);

                } catch (Exception e) {
                    // Any failure deletes the partial file. file is still null if the failure came
                    // before it was assigned, e.g. on connect.
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    LogUtils.log("downloadVideo file complete");
                }
            }

        }).start();

    }

    private void broadcast(File file) {
        // Nothing is registered when the final file doesn't exist.
        if (file.exists()) {
            ContentResolver resolver = getContentResolver();
            ContentValues values = getVideoContentValues(DownloadService.this, file, System.currentTimeMillis());
            // A media store that takes no file path (_data) refuses the row: the video is then
            // left out of the gallery, and the download still succeeds.
            try {
                Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the file name in both title and display name, "video/mp4" as the MIME type, and the
     * given time (milliseconds) in the date taken, and in seconds in the modified and added dates,
     * as those columns hold. It also records the absolute path and the current length.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, time);
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, time / 1000);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }
}
