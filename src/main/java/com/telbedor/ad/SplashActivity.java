/*
 * Full-screen ad screen that plays the ad video, shows its title, text, logo and call-to-action
 * button, and counts down until the user may skip. It reads an AdData from the adData extra; Glide
 * downloads the video to a file, which the VideoView plays on a loop with the volume taken from
 * the saved sound setting. An ImageProgress ring counts down the ad's close time and then swaps to
 * the skip image, while an optional timer closes the screen by itself when autoClose is set. A tap
 * on the button or the video opens the ad's web page or, for apk ads, gets storage permission and
 * starts DownLoadService. Leaving through the close or skip image returns RESULT_OK with success
 * set to 1.
 */
package com.telbedor.ad;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity {
    /**
     * Null when the intent has no adData extra or it is not an AdData.
     */
    AdData adData;

    TextView textDownload;
    ProgressBar progressBar;
    View layoutAdDetail;
    /**
     * Mirrors the open key in sp and decides the volume once the video is prepared.
     */
    boolean isSoundOpen = true;
    TextView textCounterRight;
    ImageView imageTiaoguo;
    TextView textADCount;
    TextView textADName;
    ImageView imageAdlogo;
    private Timer timer;
    ImageView imageSound;
    MediaPlayer mediaPlayer;
    VideoView videoView;
    /**
     * Playback position saved in onPause and restored in onResume.
     */
    private int pausePosition;
    private boolean isPause = false;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        initViews();

        // Defaults to true, so sound is on until the user turns it off.
        sp = getSharedPreferences("sound", Context.MODE_PRIVATE);
        isSoundOpen = sp.getBoolean("open", true);
        if (isSoundOpen) {
            imageSound.setImageResource(R.mipmap.icon_sound_open);
        } else {
            imageSound.setImageResource(R.mipmap.icon_sound_close);
        }

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });


        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("adData");
        // Defaults to false, so the screen closes by itself only when the caller asks.
        boolean autoClose = intent.getBooleanExtra("autoClose", false);
        // Any extra that is not an AdData leaves adData null, and the skip image is then shown at
        // once.
        if (extra != null && extra instanceof AdData) {
            adData = (AdData) extra;
        }
        String videoUrl = adData != null ? adData.getVideo() : null;

        if (!TextUtils.isEmpty(videoUrl)) {

            // downloadOnly fetches the video into Glide's cache and hands back the File, so the
            // VideoView plays from local storage; the spinner stays visible until this succeeds or
            // fails.
            Glide.with(SplashActivity.this).downloadOnly()
                    .load(videoUrl)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            Log.i("glidedownload", "file = " + resource);
                            progressBar.setVisibility(View.GONE);
                            videoView.setVideoPath(resource.getAbsolutePath());
                            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mediaPlayer) {
                                    // Kept so changeSound can change the volume later; it stays
                                    // null until the video is prepared, and changeSound then only
                                    // updates the icon and setting.
                                    SplashActivity.this.mediaPlayer = mediaPlayer;
                                    // Looping keeps the video running until the screen is closed.
                                    mediaPlayer.setLooping(true);
                                    videoView.start();
                                    if (!isSoundOpen) {
                                        SplashActivity.this.mediaPlayer.setVolume(0.f, 0.f);
                                    } else {
                                        SplashActivity.this.mediaPlayer.setVolume(1, 1);
                                    }
                                }
                            });

                            videoView.getDuration();
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(SplashActivity.this, "广告加载失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
        }

        if (adData != null) {
            textADName.setText(adData.getTitle());
            textADCount.setText(adData.getInfo());
            textDownload.setText(adData.getTextBtn1());
            // Colors come without the leading #, so FF8800 becomes #FF8800; Color.parseColor
            // throws IllegalArgumentException for a value it cannot parse.
            textDownload.setTextColor(Color.parseColor("#" + adData.getBtnTextColor()));
            GradientDrawable bg = createBtnShape(adData.getBtnBgColor());
            // setBackground exists from API 16; older versions use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                textDownload.setBackground(bg);
            } else {
                textDownload.setBackgroundDrawable(bg);
            }

            String logo = adData.getLog();
            if (!TextUtils.isEmpty(logo)) {
                Glide.with(SplashActivity.this).load(logo).into(imageAdlogo);
            }

            // Only an ImageProgress gets the countdown ring; a plain TextView in the layout gets
            // neither the ring nor the auto-close timer.
            if (textCounterRight instanceof ImageProgress) {
                if (autoClose) {
                    startCounter();
                }
                ((ImageProgress) textCounterRight).startTimer(adData.getCloseTime(), new ImageProgress.AnimCallBack() {
                    @Override
                    public void time(long playTime) {
                        // Seconds left, rounded down by integer division: a close time of 5 and
                        // playTime of 2300 ms gives 5 - 2 = 3.
                        long delta = adData.getCloseTime() - (playTime / 1000);
                        textCounterRight.setText(String.valueOf(delta));
                    }

                    @Override
                    public void animEnd() {
                        textCounterRight.setVisibility(View.GONE);
                        imageTiaoguo.setVisibility(View.VISIBLE);
                    }
                });
            }
        } else {
            // Without ad data there is nothing to count down, so skipping is allowed at once.
            textCounterRight.setVisibility(View.GONE);
            imageTiaoguo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Builds a filled rounded background from a color given without #; the 40 dp radius is 120 px
     * at density 3.
     */
    private GradientDrawable createBtnShape(String bg) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#" + bg));
        float density = getResources().getDisplayMetrics().density;
        drawable.setCornerRadius(40f * density);
        return drawable;
    }

    /**
     * Flips the saved setting and icon. The volume is set from the old value, so sound that was on
     * is muted to 0 and sound that was off goes to full volume.
     */
    private void changeSound() {
        boolean open = sp.getBoolean("open", true);
        if (open) {
            sp.edit().putBoolean("open", false).apply();
            imageSound.setImageResource(R.mipmap.icon_sound_close);
            isSoundOpen = false;
        } else {
            sp.edit().putBoolean("open", true).apply();
            imageSound.setImageResource(R.mipmap.icon_sound_open);
            isSoundOpen = true;
        }


        if (mediaPlayer != null) {
            if (open) {
                mediaPlayer.setVolume(0f, 0f);
            } else {
                mediaPlayer.setVolume(1f, 1f);
            }
        }
    }

    private void initViews() {
        textDownload = findViewById(R.id.text_download);
        imageSound = findViewById(R.id.image_sound);
        textADName = findViewById(R.id.text_adname);
        textADCount = findViewById(R.id.text_adcount);
        imageAdlogo = findViewById(R.id.image_adlogo);
        layoutAdDetail = findViewById(R.id.layout_ad_detail);
        progressBar = findViewById(R.id.progressbar_video);
        videoView = findViewById(R.id.videoview);
        textCounterRight = findViewById(R.id.text_counter_right);
        imageTiaoguo = findViewById(R.id.image_tiaoguo);
    }

    private int elapsedSeconds = 0;

    /**
     * Closes the screen after the ad's video time in seconds, or its close time when the video
     * time is 0. Ticks start after one second and repeat every second; with a video time of 15 the
     * counter reaches 16 at about 16 s, passes the check and finishes. The work is posted to the
     * UI thread because finish and the counter are used there.
     */
    private void startCounter() {
        elapsedSeconds = 0;
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        elapsedSeconds++;
                        int videoTime = adData.getVideoTime();
                        if (videoTime == 0) videoTime = adData.getCloseTime();
                        if (elapsedSeconds > videoTime) {
                            timer.cancel();
                            finish();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Puts the seconds into the {s1} placeholder: a text1 of Wait {s1}s with 5 gives Wait 5s. An
     * empty text1 falls back to a built-in sentence.
     */
    private String getLeftText(String countNumStr) {
        String text1 = adData.getText1();
        if (TextUtils.isEmpty(text1)) {
            return "奖励将于" + countNumStr + "秒后发放";
        }
        return text1.replace("{s1}", countNumStr);
    }

    /**
     * Resumes playback only after a pause at a position above 0; a position of 0 skips the seek
     * and restart.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null && isPause) {
            if (pausePosition > 0) {
                videoView.seekTo(pausePosition);
                videoView.start();
            }
        }
        if (isPause) {
            isPause = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before pausing so onResume knows to restore the saved position.
        isPause = true;
        if (videoView != null) {
            videoView.pause();
            pausePosition = videoView.getCurrentPosition();
        }

    }


    // 禁止返回
    @Override
    public void onBackPressed() {
    }

    /**
     * Dispatches by view id: both download buttons and the video run clickAd, the close and skip
     * images return the success result, and the sound image toggles audio.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_download || id == R.id.text_download2) {
            clickAd();
        } else if (id == R.id.image_close || id == R.id.image_tiaoguo) {
            Intent result = new Intent();
            result.putExtra("success", 1);
            setResult(Activity.RESULT_OK, result);
            finish();
        } else if (id == R.id.image_sound) {
            changeSound();
        } else if (id == R.id.videoview) {
            clickAd();
        }
    }

    /**
     * An apk ad goes through the storage permission check before downloading; any other type opens
     * the ad's download page.
     */
    private void clickAd() {
        if (adData.getDownloadType().equals("apk")) {
            checkPermission();
        } else {
            jumpWeb();
        }
    }

    /**
     * Sends a VIEW intent for the download page URL, so the system picks an app such as a browser
     * to open it.
     */
    private void jumpWeb() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(adData.getDownloadPage()));
        startActivity(intent);
    }

    /**
     * Does nothing while a download is flagged. Unlike DownLoadService.download it passes the logo
     * as the icon, then loads the logo as a bitmap and hands it to the running service as the
     * notification's large icon; if the service instance does not exist yet, the bitmap is
     * dropped.
     */
    private void goDownload() {
        if (DownLoadService.isDownloading) {
            return;
        }
        if (adData != null && !TextUtils.isEmpty(adData.getApk())) {
            Intent intent = new Intent(this, DownLoadService.class);
            intent.setAction(DownLoadService.ACTION_DOWNLOAD_APK);
            intent.putExtra("apk", adData.getApk());
            intent.putExtra("title", adData.getTitle());
            intent.putExtra("icon", adData.getLog());
            startService(intent);

            String icon = adData.getLog();
            if (!TextUtils.isEmpty(icon)) {
                Glide.with(SplashActivity.this)
                        .asBitmap()
                        .load(icon)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (DownLoadService.instance != null) {
                                    DownLoadService.instance.setLargeIcon(resource);
                                }
                            }
                        });
            }


            Toast.makeText(this, "正在下载", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * On Android M and later the permission is asked for at runtime, and the answer arrives in
     * onRequestPermissionsResult with request code 200; earlier versions grant it at install, so
     * the download starts directly.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                return;
            } else {
                goDownload();
            }
        } else {
            goDownload();
        }
    }


    /**
     * Each granted entry for request code 200 starts the download. Only one permission is asked
     * for, so at most one call is made, and an interrupted request returns empty arrays and starts
     * nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 200:
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        goDownload();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the auto-close timer and the ring animation so neither one acts on views after the
        // activity is destroyed.
        if (timer != null) timer.cancel();
        if (textCounterRight instanceof ImageProgress) {
            ((ImageProgress) textCounterRight).cancelAnim();
        }
    }


}
