/*
 * Shows four permissions (read/write storage, ringtone changing, overlay window and notification
 * access) as switch rows split into a granted list and a missing list, and lets the user request
 * the missing ones. onCreate binds the views in init and then builds both lists with updateUI,
 * which asks PermissionManager for each permission's state. Turning on any missing row's switch
 * calls PermissionManager.requestEssential. Results arrive through onActivityResult or
 * onRequestPermissionsResult; both forward them to PermissionManager and, 500 ms later, rebuild
 * the lists and close the screen once checkEssential passes.
 */
package com.telbedor.wallpaper.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.telbedor.wallpaper.R;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Row containers, section headers and count labels for the granted ("on") and missing ("off")
     * lists; set once in init and reused by every updateUI call.
     */
    private LinearLayout layoutOffContent;
    private LinearLayout layoutOnContent;
    private View layoutOn;
    private View layoutOff;
    private TextView textOnCount;
    private TextView textOffCount;

    /**
     * A null context is ignored rather than throwing.
     */
    public static void startSelf(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        // Starting an activity from a non-Activity context such as a service or application
        // context needs FLAG_ACTIVITY_NEW_TASK, or Android throws at startActivity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        init();
        updateUI();
    }

    /**
     * Must run before updateUI, which relies on every field assigned here.
     */
    private void init() {
        // Sizes the placeholder view to the system status bar height so the content starts below
        // it.
        findViewById(R.id.status_bar).getLayoutParams().height = getStatusBarHeight(this);
        layoutOffContent = findViewById(R.id.layout_off_content);
        layoutOnContent = findViewById(R.id.layout_on_content);
        layoutOn = findViewById(R.id.layout_on);
        layoutOff = findViewById(R.id.layout_off);
        textOnCount = findViewById(R.id.text_on_count);
        textOffCount = findViewById(R.id.text_off_count);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Can be called repeatedly, so it clears both containers first; otherwise each refresh would
     * append duplicate rows. Each permission adds exactly one row to one list and bumps that
     * list's counter.
     */
    private void updateUI() {
        layoutOnContent.removeAllViews();
        layoutOffContent.removeAllViews();
        int onCount = 0;
        int offCount = 0;

        if (PermissionManager.getInstance().isSdcardEnabled(this)) {
            // Granted rows get a no-op listener because addItem disables their switch.
            addItem(layoutOnContent, "读写权限", R.mipmap.icon_auto_launch, true, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            onCount++;
        } else {
            // Switching this row on requests the whole essential set, not just this permission;
            // the row is only moved to the granted list when updateUI runs again after a result.
            addItem(layoutOffContent, "读写权限", R.mipmap.icon_auto_launch, false, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        PermissionManager.getInstance().requestEssential(PermissionActivity.this);
                    }
                }
            });
            offCount++;
        }


        if (PermissionManager.getInstance().isPhoneEnabled(this)) {
            addItem(layoutOnContent, "允许修改手机铃声", R.mipmap.icon_ling, true, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            onCount++;
        } else {
            addItem(layoutOffContent, "允许修改手机铃声", R.mipmap.icon_ling, false, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        PermissionManager.getInstance().requestEssential(PermissionActivity.this);
                    }
                }
            });
            offCount++;
        }

        if (PermissionManager.getInstance().isFloatEnabled(this)) {
            addItem(layoutOnContent, "打开【悬浮窗】权限", R.mipmap.icon_float, true, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            onCount++;
        } else {
            addItem(layoutOffContent, "打开【悬浮窗】权限", R.mipmap.icon_float, false, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        PermissionManager.getInstance().requestEssential(PermissionActivity.this);
                    }
                }
            });
            offCount++;
        }

        if (PermissionManager.getInstance().isNotificationEnabled(this)) {
            addItem(layoutOnContent, "打开【允许通知】权限", R.mipmap.icon_notify, true, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                }
            });
            onCount++;
        } else {
            addItem(layoutOffContent, "打开【允许通知】权限", R.mipmap.icon_notify, false, new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        PermissionManager.getInstance().requestEssential(PermissionActivity.this);
                    }
                }
            });
            offCount++;
        }


        // An empty section is hidden entirely. Example: storage and notifications granted, overlay
        // and ringtone missing gives onCount 2 and offCount 2, so both headers show "2"; with all
        // four granted the off section disappears.
        if (onCount == 0) {
            layoutOn.setVisibility(View.GONE);
        } else {
            textOnCount.setText(String.valueOf(onCount));
            layoutOn.setVisibility(View.VISIBLE);
        }

        if (offCount == 0) {
            layoutOff.setVisibility(View.GONE);
        } else {
            textOffCount.setText(String.valueOf(offCount));
            layoutOff.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates with attachToRoot false so the container's layout params apply, then adds the row
     * explicitly.
     */
    private void addItem(LinearLayout layout, String title, int iconDraw, boolean checked, CompoundButton.OnCheckedChangeListener checkListener) {
        View view = getLayoutInflater().inflate(R.layout.item_permission, layout, false);
        ((TextView) view.findViewById(R.id.text_title)).setText(title);
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(iconDraw);
        Switch switchView = view.findViewById(R.id.switch_view);
        switchView.setChecked(checked);
        // A granted permission cannot be switched off from this screen.
        if (checked) {
            switchView.setEnabled(false);
        }
        // The listener is set after setChecked, so the initial state does not fire it.
        switchView.setOnCheckedChangeListener(checkListener);
        layout.addView(view);
    }

    /**
     * Looks the height up by resource name in the android package; if it is not found the id is 0
     * and the method returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The View parameter matches the signature of a layout onClick handler; it requests the same
     * essential set as the switches.
     */
    public void getPermission(View view) {
        PermissionManager.getInstance().requestEssential(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Handler binds to the calling thread's looper, here the main thread, so the delayed
        // UI rebuild is safe to touch views. PermissionManager receives the result immediately,
        // before this delayed re-check runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUI();
                if (PermissionManager.getInstance().checkEssential(PermissionActivity.this)) {
                    finish();
                }
            }
        }, 500);
        // Forwarded after the delayed task is posted, but still before that task executes.
        PermissionManager.getInstance().onActivityResult(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same 500 ms refresh-and-close logic as onActivityResult, for runtime permission dialogs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                updateUI();
                if (PermissionManager.getInstance().checkEssential(PermissionActivity.this)) {
                    finish();
                }
            }
        }, 500);
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
