/*
 * Shows a rejection prompt for one account, identified by no, with a message supplied by the
 * caller. Confirming posts a rejection to DELETEPER and closes the screen once the server answers
 * "0". Cancelling just closes it. startRejectLoginActivity puts the two extras that initData reads
 * back.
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
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.params.RejectLoginParams;
import com.jallerio.yongche.bean.result.RejectLoginResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

/**  驳回登录界面
 */
public class RejectLoginActivity extends BaseActivity {

    TextView tv_sure;
    TextView tv_cancel;
    TextView tv_message;

    String no;
    String meesage;

    public static void startRejectLoginActivity(Activity activity, String no, String message){
        Intent intent = new Intent(activity, RejectLoginActivity.class);
        intent.putExtra("no", no);
        // initData reads this extra under the same "meesage" key, so both places must change
        // together.
        intent.putExtra("meesage", message);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_reject_login);
    }

    @Override
    protected void initView() {
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_message = (TextView) findViewById(R.id.tv_message);
    }

    @Override
    protected void initData() {
        no = getBundle().getString("no");
        meesage = getBundle().getString("meesage");
        // tv_message must already be bound by initView when this line runs.
        tv_message.setText(meesage);
    }

    @Override
    protected void initListener() {
        tv_sure.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_sure:
                RejectLoginParams params = new RejectLoginParams();
                // Sends the fixed status text together with the account number. The screen stays
                // open until the reply reaches onMsgResponse.
                params.status = "已驳回";
                params.no = no;
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.DELETEPER,
                        new RejectLoginResult(), params, mUserCallBack, null);
                break;

            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onMsgResponse(Object obj) {
        super.onMsgResponse(obj);
        if (obj instanceof RejectLoginResult){
            RejectLoginResult result = (RejectLoginResult) obj;
            // Only result "0" closes the screen. Any other code shows the server's message and
            // leaves the user free to retry or cancel.
            if (result.result.equals("0")){
                finish();
            }else {
                ToastUtil.showLong(this, result.message);
            }
        }
    }
}
