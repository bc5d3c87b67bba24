/*
 * Subclasses CallCore for one package name, overriding call ending, call accepting, teardown and
 * both notification callbacks with empty bodies, so none of these events trigger anything.
 */
package com.telbedor.wallpaper.call;

import android.app.Notification;
import android.content.Context;

public class WeChatCallCore extends CallCore {
    /**
     * Package-private, so only classes in this package can create it.
     */
    WeChatCallCore(Context context, String packageName) {
        super(context, packageName);
    }

    @Override
    protected void endCall() {
    }

    @Override
    protected void acceptCall() {

    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNotificationPosted(Notification notification) {
    }

    @Override
    public void onNotificationRemoved(Notification notification) {
    }
}
