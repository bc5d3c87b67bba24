/*
 * Shows a fixed layout in an activity whose window asks the system to dismiss a non-secure
 * keyguard while it is visible.
 */
package com.telbedor.wallpaper.ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telbedor.wallpaper.R;

public class EmptyActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

}
