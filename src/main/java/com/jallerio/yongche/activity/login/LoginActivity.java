/*
 * Logs a user in with a name and password and sends the user on according to the outcome. A
 * privacy dialog appears on each onStart until its confirm button records acceptance, while
 * declining closes every tracked Activity. The confirm button checks both fields and the agreement
 * tick, then posts a form request whose LoginResult comes back through onMsgResponse. Result "200"
 * stores the name and user info, resumes push, posts a login event, schedules a push alias and
 * opens the main tabs; "1" and "2" open the auditing and rejection screens, and any other result
 * shows the server message.
 */
package com.jallerio.yongche.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import cn.jpush.android.api.JPushInterface;

import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.activity.my.CompanyYszcActivity;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.event.EventMessage;
import com.jallerio.yongche.bean.params.LoginParams;
import com.jallerio.yongche.bean.result.LoginResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.jpush.ExampleUtil;
import com.jallerio.yongche.utils.SharePreferenceUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * Tapping anywhere in this container toggles the agreement tick.
     */
    RelativeLayout mrlContainer;
    TextView tv_sure;
    /**
     * Its visibility is the agreement state: VISIBLE means agreed, GONE means not, and each toggle
     * is saved under "user_xieyi_ispass".
     */
    ImageView mIvGreen;
    /**
     * Prefilled in initData from the stored "username" and "userpassword" values.
     */
    EditText edt_name,edt_pwd;
    TextView tv_sign;
    ImageView mIvResetPwdQ;
    TextView mTvResetPwd;
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Created in initData; setAlias does nothing while it is null.
     */
    private Handler mHandler;


    public static void startLoginActivity(Activity activity){
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setStatusBarFullTransparent();
        setAndroidNativeLightStatusBar(this, true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        mrlContainer = findViewById(R.id.rl_green_container);
        tv_sure = findViewById(R.id.tv_sure);
        mIvGreen = findViewById(R.id.iv_green);
        edt_name = findViewById(R.id.edt_name);
        edt_pwd = findViewById(R.id.edt_pwd);
        tv_sign = findViewById(R.id.tv_sign);
        mIvResetPwdQ = findViewById(R.id.iv_resetpwd_q);
        mTvResetPwd = findViewById(R.id.tv_resetpwd);
        // The stored value defaults to true, so on first launch the agreement already shows as
        // ticked.
        boolean init_green = SharePreferenceUtils.getBoolean(this, "user_xieyi_ispass", true);
        mIvGreen.setVisibility(init_green ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void initListener() {
        mrlContainer.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_sign.setOnClickListener(this);
        mIvResetPwdQ.setOnClickListener(this);
        mTvResetPwd.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        mHandler = new SetAliasHandler();
        edt_name.setText(SharePreferenceUtils.getString(this, "username",""));
        // A successful login clears "userpassword", so after one success only the name is normally
        // refilled.
        edt_pwd.setText(SharePreferenceUtils.getString(this, "userpassword",""));
    }

    /**
     * Runs on every start, so the dialog returns each time the screen comes back to the foreground
     * until it has been accepted.
     */
    @Override
    protected void onStart() {
        super.onStart();
        showYszcDialog();
    }

    private void showYszcDialog() {
        boolean isFirst = SharePreferenceUtils.getBoolean(this,"preferences_yszc_isfirst",true);
        if (isFirst){
            // Cancels a dialog left from an earlier onStart so that only one is ever shown.
            if (customDialog != null){
                customDialog.cancel();
            }
            customDialog = new AppCompatDialog(this);
            customDialog.setContentView(R.layout.dialog_yszc_layout);
            TextView tv_content = customDialog.findViewById(R.id.tv_yszc_content);
            if (tv_content != null){
                setSpanText(tv_content,getString(R.string.ysze_dialog_content));
            }
            Objects.requireNonNull(customDialog.getWindow()).setBackgroundDrawableResource(R.drawable.bg_white_radius);
            // Neither outside taps nor back dismiss the dialog, so the user must press one of its
            // two buttons.
            customDialog.setCanceledOnTouchOutside(false);
            customDialog.setCancelable(false);
            customDialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customDialog != null){
                        customDialog.cancel();
                        // The flag is saved only on acceptance, so until then the dialog shows
                        // again on the next start.
                        SharePreferenceUtils.putBoolean(getApplicationContext(),"preferences_yszc_isfirst",false);
                    }
                }
            });
            customDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customDialog != null){
                        customDialog.cancel();
                    }
                    // Declining closes every Activity the application tracks.
                    BaseApplication.getInstance().finishAllActivity();
                }
            });
            customDialog.show();
        }
    }

    /**
     * 设置部分文字样式为点击事件
     */
    private void setSpanText(TextView tv_content, String strSpan) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(strSpan);

        // The first and last occurrences of the four-character marker become the privacy-policy
        // and service-agreement links. With the marker at index 10 and 30, the spans cover 10 to
        // 14 and 30 to 34; with one occurrence both spans cover the same text, and the string must
        // contain the marker at least once.
        int yszcIndex = strSpan.indexOf("点击链接");
        int fwtkIndex = strSpan.lastIndexOf("点击链接");

        ClickableSpan yszcSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                CompanyYszcActivity.startCompanyYszcActivity(LoginActivity.this, 0,"隐私政策");
            }

        };

        ClickableSpan fwtkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NotNull View view) {
                CompanyYszcActivity.startCompanyYszcActivity(LoginActivity.this, 1,"服务协议");
            }

        };


        spannableBuilder.setSpan(yszcSpan, yszcIndex, yszcIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(fwtkSpan, fwtkIndex, fwtkIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(spannableBuilder);
        // LinkMovementMethod is what makes the ClickableSpans react to taps.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(spannableBuilder);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_sure:
                // Checks run in order (name, password, agreement tick); the first failure shows a
                // toast and returns before any request is sent.
                if (StringUtils.isStrEmpty(edt_name.getText().toString())){
                    ToastUtil.showShort(this,"请先输入用户名");
                    return;
                }

                if (StringUtils.isStrEmpty(edt_pwd.getText().toString())){
                    ToastUtil.showShort(this,"请先输入密码");
                    return;
                }

                // A hidden tick means the user has not agreed, so login is blocked.
                if (mIvGreen.getVisibility() == View.GONE){
                    ToastUtil.showShort(this,"请勾选下方同意政策或条款");
                    return;
                }


                reflashLogin();


                break;
            case R.id.tv_sign:
                SignActivity.startSignActivity(this);
                break;
            case R.id.tv_resetpwd:
                startActivity(new Intent(this, ResetPwdActivity.class));
                break;
            case R.id.tv_yszc:
                CompanyYszcActivity.startCompanyYszcActivity(this,0,"隐私政策");
                break;
            case R.id.tv_fwtk:
                CompanyYszcActivity.startCompanyYszcActivity(this,1,"服务协议");
                break;
            // Toggles the tick and saves the new state, which initView restores on the next
            // launch.
            case R.id.rl_green_container:
                if (mIvGreen != null){
                    if (mIvGreen.getVisibility() == View.GONE){
                        mIvGreen.setVisibility(View.VISIBLE);
                        SharePreferenceUtils.putBoolean(this, "user_xieyi_ispass",true);
                    }else {
                        mIvGreen.setVisibility(View.GONE);
                        SharePreferenceUtils.putBoolean(this, "user_xieyi_ispass",false);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the trimmed name and password as a form POST to BaseConfig.LOGIN; the LoginResult is
     * handled in onMsgResponse, and myProgressDialog is passed along with the request.
     */
    private void reflashLogin(){
        LoginParams params = new LoginParams();
        params.loginName = edt_name.getText().toString().trim();
        params.passWord = edt_pwd.getText().toString().trim();
        MyOkHttpUtils.getInstances().request_FormPost(LoginActivity.this, BaseConfig.LOGIN, new LoginResult(),params,mUserCallBack,myProgressDialog);
    }


    @Override
    public void onMsgResponse(Object event) {
        super.onMsgResponse(event);
        if (event instanceof LoginResult){
            LoginResult result = (LoginResult) event;
            // "200" means success. Only the name and the serialized user data are kept, and the
            // previously stored password is removed.
            if(result.result.equals("200")){//登陆成功
                //存储用户名
                SharePreferenceUtils.putString(this, "username", edt_name.getText().toString().trim());
                //密码不存储，并清除以前存储的密码
                SharePreferenceUtils.clearSharedInfo(this, "userpassword");
                //存储用户信息
                SharePreferenceUtils.putString(this, "userinfo", gson.toJson(result.data));

                // Resumes push delivery now that a user is logged in.
                JPushInterface.resumePush(getApplicationContext());

                EventMessage eventMessage = new EventMessage();
                eventMessage.setCode(1);
                eventMessage.setMessage("login_success");
                // Posts code 1 with "login_success" for any EventBus subscribers.
                EventBus.getDefault().post(eventMessage);
                // Scheduled before finish(); the delayed message still runs afterwards because the
                // handler keeps no reference to this Activity.
                setAlias(result.data.id);

                Intent intent = new Intent();
                intent.setClass(this, MainTabAppActivity.class);
                startActivity(intent);
                finish();

            }else if(result.result.equals("1")){//审核中

                // Opens the auditing screen on top; this screen stays open underneath.
                AuditingActivity.startAuditingActivity(this);

            }else if(result.result.equals("2")){//认证审核不通过
                // Passes the entered name and the rejection remarks from the user data.
                RejectLoginActivity.startRejectLoginActivity(this,edt_name.getText().toString(),result.data.getUser().getRemarks());
            }else{
                // Any other result shows the server's message in a long toast.
                ToastUtil.showLong(this,result.message);

            }

        }


    }

    /**
     * Every network failure gives the same short toast; the error and tag are not shown to the
     * user.
     */
    @Override
    public void onHttpError(Exception error, Object tag) {
        ToastUtil.showShort(this, "网络请求失败");
    }

    /**
     * 设置别名
     */
    private void setAlias(String userId) {
        // Empty ids and ids rejected by ExampleUtil are skipped; valid ones are sent to the
        // handler with a one-second delay.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (! ExampleUtil.isValidTagAndAlias(userId)) {
            return;
        }

        // 调用 Handler 来异步设置别名
        if (mHandler != null){
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, userId), 1000);
        }
    }

    /**
     * Static nested class, so queued messages do not hold the Activity; it uses
     * BaseApplication.context instead.
     */
    static class SetAliasHandler extends Handler {

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d("LoginActivity", "Set alias in handler.");

                    // msg.obj carries the user id passed in by setAlias.
                    JPushInterface.setAlias(BaseApplication.context, BaseKey.JALIAS_TAG, (String) msg.obj);
                    break;
                default:
                    Log.i("LoginActivity", "Unhandled msg - " + msg.what);
            }
        }
    }

    /**
     * Back from the login screen closes every tracked Activity instead of returning to an earlier
     * screen.
     */
    @Override
    public void onBackClick() {
        kApp.finishAllActivity();
    }
}
