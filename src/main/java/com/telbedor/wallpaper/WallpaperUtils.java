/*
 * Sets a video path as the call show and ringtone for a contact, and routes permission requests
 * through the host activity's callbacks. setCallShow keeps the path in localPath. If the essential
 * permissions pass, it records the selection for mContact and then either sets the ringtone or
 * asks for settings access. Otherwise it opens the permission screen. The activity must forward
 * its result callbacks here so that the ringtone can be retried and a contact can be picked.
 */
package com.telbedor.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.telbedor.wallpaper.business.ContactHelper;
import com.telbedor.wallpaper.business.RingtoneHelper;
import com.telbedor.wallpaper.business.VideoDBHelper;
import com.telbedor.wallpaper.permission.PermissionActivity;
import com.telbedor.wallpaper.permission.PermissionManager;

public class WallpaperUtils {

    private final Activity activity;
    /**
     * Used as the contact key by setCallShow. It stays "unknown" until a contact pick returns;
     * after that it holds the number returned by getContacts, which may be empty.
     */
    private String mContact = "unknown";
    private String localPath;

    public WallpaperUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置来电秀
     *
     * @return 设置成功返回空串，否则返回待设置的路径
     */
    public String setCallShow(final String path) {
        // Stored first so that onActivityResult can retry the ringtone with the same path once
        // settings access is granted.
        localPath = path;
        //首先检查权限
        if (PermissionManager.getInstance().checkEssential(activity)) {
            VideoDBHelper.getInstance().setSelectVideo(activity, mContact, localPath);
            if (PermissionManager.getInstance().isSettingsEnabled(activity)) {
                RingtoneHelper.setRing(activity, localPath);
                return "";
            }
            PermissionManager.getInstance()
                    .requestSettings(activity);
            return localPath;
        }
        //请求权限
        PermissionActivity.startSelf(activity);
        return localPath;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionManager.getInstance()
                .onActivityResult(activity, requestCode);
        if (PermissionManager.getInstance()
                .isSettingsEnabled(activity)) {
            RingtoneHelper.setRing(activity, localPath);
        }
        // Code 0 is the request code used by selectVideoContact. A null intent means the picker
        // returned nothing, and the previous contact is kept. The new contact affects only later
        // setCallShow calls.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            mContact = ContactHelper.getInstance().getContacts(activity, uri);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionManager.getInstance()
                .onRequestPermissionsResult(activity, requestCode, permissions, grantResults);

        if (PermissionManager.getInstance()
                .isContactEnabled(activity)) {
            selectVideoContact();
        }
    }

    //选择联系人
    private void selectVideoContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        activity.startActivityForResult(intent, 0);
    }
}
