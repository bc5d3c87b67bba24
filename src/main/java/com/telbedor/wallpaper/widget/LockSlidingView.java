/*
 * Overrides the onRelease hook of SlidingFinishView, which fires only for a release that did not
 * slide out, and turns the short ones into taps.
 */
package com.telbedor.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The lock screen's slide-to-unlock view. A touch that does not move goes to the single-tap
 * listener.
 */
public class LockSlidingView extends SlidingFinishView {

    public interface OnSingleTapListener {
        void onSingleTap(MotionEvent event);
    }

    private OnSingleTapListener onSingleTapListener;

    public LockSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.onSingleTapListener = listener;
    }

    @Override
    protected void onRelease(MotionEvent event, float moved) {
        // Uses the system's scaled touch slop: with a slop of 8, a release 3 pixels from the touch
        // down in either direction counts as a tap.
        if (Math.abs(moved) < ViewConfiguration.get(getContext()).getScaledTouchSlop() && onSingleTapListener != null) {
            onSingleTapListener.onSingleTap(event);
        }
    }
}
