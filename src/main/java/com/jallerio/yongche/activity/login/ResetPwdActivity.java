/*
 * First step of a password reset. The user enters a phone number, asks the server to text a code
 * to it, then submits the phone number with the code for checking. Both requests reply through
 * onMsgResponse, which tells them apart by result type, and success there is "200". After
 * verification, the phone and code go to ResetPwd2Activity and this screen closes. A 60-second
 * timer keeps the get-code button disabled after each send.
 */
package com.jallerio.yongche.activity.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.params.GetVerCodeParams;
import com.jallerio.yongche.bean.params.VerifyCodeParams;
import com.jallerio.yongche.bean.result.GetCodeResult;
import com.jallerio.yongche.bean.result.VerifyCodeResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.Locale;

/** 重设密码
 */
public class ResetPwdActivity extends BaseActivity {

    private EditText mEtUserName;
    private EditText mEtVerifyCode;
    private Button mBtnGetcode;
    private Button mBtnNext;

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_resetpwd);
    }

    @Override
    protected void initView() {
        super.initView();
        mEtUserName = (EditText) findViewById(R.id.edt_username);
        mEtVerifyCode = (EditText) findViewById(R.id.edt_verifycode);
        mBtnGetcode = (Button) findViewById(R.id.btn_getcode);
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
        switch (v.getId()) {
            case R.id.btn_getcode:
                getVerCode();
                break;
            case R.id.btn_next_step:
                verifyCode();
                break;
        }
    }
    /** 验证验证码*/
    private void verifyCode() {
        // Fields are trimmed before the check, so input of only spaces counts as empty and stops
        // here.
        String username = mEtUserName.getText().toString().trim();
        String verify = mEtVerifyCode.getText().toString().trim();
        if(TextUtils.isEmpty(username) || TextUtils.isEmpty(verify)){
            ToastUtil.showShort(this, "请输入手机号和验证码");
            return;
        }
        VerifyCodeParams params = new VerifyCodeParams();
        // The fields are read again rather than reusing username and verify, but the values are
        // the same trimmed text.
        params.phone = mEtUserName.getText().toString().trim();
        params.passCode = mEtVerifyCode.getText().toString().trim();
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.VERCODE,
                new VerifyCodeResult(), params, mUserCallBack ,myProgressDialog);
    }
    /** 获取验证码 */
    private void getVerCode(){
        if(TextUtils.isEmpty(mEtUserName.getText().toString().trim())){
            ToastUtil.showShort(this, "请输入手机号");
            return;
        }
        GetVerCodeParams params = new GetVerCodeParams();
        params.phone = mEtUserName.getText().toString().trim();

        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SENDMSG,
                new GetCodeResult(), params, mUserCallBack ,myProgressDialog);
    }

    @Override
    public void onMsgResponse(final Object obj) {
        super.onMsgResponse(obj);
        // Both replies count "200" as success, unlike the "0" checked by the other login screens.
        if(obj instanceof GetCodeResult){//验证码
            GetCodeResult result = (GetCodeResult) obj;
            if(result.result.equals("200")){
                getVerCodeSuccess();
            }else{
                ToastUtil.showLong(this,result.message);
            }
        }else if(obj instanceof VerifyCodeResult){//修改密码 验证码验证
            VerifyCodeResult result = (VerifyCodeResult) obj;
            if(result.result.equals("200")){
               verifyCodeSuccess();
            }else{
                ToastUtil.showLong(this,result.message);
            }
        }
    }
    /** 修改密码验证成功*/
    private void verifyCodeSuccess() {
        Intent i = new Intent(this, ResetPwd2Activity.class);
        // verify_code travels along with phone_num, but ResetPwd2Activity reads only phone_num.
        i.putExtra("phone_num", mEtUserName.getText().toString().trim());
        i.putExtra("verify_code", mEtVerifyCode.getText().toString().trim());
        startActivity(i);
        finish();
    }

    /**
     * Counts 60 seconds in 1-second ticks. Each tick shows whole seconds left, so 42700 ms
     * remaining shows 42. onFinish re-enables the button so that a new code can be requested.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The null check keeps a tick from touching the button if the views were never bound.
            if (mBtnGetcode != null) {
                mBtnGetcode.setText(String.format(Locale.CHINA, "已发送(%d秒)", millisUntilFinished / 1000));
            }
        }
        @Override
        public void onFinish() {
            if (mBtnGetcode != null) {
                mBtnGetcode.setText("重新获取验证码");
                mBtnGetcode.setEnabled(true);
            }
        }
    };
    /** 获取验证码成功*/
    private void getVerCodeSuccess() {
        // The button is disabled first so that another tap cannot request a second code during the
        // countdown. The label reads 60 until the first tick replaces it.
        mBtnGetcode.setEnabled(false);
        mBtnGetcode.setText( String.format(Locale.CHINA, "已发送%d秒", 60));
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating a destroyed screen. Setting the field to
        // null means a later pass through this method skips the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
