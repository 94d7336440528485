/*
 * Shows a fixed layout titled "故障等级" and loads no data; open it with startHitchRankActivity.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;

public class HitchRankActivity extends BaseActivity{

    public static void startHitchRankActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HitchRankActivity.class));
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_hitch_rank);
    }

    @Override
    protected void initView() {
        initTitle("故障等级");

    }
}
