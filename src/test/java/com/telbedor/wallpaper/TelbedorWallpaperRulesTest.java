/*
 * Checks the permission, storage and cache rules the wallpaper code relies on. With storage
 * granted, PermissionActivity reports two rows off and asks for READ_PHONE_STATE when the first
 * off row is switched on. It finishes once that permission and overlay drawing are granted.
 * VideoDBHelper keeps one path per key with the last write winning, and PreloadManager's play URL
 * stays the source URL until a preload has written a local copy.
 */
package com.telbedor.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telbedor.wallpaper.business.VideoDBHelper;
import com.telbedor.wallpaper.permission.PermissionActivity;
import com.telbedor.wallpaper.videocache.PreloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

// The rules the wallpaper jobs rest on: PermissionManager's checks, VideoDBHelper's store,
// PreloadManager's cache answer.
@RunWith(RobolectricTestRunner.class)
public class TelbedorWallpaperRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void permissionScreenAsksForWhatIsMissingAndClosesOnceAllIsGranted() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // phone and overlay are off; storage and notifications are on
        assertEquals("2", ((TextView) screen.findViewById(R.id.text_off_count)).getText().toString());

        LinearLayout off = screen.findViewById(R.id.layout_off_content);
        ((Switch) off.getChildAt(0).findViewById(R.id.switch_view)).setChecked(true);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowSettings.setCanDrawOverlays(true);
        // Each 0 is PackageManager.PERMISSION_GRANTED; three results are passed back for the
        // request.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        // Runs main-looper work due within 500 ms, so anything the result posts with a delay has
        // happened before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void videoStoreKeepsTheLastPathPerKey() {
        VideoDBHelper store = VideoDBHelper.getInstance();
        store.setSelectVideo(app, "13800000000", "/a.mp4");
        store.setSelectVideo(app, "13800000000", "/b.mp4");
        // A path holding an apostrophe has to come back unchanged.
        store.setSelectVideo(app, "unknown", "/it's.mp4");
        assertEquals("/b.mp4", store.getSelectVideo(app, "13800000000"));
        assertEquals("/it's.mp4", store.getSelectVideo(app, "unknown"));
        // A key never written reads back as null.
        assertNull(store.getSelectVideo(app, "lock_screen"));
    }

    @Test
    public void playUrlIsTheCachedFileOncePreloaded() throws Exception {
        File video = new File(app.getFilesDir(), "wave.mp4");
        byte[] bytes = "video bytes".getBytes("UTF-8");
        Files.write(video.toPath(), bytes);
        String url = video.toURI().toString();
        PreloadManager preload = PreloadManager.getInstance(app);
        // Before any preload the play URL is the file URL itself.
        assertEquals(url, preload.getPlayUrl(url));

        preload.addPreloadTask(url, 1);
        // Polls up to 100 times at 50 ms, about 5 s, until the play URL differs from the source
        // URL.
        for (int i = 0; i < 100 && url.equals(preload.getPlayUrl(url)); i++) {
            Thread.sleep(50);
        }
        // The new play URL is a plain file path whose contents are the 11 bytes written above.
        assertArrayEquals(bytes, Files.readAllBytes(new File(preload.getPlayUrl(url)).toPath()));
    }
}
