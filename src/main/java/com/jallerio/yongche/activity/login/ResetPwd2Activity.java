/*
 * Second step of a password reset. It takes the phone number passed in as phone_num and asks for
 * the new password twice. It posts the password to RESET_PASSWORD and, on success, opens
 * LoginActivity and closes itself.
 */
package com.jallerio.yongche.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.params.ResetPwdParams;
import com.jallerio.yongche.bean.result.ResetPwdResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

/** 重设密码 2
 */
public class ResetPwd2Activity extends BaseActivity {


    private EditText mResetPwd;
    private EditText mResetPwd2;
    private Button mBtnNext;

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_reset_pwd2);
    }

    @Override
    protected void initView() {
        // Without a bundle, or with an empty phone_num, there is no account to reset, so the
        // screen closes before any view is bound.
        if(baseBundle == null) {
            finish();
            return;
        }
        if(TextUtils.isEmpty(baseBundle.getString("phone_num"))) {
            finish();
            return;
        }
        super.initView();
        mResetPwd = (EditText) findViewById(R.id.edt_new_pwd);
        mResetPwd2 = (EditText) findViewById(R.id.edt_newPwd2);
        mBtnNext = (Button) findViewById(R.id.btn_next_step);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnNext.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.btn_next_step) {
            resetPwd();
        }
    }
    /** 重置密码 */
    private void resetPwd(){
        String phone = baseBundle.getString("phone_num");
        String pwd = mResetPwd.getText().toString();
        String pwd2 = mResetPwd2.getText().toString();

        // Both fields are checked untrimmed, so a password made only of spaces passes this check
        // and is sent exactly as typed.
        if(TextUtils.isEmpty(pwd) || TextUtils.isEmpty(pwd2)) {
            ToastUtil.showShort(this,"请输入密码");
            return;
        }
        if(!pwd.equals(pwd2)) {
            ToastUtil.showShort(this,"密码不一致");
            return;
        }
        // Both entries go to the server. Once the equality check has passed, pwd and pass carry
        // the same text.
        ResetPwdParams params = new ResetPwdParams();
        params.no = phone;
        params.pwd = pwd;
        params.pass = pwd2;

        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.RESET_PASSWORD,
                new ResetPwdResult(), params, mUserCallBack, myProgressDialog);
    }
    @Override
    public void onMsgResponse(final Object obj) {
        super.onMsgResponse(obj);
        if(obj instanceof ResetPwdResult){
            ResetPwdResult result = (ResetPwdResult) obj;
            // Comparing from the literal side avoids a NullPointerException when result is null.
            // Success here is "0".
            if("0".equals(result.result)){
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }else{
                ToastUtil.showShort(this,result.message);
            }
        }
    }
}
