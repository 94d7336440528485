/*
 * Shows the static about-us screen. setContent supplies the layout and onCreate sets the title
 * after the base setup runs. MainTabMyActivity opens it through startAboutActivity when its about
 * row is clicked.
 */
package com.jallerio.yongche.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;

/**
 * @description: 功能描述  关于我们
 */
public class AboutActivity extends BaseActivity {

    public static void startAboutActivity(Activity activity){
        activity.startActivity(new Intent(activity,AboutActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标题头部
        initTitle("关于我们");
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_about);
    }

}
