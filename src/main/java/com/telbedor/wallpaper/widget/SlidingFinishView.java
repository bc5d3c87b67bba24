package com.telbedor.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Follows a drag to the right. Let go past a third of its width, it tells the listener it slid
 * out; short of that it springs back.
 */
public class SlidingFinishView extends FrameLayout {

    public interface Listener {
        void onSlidingOut();
    }

    private Listener listener;
    private float downX;

    public SlidingFinishView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates, because the view itself moves under the finger.
        float moved = event.getRawX() - downX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(Math.max(0, moved));
                break;
            case MotionEvent.ACTION_UP:
                if (moved > getWidth() / 3f && listener != null) {
                    listener.onSlidingOut();
                } else {
                    setTranslationX(0);
                    onRelease(event, moved);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setTranslationX(0);
                break;
        }
        return true;
    }

    /**
     * A release that did not slide out; moved is the distance from the touch down.
     */
    protected void onRelease(MotionEvent event, float moved) {
    }
}
