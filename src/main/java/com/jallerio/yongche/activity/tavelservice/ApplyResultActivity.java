/*
 * Shows the outcome of an application. It reads the boolean "apply_result" from `baseBundle`,
 * picks the success icon and text or the failure ones, and closes when the back text is tapped.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;

public class ApplyResultActivity extends BaseActivity {
    private ImageView mResultImage;
    private TextView mResultText;
    private TextView mBack;

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_apply_result);
    }

    @Override
    protected void initView() {
        // Defaults to failure: a null bundle, or a bundle without the key (`getBoolean` returns
        // false), shows the failed icon and text.
        boolean isSuccess = false;
        if (null != baseBundle) {
            isSuccess = baseBundle.getBoolean("apply_result");
        }
        mBack = (TextView) findViewById(R.id.tv_back);
        mResultImage = (ImageView) findViewById(R.id.iv_apply_result);
        mResultText = (TextView) findViewById(R.id.tv_apply_result);
        mResultImage.setImageResource(isSuccess ? R.mipmap.icon_agree : R.mipmap.icon_close);
        mResultText.setText(getString(isSuccess ? R.string.apply_success : R.string.apply_failed));
    }

    @Override
    protected void initListener() {
        // The activity itself is the listener, so taps reach `onClick` below, which dispatches on
        // the view id.
        mBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
