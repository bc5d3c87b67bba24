/*
 * Plays a rewarded video ad described by an AdData intent extra. It counts down until the skip
 * control appears, and shows a second countdown of the playback time left. onCreate restores the
 * saved mute setting and has Glide download the video to a file. Once the video is prepared, it
 * starts playback and a Timer that ticks every 500 ms, and each tick updates the views on the UI
 * thread. onPause and onResume save and restore the playback position and restart the counter. The
 * download buttons either open a web page or, for an "apk" ad, start DownLoadService after the
 * storage permission check, and closing returns RESULT_OK with "success" set to 1.
 */
package com.telbedor.ad;

import android.Manifest;
import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class ADVideoActivity extends Activity {
    AdData adData;
    View layoutAdDetail, layoutAdDetail2;
    TextView textDownload, textDownload2;
    TextView textCounter, textCounterRight;
    ImageView imageTiaoguo, imageSound;
    VideoView videoView;
    SharedPreferences sp;
    /**
     * Mirrors the "open" key in the "sound" preferences. It is read in onCreate and flipped by
     * changeSound.
     */
    boolean isSoundOpen = true;
    /**
     * Stays null until the video is prepared, so changeSound only sets the volume once playback
     * exists.
     */
    MediaPlayer mediaPlayer;

    private Timer timer;
    /**
     * Set in onPause and cleared in onResume. While it is true, the counter tick cancels the timer
     * instead of updating the views.
     */
    private boolean isPause = false;
    /**
     * Playback position in milliseconds, captured in onPause after pausing so onResume can seek
     * back to it.
     */
    private int pausePosition;
    TextView textName, textADName, textADCount, textAdDesc, textAdcount2;
    ImageView imageAdlogo, imageAdlogo2;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advideo);
        initViews();
        // The key "open" defaults to true here and in changeSound, so sound is on until the user
        // mutes it once.
        sp = getSharedPreferences("sound", MODE_PRIVATE);
        isSoundOpen = sp.getBoolean("open", true);
        if (isSoundOpen) {
            imageSound.setImageResource(R.mipmap.icon_sound_open);
        } else {
            imageSound.setImageResource(R.mipmap.icon_sound_close);
        }
        // When playback ends, the first detail panel is hidden and the second one is shown in its
        // place.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (layoutAdDetail2 != null) {
                    layoutAdDetail2.setVisibility(View.VISIBLE);
                }
                if (layoutAdDetail != null) {
                    layoutAdDetail.setVisibility(View.GONE);
                }
            }
        });


        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("adData");
        // If the extra is missing or of another type, adData keeps its null default.
        if (extra != null && extra instanceof AdData) {
            adData = (AdData) extra;
        }
        String video = adData.getVideo();
        if (!TextUtils.isEmpty(video)) {

            // downloadOnly saves the video as a file, so playback reads a local path rather than
            // streaming the URL.
            Glide.with(this).downloadOnly().load(video).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    Log.i("glidedownload", "file = " + resource);
                    progressBar.setVisibility(View.GONE);
                    videoView.setVideoPath(resource.getAbsolutePath());
                    // The listener is set right after setVideoPath and fires when preparation
                    // finishes, which is when the duration becomes known.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            ADVideoActivity.this.mediaPlayer = mediaPlayer;
                            // The duration is passed in whole seconds, so 15500 ms gives 15.
                            if (textCounterRight instanceof ImageProgress) {
                                ((ImageProgress) textCounterRight).startTimer(mediaPlayer.getDuration() / 1000);
                            }
                            videoView.start();
                            // The counter starts once the duration is known; a tick before would
                            // read the video as ended and stop the counter.
                            startCounter();
                            // Volume belongs to each MediaPlayer, so the saved mute choice is
                            // applied again to the newly prepared player.
                            if (!isSoundOpen) {
                                ADVideoActivity.this.mediaPlayer.setVolume(0, 0);
                            } else {
                                ADVideoActivity.this.mediaPlayer.setVolume(1, 1);
                            }
                        }
                    });
                    videoView.getDuration();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ADVideoActivity.this, "广告加载失败", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
        if (adData != null) {
            textName.setText(adData.getTitle());
            textADName.setText(adData.getTitle());
            textADCount.setText(adData.getInfo());
            textAdcount2.setText(adData.getNum() + "个评分");
            textAdDesc.setText(adData.getInfo());
            textDownload.setText(adData.getTextBtn1());
            textDownload2.setText(adData.getTextBtn2());

            // Color.parseColor needs hex digits after the "#", such as "FFFFFF" or "80FFFFFF", and
            // throws IllegalArgumentException on any other value.
            textDownload.setTextColor(Color.parseColor("#" + adData.getBtnTextColor()));
            textDownload2.setTextColor(Color.parseColor("#" + adData.getBtnTextColor()));
            // One drawable object is shared as the background of both buttons.
            GradientDrawable gradientDrawable = createBtnShape(adData.getBtnBgColor());
            // setBackground exists from API 16 on, and older devices fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                textDownload.setBackground(gradientDrawable);
                textDownload2.setBackground(gradientDrawable);
            } else {
                textDownload.setBackgroundDrawable(gradientDrawable);
                textDownload2.setBackgroundDrawable(gradientDrawable);
            }

            String log = adData.getLog();
            if (!TextUtils.isEmpty(log)) {
                Glide.with(this).load(log).into(imageAdlogo);
                Glide.with(this).load(log).into(imageAdlogo2);
            }
        }


    }

    /**
     * Builds a rounded, filled button background. The 40dp radius is converted to pixels, so at
     * density 3.0 it becomes 120px.
     */
    private GradientDrawable createBtnShape(String bgColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#" + bgColor));
        gradientDrawable.setCornerRadius(40f * getResources().getDisplayMetrics().density);
        return gradientDrawable;
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键，只能通过关闭/跳过按钮退出
    }

    /**
     * The current state is read from preferences rather than the field, then flipped and saved
     * together with the icon and the field. The old value "open" picks the volume: true mutes the
     * player, false restores full volume.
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
                mediaPlayer.setVolume(0, 0);
            } else {
                mediaPlayer.setVolume(1, 1);
            }
        }
    }

    private void initViews() {
        textDownload = findViewById(R.id.text_download);
        textDownload2 = findViewById(R.id.text_download2);
        imageTiaoguo = findViewById(R.id.image_tiaoguo);
        imageSound = findViewById(R.id.image_sound);

        textName = findViewById(R.id.text_name);
        textADName = findViewById(R.id.text_adname);
        textADCount = findViewById(R.id.text_adcount);
        imageAdlogo = findViewById(R.id.image_adlogo);

        textAdDesc = findViewById(R.id.text_addesc);
        textAdcount2 = findViewById(R.id.text_adcount2);
        imageAdlogo2 = findViewById(R.id.image_adlogo2);

        layoutAdDetail = findViewById(R.id.layout_ad_detail);
        layoutAdDetail2 = findViewById(R.id.layout_ad_detail2);

        progressBar = findViewById(R.id.progressbar_video);
        videoView = findViewById(R.id.videoview);
        textCounter = findViewById(R.id.text_counter);
        textCounterRight = findViewById(R.id.text_counter_right);
    }

    /**
     * A cancelled Timer cannot accept new tasks, so any old timer is cancelled and replaced. This
     * also stops two timers ticking at once after a resume. The first tick runs after 500 ms and
     * repeats every 500 ms.
     */
    private void startCounter() {
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, and views may only be touched
                // on the UI thread.
                ADVideoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoView != null && !isPause) {
                            int duration = videoView.getDuration();//毫秒
                            int current = videoView.getCurrentPosition();
                            int leftMillis = duration - current;
                            // Example: with a closeTime of 5 and a current position of 2300 ms,
                            // leftClose is 2700 and the text shows "2". At 4100 ms it is 900, so
                            // the skip text and skip image are shown.
                            int leftClose = adData.getCloseTime() * 1000 - current;

                            if (leftClose > 1000) {
                                textCounter.setText(getLeftText(String.valueOf(leftClose / 1000)));
                                textCounter.setVisibility(View.VISIBLE);
                            } else {
                                textCounter.setText(adData.getText2());
                                textCounter.setVisibility(View.VISIBLE);
                                imageTiaoguo.setVisibility(View.VISIBLE);
                            }
                            // Example: with a duration of 15000 and a position of 14200,
                            // leftMillis is 800. The timer then stops, and the right counter and
                            // the sound toggle are hidden.
                            if (leftMillis > 1000) {
                                textCounterRight.setText(String.valueOf(leftMillis / 1000));
                                textCounterRight.setVisibility(View.VISIBLE);
                                imageSound.setVisibility(View.VISIBLE);
                            } else {
                                timer.cancel();
                                textCounterRight.setVisibility(View.GONE);
                                imageSound.setVisibility(View.GONE);
                            }
                        } else {
                            // Once paused, this tick stops the timer for good, and onResume later
                            // creates a new one through startCounter.
                            timer.cancel();
                            textCounterRight.setVisibility(View.GONE);
                            imageSound.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, 500, 500);
    }

    // text1 中的 {s1} 替换为剩余秒数
    private String getLeftText(String time) {
        // An empty text1 falls back to a fixed sentence. Otherwise every "{s1}" is replaced, so
        // "wait {s1}s" with "3" becomes "wait 3s".
        String text1 = adData.getText1();
        if (TextUtils.isEmpty(text1)) {
            return "奖励将于" + time + "秒后发放";
        } else {
            return text1.replace("{s1}", time);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            // On the first resume isPause is still false, so nothing is restarted. A position of
            // 0, as when paused before preparation, skips the seek and start.
            if (isPause) {
                if (pausePosition > 0) {
                    videoView.seekTo(pausePosition);
                    videoView.start();
                }
            }
        }
        if (isPause) {
            isPause = false;
            startCounter();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is set before the video pauses, so a pending counter tick sees the pause and
        // cancels the timer.
        isPause = true;
        if (videoView != null) {
            videoView.pause();
            pausePosition = videoView.getCurrentPosition();
        }


    }

    /**
     * Close and skip both report success with RESULT_OK. The sound button toggles mute.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_download || id == R.id.text_download2) {
            clickAd();
        } else if (id == R.id.image_close || id == R.id.image_tiaoguo) {
            Intent intent = new Intent();
            intent.putExtra("success", 1);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.image_sound) {
            changeSound();
        }
    }

    /**
     * Only the exact value "apk" leads to the APK download. Any other value opens downloadPage.
     */
    private void clickAd() {
        if (adData.getDownloadType().equals("apk")) {
            checkPermission();
        } else {
            jumpWeb();
        }
    }

    /**
     * ACTION_VIEW on the page URI lets the system choose an app, usually a browser, to open it.
     */
    private void jumpWeb() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(adData.getDownloadPage()));
        startActivity(intent);
    }

    private void goDownload() {
        // The static flag on the service stops a second tap from starting another download while
        // one is running.
        if (DownLoadService.isDownloading) {
            return;
        }
        if (adData != null && !TextUtils.isEmpty(adData.getApk())) {
            Intent service = new Intent(this, DownLoadService.class);
            service.setAction(DownLoadService.ACTION_DOWNLOAD_APK);
            service.putExtra("apk", adData.getApk());
            service.putExtra("title", adData.getTitle());
            service.putExtra("icon", adData.getLog());
            startService(service);

            String icon = adData.getLog();
            if (!TextUtils.isEmpty(icon)) {
                // The icon loads in parallel with the service start. If DownLoadService.instance
                // is still null when the bitmap arrives, the icon is not applied.
                Glide.with(this).asBitmap().load(icon).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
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
     * From Android 6.0 on, storage access needs a runtime grant. A missing grant is requested with
     * code 200, and the download then continues in onRequestPermissionsResult.
     */
    private void checkPermission() {
        int permissionCheck;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                return;
            } else {
                goDownload();
            }
        } else {
            goDownload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted entry calls goDownload. Only one permission is requested, and the
        // isDownloading guard blocks repeat starts.
        if (requestCode == 200) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    goDownload();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here stops later ticks from posting updates to a destroyed
        // activity.
        if (timer != null) {
            timer.cancel();
        }
        if (textCounterRight instanceof ImageProgress) {
            ((ImageProgress) textCounterRight).cancelAnim();
        }
    }
}
