/*
 * Shows the activity_auditing layout, whose tv_return view closes the screen. The setContent,
 * initView and initListener overrides supply the layout, find that view and attach this class as
 * its click listener.
 */
package com.jallerio.yongche.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;

public class AuditingActivity extends BaseActivity {
    TextView tv_return;

    /**
     * LoginActivity calls this when the login result is "1".
     */
    public static void startAuditingActivity(Activity activity){
        activity.startActivity(new Intent(activity,AuditingActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initTitle("");
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_auditing);
    }

    @Override
    protected void initView() {
        tv_return = findViewById(R.id.tv_return);
    }

    @Override
    protected void initListener() {
        tv_return.setOnClickListener(this);
    }

    /**
     * super.onClick runs first; tv_return is the only id handled here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_return:
                finish();
                break;

        }
    }
}
