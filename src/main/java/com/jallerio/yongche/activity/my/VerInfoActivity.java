/*
 * Shows a version-info screen: it sets the title, fills a version label and an instruction text,
 * and calls Bugly's `Beta.checkUpgrade` when its data is set up. `startVerInfoActivity` is the
 * entry point and passes no extras.
 */
package com.jallerio.yongche.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.tencent.bugly.beta.Beta;

public class VerInfoActivity extends BaseActivity {

    public static void startVerInfoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, VerInfoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("版本信息");
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_ver_info_layout);
    }

    /**
     * The version label is always built from the literal "1.0", so it shows "V1.0" whatever the
     * installed build is.
     */
    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_ver_name)).setText(String.format("V%s", "1.0"));
        ((TextView) findViewById(R.id.tv_ver_instruct)).setText(R.string.ver_info);
    }

    @Override
    protected void initData() {
        Beta.checkUpgrade(true, false);

    }

    @Override
    public void onMsgResponse(Object event) {
        super.onMsgResponse(event);
    }
}
