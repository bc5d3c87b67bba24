/*
 * Walks PermissionActivity on a device with no permissions granted. rows turns each row into its
 * title plus " on" or " off" and asserts along the way that off rows are switchable and on rows
 * are locked. Switching on the overlay row first requests the runtime permissions; once they are
 * granted, the system overlay settings screen is opened. The screen finishes only after overlay
 * drawing is allowed and that screen's result comes back.
 */
package com.telbedor.wallpaper.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.telbedor.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

// The permission centre from a device that has granted nothing: each row shows its state,
// a row asks, and the screen closes once the last one is granted.
@RunWith(RobolectricTestRunner.class)
public class PermissionCentreTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Each row as "title on|off", off rows switchable, on rows fixed. */
    private static List<String> rows(LinearLayout content) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            Switch row = content.getChildAt(i).findViewById(R.id.switch_view);
            // An off row must be an enabled switch and an on row a disabled one; any other pairing
            // fails here.
            assertEquals(!row.isChecked(), row.isEnabled());
            rows.add(((TextView) content.getChildAt(i).findViewById(R.id.text_title)).getText() + (row.isChecked() ? " on" : " off"));
        }
        return rows;
    }

    @Test
    public void rowsShowTheirStateAskAndTheScreenClosesWhenAllAreGranted() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        LinearLayout off = screen.findViewById(R.id.layout_off_content);
        LinearLayout on = screen.findViewById(R.id.layout_on_content);
        assertEquals(List.of("读写权限 off", "允许修改手机铃声 off", "打开【悬浮窗】权限 off"), rows(off));
        assertEquals(List.of("打开【允许通知】权限 on"), rows(on));

        // the overlay row asks: the runtime permissions come first
        ((Switch) off.getChildAt(2).findViewById(R.id.switch_view)).setChecked(true);
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        // Grants exactly what was asked, so the state read after the result sees those permissions
        // held.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // Three PERMISSION_GRANTED results, each 0, are passed back for the request.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0, 0});
        // then the system's overlay screen
        Intent overlay = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Only the overlay row is still off after the runtime grants.
        assertEquals(List.of("打开【悬浮窗】权限 off"), rows(off));
        // Three rows are on: the notification row and the two runtime rows just granted.
        assertEquals("3", ((TextView) screen.findViewById(R.id.text_on_count)).getText().toString());
        // The screen stays open while overlay drawing is still not allowed.
        assertFalse(screen.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(overlay, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
    }
}
