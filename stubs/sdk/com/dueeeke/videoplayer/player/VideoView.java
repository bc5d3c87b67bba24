// Stand-in for DKVideoPlayer's VideoView: keeps the url and the play state and tells its controller; it draws nothing.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;

public class VideoView<P extends AbstractPlayer> extends FrameLayout {

    public static final int SCREEN_SCALE_CENTER_CROP = 5;

    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private String mUrl;
    private int mCurrentPlayState = STATE_IDLE;
    private boolean mIsLooping;
    private int mScreenScaleType;
    private RenderViewFactory mRenderViewFactory;
    private IRenderView mRenderView;
    private BaseVideoController mVideoController;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * From idle this starts playing the url (nothing without one); from paused it resumes.
     */
    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            resume();
            return;
        }
        if (mCurrentPlayState != STATE_IDLE || mUrl == null || mUrl.isEmpty()) {
            return;
        }
        if (mRenderView == null && mRenderViewFactory != null) {
            mRenderView = mRenderViewFactory.createRenderView(getContext());
            addView(mRenderView.getView(), 0, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // This jumps straight to STATE_PLAYING with no player or decoding; DKVideoPlayer first
        // passes through its preparing states while its player loads the url.
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * Back to idle: the render view goes, the url stays, and the controller forgets its private
     * components.
     */
    public void release() {
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        if (mRenderView != null) {
            removeView(mRenderView.getView());
            mRenderView = null;
        }
        setPlayState(STATE_IDLE);
        if (mVideoController != null) {
            mVideoController.removeAllPrivateComponents();
        }
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    /**
     * The looping flag is stored but never read here, unlike DKVideoPlayer, which applies it to
     * its player.
     */
    public void setLooping(boolean looping) {
        mIsLooping = looping;
    }

    /**
     * The scale type is stored but never read here, unlike DKVideoPlayer, which applies it to the
     * render view.
     */
    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    /**
     * The controller lies over the picture and is told every state change.
     */
    public void setVideoController(BaseVideoController videoController) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            ViewParent parent = videoController.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(videoController);
            }
            addView(videoController, new LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoController.setPlayState(mCurrentPlayState);
        }
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
    }
}
