/*
 * Takes the file path from the intent extra "path", which startSelf puts there and onCreate reads
 * back, and plays it on a VideoView built in code.
 */
package com.telbedor.wallpaper.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * The detail page of a local video: plays the file full screen, looping.
 */
public class DetailActivity extends Activity {

    public static void startSelf(Context context, String path) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // Looping is set on the player once it is prepared, and this listener is set before the
        // path so it is in place then.
        videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
    }
}
