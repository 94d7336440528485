/*
 * Runs the personal-center tab. It binds the menu rows and sends each registered row's click
 * through one onClick switch, which opens the matching screen, shows the support dialog or logs
 * out. It also marks the version row with a red dot when Bugly's Beta reports a newer build. On
 * every resume, initLogin reparses the stored "userinfo" JSON into the shared
 * BaseApplication.userInfo and refreshes the name and department. Edits saved elsewhere, such as
 * the avatar upload in UserInfoActivity, therefore appear after returning here. Logout clears that
 * same stored entry and field before routing to login.
 */
package com.jallerio.yongche.activity.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.jallerio.yongche.BuildConfig;
import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.FeedBackActivity;
import com.jallerio.yongche.activity.login.LoginActivity;
import com.jallerio.yongche.activity.my.AboutActivity;
import com.jallerio.yongche.activity.my.OperationInstructionActivity;
import com.jallerio.yongche.activity.my.UserInfoActivity;
import com.jallerio.yongche.activity.my.VerInfoActivity;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.bean.UserInfoBean;
import com.jallerio.yongche.utils.SharePreferenceUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * @description: 功能描述 ： 个人中心
 */
public class MainTabMyActivity extends BaseActivity {

    //线性布局中心
    LinearLayout lin_user_info, lin_break_rules, lin_insure, lin_all_order, lin_idea, lin_tell,
            lin_about, lin_oil_order, lin_verName;
    //姓名、单位
    TextView tv_name, tv_dep;
    //登出
    TextView tv_log_out;
    //版本
    private TextView mTvVer;
    /**
     * Red dot on the version row; it stays hidden unless initData finds a newer build reported by
     * Beta.
     */
    private View redTip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标题头部
        initTitle("个人中心");
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_main_tab_my);
    }

    @Override
    protected void initView() {
        lin_user_info = findViewById(R.id.lin_user_info);
        tv_name = findViewById(R.id.tv_name);
        tv_dep = findViewById(R.id.tv_dep);
        tv_log_out = findViewById(R.id.tv_log_out);
        lin_oil_order = findViewById(R.id.lin_oil_order);
        lin_break_rules = findViewById(R.id.lin_break_rules);
        lin_insure = findViewById(R.id.lin_insure);
        lin_all_order = findViewById(R.id.lin_all_order);
        lin_idea = findViewById(R.id.lin_idea);
        lin_about = findViewById(R.id.lin_about);
        lin_tell = findViewById(R.id.lin_tell);
        mTvVer = findViewById(R.id.tv_ver_name);
        lin_verName = findViewById(R.id.lin_bankcard);

        redTip = findViewById(R.id.v_new_red_tip);
        // Hidden up front so the dot appears only when initData's version check turns it on;
        // nothing in this class hides it again once shown.
        redTip.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // Every row answers to this activity's onClick, which tells them apart by view id.
        lin_user_info.setOnClickListener(this);
        tv_log_out.setOnClickListener(this);
        lin_oil_order.setOnClickListener(this);
        lin_break_rules.setOnClickListener(this);
        lin_insure.setOnClickListener(this);
        lin_all_order.setOnClickListener(this);
        lin_idea.setOnClickListener(this);
        lin_about.setOnClickListener(this);
        lin_tell.setOnClickListener(this);
        lin_verName.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mTvVer.setText(String.format("V%s", "1.0"));
        // Beta.getUpgradeInfo() can return null when no upgrade is known, hence the guard.
        // Example: a reported versionCode of 12 against an installed 11 shows the dot; 11 against
        // 11 leaves it hidden.
        UpgradeInfo info = Beta.getUpgradeInfo();
        if (info != null) {
            // Only a reported versionCode above the installed one shows the dot.
            if (info.versionCode > BuildConfig.VERSION_CODE) {
                redTip.setVisibility(View.VISIBLE);
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            //登出跳转登录
            case R.id.tv_log_out:
                // Logout order: stop push delivery, wipe the stored "userinfo" entry and the
                // in-memory copy, close the activity stack, then open login. With the entry
                // cleared, a later initLogin reads an empty string and leaves the name fields
                // alone.
                JPushInterface.stopPush(getApplicationContext());
                SharePreferenceUtils.clearSharedInfo(this, "userinfo");
                //清空
                BaseApplication.userInfo = null;
                kApp.finishAllActivity();

                //跳转登录
                LoginActivity.startLoginActivity(this);
                break;

            //个人信息跳转
            case R.id.lin_user_info:
                UserInfoActivity.startUserInfoActivity(this);
                break;
            //意见反馈
            case R.id.lin_idea:
                FeedBackActivity.startFeedBackActivity(this);
                break;
            //关于我们
            case R.id.lin_about:
                AboutActivity.startAboutActivity(this);
                break;
            //联系客服
            case R.id.lin_tell:
                // Asks before dialing; the positive button hands the number to the dialer and the
                // negative one only closes the dialog.
                new AlertDialog.Builder(this).setTitle("拨打客服热线")
                        .setMessage("0000-0000000")
                        .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                            // 设置肯定按钮的点击事件
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // ACTION_DIAL only fills the number into the phone's dialer; the
                                // user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:" + "0000-0000000"));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // 设置否定按钮的点击事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.lin_operate:
                OperationInstructionActivity.startOperationInstructionActivity(this);
                break;

            // The view with id lin_bankcard is the one stored in lin_verName, so this row opens
            // the version info screen.
            case R.id.lin_bankcard:
                VerInfoActivity.startVerInfoActivity(this);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not just once, so profile changes saved while another screen
        // was on top show up here.
        initLogin();
    }

    private void initLogin() {
        String temInfo = SharePreferenceUtils.getString(this, "userinfo", "");
        // Gson returns null for an empty string, so with no stored login userInfo becomes null;
        // the emptiness check below then skips the getUser() calls that would dereference it.
        BaseApplication.userInfo = gson.fromJson(temInfo, UserInfoBean.class);

        if (!StringUtils.isStrEmpty(temInfo)) {
            tv_name.setText(BaseApplication.userInfo.getUser().getLoginName());
            // The department field shows the user's officeId value as stored.
            tv_dep.setText(BaseApplication.userInfo.getUser().getOfficeId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
