/*
 * Downloads an APK on the IntentService worker thread, then opens the system package installer on
 * it, with progress shown in one notification whose id is always 1. onCreate builds the shared
 * notification builder before any intent is handled. onHandleIntent passes the apk URL and title
 * to downLoadApkNew, which streams the file to external storage through getFileFromServer and then
 * calls installApk. While bytes arrive, a java.util.Timer reposts the notification every two
 * seconds, computing the percentage from the fields max and total that the download loop updates.
 * The static isDownloading flag lets callers skip starting a second download, and the static
 * instance lets an activity set the large icon once the service exists.
 */
package com.telbedor.ad;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

public class DownLoadService extends IntentService {
    /**
     * onHandleIntent ignores any intent whose action differs from this string.
     */
    public final static String ACTION_DOWNLOAD_APK = "download.apk";

    /**
     * Filled lazily by getNotificationManager, so always read it through that method.
     */
    NotificationManager mNotificationManager;
    /**
     * Shared by the worker thread, which sets the completion state, and the timer thread, which
     * sets progress; each notify posts whatever state it holds at that moment.
     */
    Notification.Builder builder;
    Timer timer;

    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever the service is not running
     * and callers must check it before use.
     */
    public static DownLoadService instance;
    private String icon;

    /**
     * Does nothing when the bitmap is null or the builder has not been built yet; the icon shows
     * on the next notify call, for example the next timer tick.
     */
    public void setLargeIcon(Bitmap bm) {
        if (bm != null && builder != null) {
            builder.setLargeIcon(bm);
        }
    }

    public DownLoadService() {
        // IntentService uses this name for its worker thread.
        super("DownLoadService");
    }


    /**
     * Set true at the start of downLoadApkNew and reset on every exit path of getFileFromServer;
     * the timer also reads it to know when to stop.
     */
    public static boolean isDownloading = false;


    /**
     * Returns without starting anything while a download is flagged or when the URL is empty; the
     * toast is shown only when the service is actually started, and the icon extra is always
     * passed empty here.
     */
    public static void download(Context context, String downloadApk, String title) {
        if (isDownloading) {
            return;
        }
        if (!TextUtils.isEmpty(downloadApk)) {
            final Intent intent = new Intent(context, DownLoadService.class);
            intent.setAction(ACTION_DOWNLOAD_APK);
            intent.putExtra("apk", downloadApk);
            intent.putExtra("title", title);
            intent.putExtra("icon", "");
            context.startService(intent);
            Toast.makeText(context, "正在下载", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i("isDownloading", "isDownloading = onHandleIntent");
        // Runs on the worker thread; IntentService queues intents and handles them one at a time,
        // so two downloads never stream at once.
        if (intent != null && ACTION_DOWNLOAD_APK.equals(intent.getAction())) {
            final String url = intent.getStringExtra("apk");
            final String title = intent.getStringExtra("title");
            icon = intent.getStringExtra("icon");
            if (!TextUtils.isEmpty(url)) {
                Log.i("isDownloading", "isDownloading = " + isDownloading);
                downLoadApkNew(url, title);
            }
        }
    }

    private NotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mNotificationManager;
    }


    /**
     * The progress bar runs from 0 to 100 and starts at 0; setOnlyAlertOnce keeps the repeated
     * notify calls from alerting again every two seconds. On Android O and later the builder's
     * channel id must match a channel that has been created, so both use channelid, at minimum
     * importance and hidden on the lock screen.
     */
    private void initNotification() {
        builder = new Notification.Builder(this);
        builder.setContentTitle("正在下载...")
                .setSmallIcon(getApplicationInfo().icon)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false)
                .setContentText("下载进度:0%")
                .setVibrate(new long[]{0})
                .setProgress(100, 0, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("channelid");
            NotificationChannel notificationChannel = new NotificationChannel("channelid", "channelname", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setBypassDnd(true);
            notificationChannel.canBypassDnd();
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.getGroup();
            getNotificationManager().createNotificationChannel(notificationChannel);
        }
    }


    protected void downLoadApkNew(String url, String title) {
        // Posts the 0% notification before the blocking download starts; reusing id 1 makes every
        // later notify replace it instead of adding a new one.
        getNotificationManager().notify(1, builder.build());
        isDownloading = true;
        File apkFile = getFileFromServer(url, title);
        // installApk returns early on null, so an unmounted storage or a failed download never
        // opens the installer.
        installApk(apkFile);
    }


    /**
     * Below Android N a file URI is enough; from N on the file is shared through a FileProvider
     * whose authority is the package name plus .fileProvider, and the read grant lets the
     * installer open it. FLAG_ACTIVITY_NEW_TASK is needed because a Service, not an activity,
     * starts it.
     */
    protected void installApk(File file) {
        if (file == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);//设置动作 系统会根据设置的动作 查找对应动作的activity
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            //7.0以上的安装
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Builds the same installer intent for the completion notification's PendingIntent, so tapping
     * the notification opens the installer again.
     */
    private Intent getInstallIntent(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);//设置动作 系统会根据设置的动作 查找对应动作的activity
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            //7.0以上的安装
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Expected size in bytes from getContentLength, which is -1 when the server sends no length;
     * written by the worker thread and read by the timer thread.
     */
    int max;
    /**
     * Bytes written so far, reset to 0 before each download.
     */
    int total;

    /**
     * Returns the saved file, or null when external storage is not mounted or an IOException
     * occurs; a MalformedURLException is thrown before file is assigned, so it also yields null.
     */
    protected File getFileFromServer(String path, String fileName) {

        File file = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            try {
                URL url = new URL(path);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Waits 5 s to connect and 10 s between reads; exceeding either throws an
                // IOException and the method returns null.
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(10000);
                InputStream is = conn.getInputStream();
                // The file is the title plus .apk in the root of external storage, so a title Game
                // gives Game.apk there; FileOutputStream overwrites any existing file of that
                // name.
                fileName = fileName + ".apk";
                File dir = Environment.getExternalStorageDirectory();
                File target = new File(dir, fileName);
                // Rejects a name that resolves outside the storage directory, such as one starting
                // with ../, before anything is written. Appending the separator keeps a sibling
                // path that merely shares the directory's prefix from passing.
                if (!target.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    is.close();
                    throw new IOException("Invalid file name: " + fileName);
                }
                file = target;
                FileOutputStream fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                max = conn.getContentLength();
                total = 0;

                // Started only after max and total are reset, so the first tick, one second later,
                // reads this download's values.
                startTimer();

                while ((len = bis.read(buffer)) != -1) {

                    fos.write(buffer, 0, len);
                    total = total + len;
                }
                // Stops further ticks so they do not repost the progress state over the completion
                // state set next.
                if (timer != null) {
                    timer.cancel();
                }

                // Auto-cancel lets a tap on the finished notification dismiss it while its content
                // intent opens the installer.
                builder.setContentTitle("下载完成")
                        .setProgress(100, 100, false)
                        .setContentText("点击安装")
                        .setAutoCancel(true);
                Intent installIntent = getInstallIntent(file);
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, installIntent, 0);
                builder.setContentIntent(contentIntent);
                getNotificationManager().notify(1, builder.build());

                fos.close();
                bis.close();
                is.close();


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // Clears the result on failure so a partly written file is never passed to
                // installApk.
                file = null;
            } finally {
                // Runs on success and on every caught exception, which also lets the timer's next
                // tick cancel itself.
                isDownloading = false;
            }
            return file;
        } else {
            isDownloading = false;
            return null;
        }
    }


    /**
     * Replaces any earlier timer, then ticks on the Timer's own thread after 1000 ms and every
     * 2000 ms after that. With total 512000 and max 2048000 the fraction is 0.25, so the bar shows
     * 25 and the text 25%. When max is 0 or less the percentage is left unchanged, but the
     * notification is still reposted.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (max > 0) {
                    builder.setProgress(100, (int) ((float) total / (float) max * 100), false);
                    builder.setContentText("下载进度:" + (int) ((float) total / (float) max * 100) + "%");
                }
                getNotificationManager().notify(1, builder.build());

                // Once the flag is cleared the timer stops itself and the field is nulled, so the
                // next startTimer call creates a fresh Timer.
                if (!isDownloading) {
                    timer.cancel();
                    timer = null;
                }
            }
        }, 1000, 2000);
    }

}
