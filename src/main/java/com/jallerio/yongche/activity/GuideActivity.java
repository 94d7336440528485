/*
 * Shows a swipeable ViewPager of guide pages under a fully transparent status bar. Tapping the
 * tv_sure view opens MainTabAppActivity and finishes this screen, so Back does not lead back to
 * the guide.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.adapter.GuidePageAdapter;
import com.jallerio.yongche.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    ViewPager vp_guide;
    GuidePageAdapter guidePageAdapter;

    public static void startGuideActivity(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so the transparent, light-icon status bar is in place ahead
        // of the base class setup.
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(this, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initView() {
        vp_guide = (ViewPager) findViewById(R.id.vp_guide);
    }


    @Override
    protected void initAdapter() {
        // The activity is passed twice, as context and as a second argument, to the page adapter.
        guidePageAdapter = new GuidePageAdapter(this, this);
        vp_guide.setAdapter(guidePageAdapter);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sure:
                Intent intent = new Intent();
                intent.setClass(this, MainTabAppActivity.class);
                startActivity(intent);
                // Finishing removes the guide from the back stack once the main screen has
                // started.
                finish();
                break;


        }
    }
}
