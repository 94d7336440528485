/*
 * Shows a splash layout, makes sure five location, phone-state and storage permissions are
 * granted, then after a fixed delay opens either the guide screen on first launch or the main tab
 * screen. onCreate calls checkPermission, and if everything is already granted it goes straight to
 * gotoActivity. Otherwise a runtime request is issued, and gotoActivity runs only from
 * onRequestPermissionsResult once every permission comes back granted. The timer field is shared
 * between scheduling and onDestroy, which cancels any navigation still pending.
 */
package com.jallerio.yongche.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.utils.SharePreferenceUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    /**
     * Kept so onDestroy can cancel a navigation that is scheduled but has not run yet; null until
     * gotoActivity is called.
     */
    private Timer timer;

    /**
     * Delay in milliseconds before navigating, passed to Timer.schedule.
     */
    private static final int DELAY_TIME = 1500;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A false return means a permission request is already in flight, so navigation is left to
        // onRequestPermissionsResult.
        if (checkPermission()) {
            gotoActivity();
        }
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_splash);
    }

    private void gotoActivity() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            // Runs on the Timer's own background thread, 1500 ms after scheduling.
            @Override
            public void run() {
                // The flag defaults to true when it was never stored, so a fresh install sees the
                // guide once. It is written false right after the guide is launched, so later
                // starts go to MainTabAppActivity.
                boolean isFirst = SharePreferenceUtils.getBoolean(SplashActivity.this, "isFirst", true);
                if (isFirst) {
                    GuideActivity.startGuideActivity(SplashActivity.this);
                    SharePreferenceUtils.putBoolean(SplashActivity.this, "isFirst", false);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(SplashActivity.this, MainTabAppActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        timer.schedule(timerTask, DELAY_TIME);
    }

    //申请权限
    public boolean checkPermission() {
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,

                Manifest.permission.READ_PHONE_STATE,

                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        boolean isGranted = true;

        // Below Android 6.0 permissions are granted at install time, so nothing is checked and
        // true is returned.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

            for (String str : permissions) {
                // There is no break, so every permission is checked and the log shows the combined
                // result.
                if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                    isGranted = false;
                }
            }
            Log.i("cbs", "isGranted == " + isGranted);

            if (!isGranted) {
                // Uses request code 102. The result handler below never reads the code, so any
                // permission result reaching this activity is treated as the answer to this
                // request.
                this.requestPermissions(
                        permissions,
                        102);
            }
        }
        return isGranted;
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        boolean granted = true;
        // Stops at the first denied entry. If both arrays are empty, as when the request is
        // interrupted, granted stays true and navigation goes ahead.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                //判断是否勾选禁止后不再询问
                shouldShowRequestPermissionRationale(permissions[i]);
                granted = false;
                break;
            }
        }
        // A single denial is enough to show the toast and close the splash instead of continuing.
        if (!granted) {
            ToastUtil.showShort(this, "请允许程序必要权限");
            finish();
        } else {
            gotoActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer.cancel drops the pending task, so a destroyed splash does not start another
        // screen. Clearing the field makes a repeated call skip this block.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
