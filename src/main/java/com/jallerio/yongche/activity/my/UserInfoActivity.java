/*
 * Shows the logged-in user's profile from the shared BaseApplication.userInfo and lets the user
 * view or replace the avatar. Tapping the avatar opens a bottom dialog: one choice opens the full
 * image in ImageLookActivity, and the other launches PictureSelector for one compressed image.
 * onActivityResult passes the pick to uploadPhoto, which sends it through MyOkHttpUtils with the
 * mFileCallBack built in initHttpCallBack. On a "200" reply the callback replaces userInfo, saves
 * it to the "username" and "userinfo" preferences that MainTabMyActivity reloads on resume, and
 * redraws the avatar.
 */
package com.jallerio.yongche.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.ImageLookActivity;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.result.LoginResult;
import com.jallerio.yongche.http.FileHttpCallBack;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.GlideEngine;
import com.jallerio.yongche.utils.SharePreferenceUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 功能描述 用户信息
 */
public class UserInfoActivity extends BaseActivity {

    //头像
    private ImageView mUserPhoto;
    //名称、所属机构、手机号、所属角色
    TextView tv_name, tv_org, tv_phone, tv_role, tv_userName;

    public static void startUserInfoActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标题头部
        initTitle("个人信息");
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_user_info);
    }

    @Override
    protected void initView() {
        mUserPhoto = findViewById(R.id.iv_user_photo);

        tv_name = findViewById(R.id.tv_name);
        tv_org = findViewById(R.id.tv_org);
        tv_role = findViewById(R.id.tv_role);
        tv_phone = findViewById(R.id.tv_phone);
        tv_userName=findViewById(R.id.tv_user_name);

        // Fields are filled straight from userInfo, so it and getUser() must be non-null when the
        // screen opens. Company is optional; without one, tv_org keeps its layout text.
        tv_name.setText(BaseApplication.userInfo.getUser().getName());
        if (BaseApplication.userInfo.getUser().getCompany()!=null){
            tv_org.setText(BaseApplication.userInfo.getUser().getCompany().getName());
        }
        tv_phone.setText(BaseApplication.userInfo.getUser().getPhone());
        tv_role.setText(BaseApplication.userInfo.getUser().getRoleNames());
        tv_userName.setText(BaseApplication.userInfo.getUser().getLoginName());
    }

    @Override
    protected void initData() {
        // An empty or null photo path shows the bundled default. Otherwise the path is appended to
        // BaseConfig.RequestUrl3 and loaded with a placeholder while loading and an error image on
        // failure, cropped to a circle.
        if (TextUtils.isEmpty(BaseApplication.userInfo.getUser().getPhoto())) {
            mUserPhoto.setImageResource(R.mipmap.user_def_photo);
        } else {
            Glide.with(this).load(BaseConfig.RequestUrl3 + BaseApplication.userInfo.getUser().getPhoto())
                    .apply(new RequestOptions().error(R.mipmap.image_load_err).placeholder(R.mipmap.image_loading).circleCrop())
                    .into(mUserPhoto);
        }
    }

    @Override
    protected void initListener() {
        mUserPhoto.setOnClickListener(this);
    }

    @Override
    public void onRightTopClick(int v) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.iv_user_photo) {
            showPhotoDialog();
        }
    }

    /**
     * Holds the single avatar dialog. showPhotoDialog cancels any earlier one before building a
     * new one, so repeated taps do not stack dialogs, and onDestroy cancels it last.
     */
    private Dialog myCustomDialog;

    private void showPhotoDialog() {
        if (myCustomDialog != null) {
            myCustomDialog.cancel();
        }
        myCustomDialog = new Dialog(this);
        myCustomDialog.setCancelable(true);
        myCustomDialog.setContentView(R.layout.dialog_bottom_select_layout);

        Window window = myCustomDialog.getWindow();
        // Pinning the window to the bottom, clearing its background and stretching it to full
        // width makes the dialog sit as a bottom sheet. getWindow() may return null, and this
        // styling is then skipped.
        if (window != null) {
            //设置窗口背景透明
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        TextView tv_big_photo = myCustomDialog.findViewById(R.id.tv_big_photo);
        TextView tv_modify_photo = myCustomDialog.findViewById(R.id.tv_modify_photo);
        tv_big_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before leaving so it is not still showing when the user
                // comes back.
                if (myCustomDialog != null) {
                    myCustomDialog.cancel();
                }

                Intent intent = new Intent(UserInfoActivity.this, ImageLookActivity.class);
                // ImageLookActivity receives, under the "url" extra, the same prefixed URL that
                // initData loads.
                intent.putExtra("url", BaseConfig.RequestUrl3 + BaseApplication.userInfo.getUser().getPhoto());
                startActivity(intent);
            }
        });
        tv_modify_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCustomDialog != null) {
                    myCustomDialog.cancel();
                }
                selectPic();
            }
        });
        myCustomDialog.show();
    }

    //选择图片
    private void selectPic() {
        // Limited to one image with compression on, so the returned LocalMedia carries the
        // compressed path that uploadPhoto sends. The result arrives in onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).maxSelectNum(1).
                compress(true).loadImageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // Cancelled picks and empty lists upload nothing, and only the first item is used.
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        uploadPhoto(selectList.get(0));
                    }
                }
                break;
        }
    }

    private void uploadPhoto(LocalMedia localMedia) {
        List<String> filePaths = new ArrayList<String>();
        filePaths.add(localMedia.getCompressPath());
        // The image goes up under the "file" form field together with the user id, and the reply
        // is parsed into a LoginResult. The outcome reaches mFileCallBack, so initHttpCallBack
        // must have assigned it before this call.
        MyOkHttpUtils.getInstances().uploadUserPhoto(this, BaseConfig.RequestUrl + "api/uploadAvatar",
                new LoginResult(), BaseApplication.userInfo.getUser().id,
                mFileCallBack, myProgressDialog, filePaths,
                "file", 0, 0);
    }

    @Override
    public void initHttpCallBack() {
        super.initHttpCallBack();
        mFileCallBack = new FileHttpCallBack<Object>() {
            @Override
            public void onResponse(Object response, int id, int requestCode) {
                // Both callbacks post to getHandler() before touching views or showing toasts.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (response instanceof LoginResult) {
                                LoginResult result = (LoginResult) response;
                                // Any LoginResult shows its server message and returns, but only
                                // result "200" updates state. The order is userInfo, then both
                                // stored preferences, then the avatar, so that resetPhoto reads
                                // the new path. A reply that is not a LoginResult, or an
                                // exception, falls through to the generic failure toast.
                                if ("200".equals(result.result)) {
                                    BaseApplication.userInfo = result.data;
                                    SharePreferenceUtils.putString(UserInfoActivity.this, "username", result.data.getUser().getLoginName());
                                    SharePreferenceUtils.putString(UserInfoActivity.this, "userinfo", gson.toJson(result.data));

                                    resetPhoto();
                                }
                                ToastUtil.showShort(UserInfoActivity.this, result.message);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ToastUtil.showShort(UserInfoActivity.this, "图片上传失败，请检查网络");
                    }
                });
            }

            @Override
            public void onError(Exception e, Object response, int id, int requestCode) {
                getHandler().post(() -> ToastUtil.showShort(UserInfoActivity.this, "图片上传失败，请检查网络"));
            }
        };
    }

    private void resetPhoto() {
        if (mUserPhoto != null) {
            // Reuses initData's Glide setup with the updated photo path now held in userInfo.
            Glide.with(this).load(BaseConfig.RequestUrl3 + BaseApplication.userInfo.getUser().getPhoto())
                    .apply(new RequestOptions().error(R.mipmap.image_load_err).placeholder(R.mipmap.image_loading).circleCrop())
                    .into(mUserPhoto);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the dialog window does not outlive the activity.
        if (myCustomDialog != null) {
            myCustomDialog.cancel();
        }
        myCustomDialog = null;
        super.onDestroy();
    }
}
