/*
 * Plays a muted, looping video over the lock screen and closes when the user slides out or taps
 * the unlock view. onCreate registers this activity as the surface callback and creates a
 * MediaPlayer. onResume disables the keyguard and calls show, which passes the 'lock_screen' video
 * path from VideoDBHelper to setDataPath. onPause releases the player and sets it to null, so the
 * next resume builds a fresh one, and surfaceCreated attaches the display. The mShown flag makes
 * show and hide each act once per cycle.
 */
package com.telbedor.wallpaper.ui;

import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telbedor.wallpaper.R;
import com.telbedor.wallpaper.business.VideoDBHelper;
import com.telbedor.wallpaper.widget.LockSlidingView;
import com.telbedor.wallpaper.widget.MySurfaceView;
import com.telbedor.wallpaper.widget.SlidingFinishView;

public class LockScreenActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    MediaPlayer mediaPlayer;
    MySurfaceView surfaceView;
    SurfaceHolder surfaceHolder;
    /**
     * True between show and hide or onPause; it stops the video from loading twice and the
     * activity from finishing twice.
     */
    private boolean mShown = false;
    /**
     * Assigned in onResume so onPause can re-enable the same lock; onPause therefore depends on
     * onResume having run first.
     */
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //允许在锁屏状态显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.activity_lock_screen);

        TextView textView = findViewById(R.id.text_unlock_text);
        setGradient(textView);

        surfaceView = findViewById(R.id.surface_view);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // On first creation the field is still null; setDataPath and surfaceCreated also create
        // the player when it is missing.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }

        LockSlidingView slidingView = findViewById(R.id.do_unlock);
        slidingView.setListener(new SlidingFinishView.Listener() {

            @Override
            public void onSlidingOut() {
                hide();
            }
        });
        // A single tap closes the screen the same way a full slide does.
        slidingView.setOnSingleTapListener(event -> hide());
        hideBottomUIMenu(slidingView);
    }

    public void setDataPath(String file) {
        // After onPause the player is null, so a new one is created here and bound to the holder;
        // a setDisplay failure is only logged.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDisplay(surfaceHolder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // reset returns the player to its idle state, so a new data source can be set even if one
        // was already loaded or playing.
        mediaPlayer.reset();
        try {
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setLooping(true);
            mediaPlayer.setDataSource(file);
            mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Starts the player held in the field rather than the callback argument; the
                    // two are the same object unless the field is replaced before preparation
                    // ends.
                    LockScreenActivity.this.mediaPlayer.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGradient(TextView view) {
        // The gradient runs from y=0 to the text size in pixels, so it moves from blue to purple
        // down one line of text, and CLAMP holds the end colours beyond that.
        float length = view.getPaint().getTextSize();
        LinearGradient gradient = new LinearGradient(0, 0, 0, length, Color.parseColor("#FF3F90FE"), Color.parseColor("#FF8D41FF"), Shader.TileMode.CLAMP);//对文字进行渐变处理
        view.getPaint().setShader(gradient);
        view.invalidate();
    }

    /**
     * (try to) hide Navigation Bar
     *
     * @param view
     */
    public static void hideBottomUIMenu(View view) {
        // Only versions above Honeycomb and below KitKat use the plain hide flag; Honeycomb and
        // older get no change.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            // Sticky immersive lets the bar reappear briefly on a swipe, then hides it again.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        KeyguardManager km = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Disables the keyguard on every resume; onPause re-enables it.
        keyguardLock = km.newKeyguardLock("keyguard");
        keyguardLock.disableKeyguard();
        System.out.println("------------ onResume -------------");
        // The argument is not used; show only acts when mShown is false.
        show("1");
        try {
            surfaceView.play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("------------ onPause -------------");
        // Cleared so that the next onResume calls show and loads the video again.
        mShown = false;
        keyguardLock.reenableKeyguard();

        try {
            if (mediaPlayer != null) {
                // A released player can't be reused, so the field is set to null and rebuilt on
                // the next show or surfaceCreated.
                mediaPlayer.release();
                mediaPlayer = null;
            }
            surfaceView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void show(String number) {
        if (mShown) {
            return;
        }

        // mShown is set to true even if setDataPath only logged a failure, so show won't retry
        // until onPause or hide clears it.
        setDataPath(VideoDBHelper.getInstance().getSelectVideo(LockScreenActivity.this, "lock_screen"));
        mShown = true;
    }

    public void hide() {
        if (!mShown) {
            return;
        }
        try {
            // Cleared first so that a second slide or tap returns early, and finish in finally
            // runs even if pause throws.
            mShown = false;
            surfaceView.pause();
        } catch (Exception e) {

        } finally {
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        System.out.println("------------ surfaceCreated -------------");
        // onPause may have set the player to null, so it is rebuilt before the new surface is
        // bound as its video output.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setDisplay(surfaceHolder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
