/*
 * Reads each permission's real state and walks the user through the missing ones one request at a
 * time. The host activity must forward its onRequestPermissionsResult and onActivityResult calls
 * here: after the runtime dialog or the overlay screen, the chain goes on only if what was just
 * asked for is now granted, so a refusal stops it until requestEssential is called again.
 */
package com.telbedor.wallpaper.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests what the wallpaper features need, from the real permission state.
 */
public class PermissionManager {

    /**
     * Distinct codes tell the dialog and the settings screens apart when their results come back.
     */
    private static final int REQUEST_ESSENTIAL = 0x501;
    private static final int REQUEST_FLOAT = 0x502;
    private static final int REQUEST_SETTINGS = 0x503;
    private static final int REQUEST_NOTIFICATION = 0x504;

    /**
     * Asked in one dialog; contacts are checked by isContactEnabled but are not part of this
     * request.
     */
    private static final String[] ESSENTIAL = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    private static final PermissionManager instance = new PermissionManager();

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * The four rows of PermissionActivity: storage, phone, overlay and notifications.
     */
    public boolean checkEssential(Activity activity) {
        // Stops at the first check that fails; true only when storage, phone state, overlay and
        // notifications all pass.
        return isSdcardEnabled(activity) && isPhoneEnabled(activity) && isFloatEnabled(activity)
                && isNotificationEnabled(activity);
    }

    public boolean isSdcardEnabled(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean isPhoneEnabled(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    public boolean isContactEnabled(Context context) {
        return granted(context, Manifest.permission.READ_CONTACTS);
    }

    public boolean isFloatEnabled(Context context) {
        // Overlay access is a settings switch, not a runtime permission, so it is read from
        // Settings.
        return Settings.canDrawOverlays(context);
    }

    public boolean isSettingsEnabled(Context context) {
        // The write-settings switch that RingtoneHelper needs to set the default ringtone.
        return Settings.System.canWrite(context);
    }

    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * One step at a time: the runtime permissions, then the overlay screen, then the notification
     * screen. A step that comes back granted goes on to the next missing one.
     */
    public void requestEssential(Activity activity) {
        // All three runtime permissions are asked again even if only one is missing; the system
        // prompts only for those not yet granted.
        if (!isSdcardEnabled(activity) || !isPhoneEnabled(activity)) {
            ActivityCompat.requestPermissions(activity, ESSENTIAL, REQUEST_ESSENTIAL);
        } else if (!isFloatEnabled(activity)) {
            openFloatSettings(activity);
        } else if (!isNotificationEnabled(activity)) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            activity.startActivityForResult(intent, REQUEST_NOTIFICATION);
        }
    }

    // 修改系统设置（铃声）
    public void requestSettings(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri(activity)), REQUEST_SETTINGS);
    }

    // 悬浮窗
    public void openFloatSettings(Activity activity) {
        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri(activity)), REQUEST_FLOAT);
    }

    public void onActivityResult(Activity activity, int requestCode) {
        // Coming back from the overlay screen with access granted moves on to the notification
        // step; other request codes are ignored here.
        if (requestCode == REQUEST_FLOAT && isFloatEnabled(activity)) {
            requestEssential(activity);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // grantResults are not read; the state is checked again, so a partial grant ends the
        // chain.
        if (requestCode == REQUEST_ESSENTIAL && isSdcardEnabled(activity) && isPhoneEnabled(activity)) {
            requestEssential(activity);
        }
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Uri packageUri(Context context) {
        // The package: uri makes each settings screen open on this app's own page.
        return Uri.parse("package:" + context.getPackageName());
    }
}
