package com.telbedor.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The lock screen's video surface. LockScreenActivity's muted, looping player draws on it; play()
 * shows the surface and pause() hides it, so a released player leaves no stale frame and the next
 * player gets a fresh surface through surfaceCreated.
 */
public class MySurfaceView extends SurfaceView {

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        setVisibility(VISIBLE);
    }

    public void pause() {
        setVisibility(INVISIBLE);
    }
}
