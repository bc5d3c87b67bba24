// Stand-in for DKVideoPlayer's BaseVideoController: keeps the control components and tells them the play state.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout {

    /**
     * Each component with its private flag; a private one gets the state but adds no view.
     */
    private final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 0 means the controller has no layout of its own
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Whether to warn before playing over mobile data; the stand-in never checks the network.
     */
    public boolean showNetWarning() {
        return false;
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        View view = component.getView();
        if (view != null && !isPrivate && view.getParent() == null) {
            addView(view, 0);
        }
    }

    /**
     * Called by VideoView on every state change.
     */
    public void setPlayState(int playState) {
        for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onPlayStateChanged(playState);
        }
    }

    /**
     * Drops the private components, as VideoView does on release: the next play adds its own.
     */
    public void removeAllPrivateComponents() {
        for (Map.Entry<IControlComponent, Boolean> entry : new ArrayList<>(mControlComponents.entrySet())) {
            if (entry.getValue()) {
                mControlComponents.remove(entry.getKey());
            }
        }
    }
}
