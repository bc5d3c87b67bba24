package com.telbedor.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.peltera.xiu.PumpKt;
import com.telbedor.ad.ttad.TTAdManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import backend.Backend;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

// The in-house ad screens and their results, and the ad APK download.
@RunWith(RobolectricTestRunner.class)
public class TelbedorAdTest {

    static class Result implements AdCallBack {
        int success, fail;
        View view;

        public void success() { success++; }
        public void fail() { fail++; }
        public void onAdClick() { }
        public void getTTNativeExpressAd(TTNativeExpressAd ad) { }
        public void getAdView(View view) { this.view = view; }
    }

    private static AdData ad(int closeTime) {
        return new AdData("海浪", "动态壁纸", "", "", 5, "", "", "跳过", "下载", "下载", closeTime,
                "3F90FE", "FFFFFF", "https://ads.sample.example/page", "page", 0);
    }

    // The host forwards its result to ADUtils; the screen closes with the given view.
    private static <T extends Activity> void closeScreen(Activity host, Class<T> screen, int requestCode, int viewId) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        T activity = Robolectric.buildActivity(screen, started.intent).setup().get();
        activity.findViewById(viewId).performClick();
        assertTrue(activity.isFinishing());
        ADUtils.getInstance().onActivityResult(requestCode, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    @Test
    public void inHouseScreensReportTheirResult() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Result video = new Result();
        ADUtils.getInstance().showXwanAD(host, ad(5), video);
        closeScreen(host, ADVideoActivity.class, 0x13, R.id.image_close);
        assertEquals(1, video.success);

        Result splash = new Result();
        ADUtils.getInstance().showSplashAD(false, host, ad(3), splash);
        closeScreen(host, SplashActivity.class, 0x14, R.id.image_tiaoguo);
        assertEquals(1, splash.success);

        // Started without ad data, the splash offers its skip button at once.
        host.startActivityForResult(new Intent(host, SplashActivity.class), 0x14);
        closeScreen(host, SplashActivity.class, 0x14, R.id.image_tiaoguo);
        assertEquals(2, splash.success);
    }

    @Test
    public void videoAdCountsDownOnceItsVideoIsPrepared() throws Exception {
        Backend.start();
        AdData data = ad(2);
        data.setVideo("https://ads.sample.example/files/ad-video.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ADVideoActivity.class).putExtra("adData", data);
        ADVideoActivity screen = Robolectric.buildActivity(ADVideoActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(screen.videoView);
        PumpKt.pump("the downloaded video", () -> video.getVideoPath() != null);
        Thread.sleep(1200);                 // the player takes a while to prepare
        shadowOf(Looper.getMainLooper()).idle();

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getVideoPath());
        player.prepare();
        video.setDuration(10000);
        screen.videoView.seekTo(1500);      // of a 2 s close time and a 10 s video
        video.getOnPreparedListener().onPrepared(player);
        PumpKt.pump("the skip button", () -> screen.imageTiaoguo.getVisibility() == View.VISIBLE);
        assertEquals("8", screen.textCounterRight.getText().toString());
    }

    @Test
    public void drawFeedAdWithoutFillReportsFailure() {
        Result result = new Result();
        TTAdManagerHolder.loadAdNative(RuntimeEnvironment.getApplication(), "draw", result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, result.fail);
    }

    @Test
    public void tapOnTheSplashRingReportsSuccessOnce() {
        Result result = new Result();
        ADUtils.getInstance().showSplashAD(RuntimeEnvironment.getApplication(), ad(5), result);
        result.view.findViewById(R.id.image_progress).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, result.success);
    }

    // An ad click with jump type 2 downloads the APK in DownLoadService.
    private static void download(String url, String title) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DownLoadService.download(RuntimeEnvironment.getApplication(), url, title);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(DownLoadService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test
    public void adApkIsDownloadedAndHandedToTheInstaller() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Backend.start();
        download("https://ads.sample.example/files/game.apk", "game");

        File apk = new File(Environment.getExternalStorageDirectory(), "game.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "ISO-8859-1").startsWith("PK"));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.videosmax.wallpaperes.fileProvider", install.getData().getAuthority());
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("下载完成", done.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aDownloadThatBreaksOffIsNotHandedToTheInstaller() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setChunkedBody("PK\u0003\u0004update", 4)
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        download(server.url("/broken.apk").toString(), "broken");
        server.shutdown();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
