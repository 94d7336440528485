/*
 * Collects a feedback message, a feedback type chosen with two radio buttons, and optionally up to
 * six gallery images, then sends them in two steps. On start it draws a random number into code
 * and requests the server config, and onMsgResponse takes upFilesUrl from that config. Tapping
 * tv_sure uploads the compressed image paths as multipart with code as the form value. Only a
 * "success" reply from the upload leads to submitFeedBack, which posts the form with the same
 * code, so the server can link the images to the feedback. selectList is the shared picture state,
 * filled and edited by the two picker results.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.FeedImageListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.result.ConfigResult;
import com.jallerio.yongche.bean.result.FeedSubmitResult;
import com.jallerio.yongche.http.FileHttpCallBack;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.GlideEngine;
import com.jallerio.yongche.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FeedBackActivity extends BaseActivity implements FeedImageListAdapter.OnApproveListClick, RadioGroup.OnCheckedChangeListener {
    private String TAG = "FeedBackActivity";

    private RecyclerView mRvImage;

    private FeedImageListAdapter feedImageListAdapter;
    /**
     * Index of the image slot being replaced through onImgClick; -1 means no replacement is
     * pending, and it is reset to -1 only after a successful swap.
     */
    private int currentPoi = -1;
    /**
     * Stays null until the first multi-pick result arrives; each multi-pick replaces the whole
     * list, and a single pick swaps one element.
     */
    private List<LocalMedia> selectList;
    private EditText mEtContent;
    private RadioGroup mRgType;

    /**
     * "1" for suggestion and "2" for question, matching the radio button ids in onCheckedChanged.
     */
    private String type;
    private int code; // 上传文件与反馈内容共用的随机编号

    /**
     * Stays null until a ConfigResult carrying the "file.upload.url" key arrives.
     */
    private String upFilesUrl;  //上传图片地址

    public static void startFeedBackActivity(Activity activity) {
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
    }


    @Override
    protected void setContent() {
        setContentView(R.layout.activity_feed_back);
    }


    @Override
    public void initView() {
        initTitle("意见反馈");
        mRvImage = (RecyclerView) findViewById(R.id.rv_image_view);
        mEtContent = (EditText) findViewById(R.id.et_feed_content);
        mRgType = (RadioGroup) findViewById(R.id.rg_feed_type);
        RadioButton radioButton = (RadioButton) findViewById(R.id.tv_type_suggest);
        radioButton.setChecked(true);
        // Set directly so the field matches the button checked just above, whether or not the
        // change listener sees that check.
        type = "1";
    }

    @Override
    protected void initAdapter() {
        // Three thumbnails per row; the adapter also receives the layout manager.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRvImage.setLayoutManager(gridLayoutManager);
        feedImageListAdapter = new FeedImageListAdapter(this, gridLayoutManager);
        feedImageListAdapter.setItemClickListener(this);
        mRvImage.setAdapter(feedImageListAdapter);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_sure).setOnClickListener(this);
        mRgType.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData() {
        Random random = new Random();
        // nextInt(10000) gives 0 to 9999, drawn once per activity instance, so the upload and the
        // later submit carry the same number.
        code = random.nextInt(10000);
        // The reply comes back through mUserCallBack as a ConfigResult and is handled in
        // onMsgResponse.
        MyOkHttpUtils.getInstances().requestUrl_FormPost(this, BaseConfig.RequestUrl2 + "api/getConfig", new ConfigResult(), new CommonParams(), mUserCallBack, myProgressDialog);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sure:
                // Compressed paths are used because both pickers open with compress(true); with no
                // selection the list is empty and the upload request is still sent.
                List<String> list = new ArrayList<>();
                if (selectList != null) {
                    for (LocalMedia localMedia:selectList
                         ) {
                        list.add(localMedia.getCompressPath());
                    }
                }
                // The URL is the config value plus "/uploadFile", for example a base of
                // ".../files" gives ".../files/uploadFile"; the images go under the part name
                // "file" and code goes as a string.
                MyOkHttpUtils.getInstances().request_multipart_okPost_t(this, upFilesUrl+File.separator+ "uploadFile", new Object(),
                        String.valueOf(code), mFileCallBack, myProgressDialog, list, "file", 0, 0);
                break;

        }
    }

    @Override
    public void initHttpCallBack() {
        super.initHttpCallBack();
        // Handles the upload reply: the response is cast to String, and only the exact text
        // "success" moves on to submitFeedBack; any other text, or a non-String response (its
        // ClassCastException is caught), falls through to the failure toast.
        mFileCallBack = new FileHttpCallBack<Object>() {
            @Override
            public void onResponse(Object response, int id, int out_Time_Times) {
                try {
                    String stutas = (String) response;
                    if ("success".equals(stutas)) {
                        // Posted through the activity handler so that the second request and its
                        // UI work are started from that handler rather than the HTTP callback.
                        getHandler().post(() -> submitFeedBack());
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getHandler().post(() -> ToastUtil.showShort(FeedBackActivity.this, "图片上传失败，请检查网络"));
            }

            @Override
            public void onError(Exception e, Object response, int id, int out_Time_Times) {
                // Network failures show the same toast as a rejected upload, and the feedback form
                // is not sent.
                getHandler().post(() -> ToastUtil.showShort(FeedBackActivity.this, "图片上传失败，请检查网络"));
            }
        };
    }

    /**
     * 提交反馈
     */
    private void submitFeedBack() {
        // The files field carries the shared code instead of paths, which ties this form to the
        // images uploaded just before; the user id comes from BaseApplication.userInfo, and the
        // reply arrives as a FeedSubmitResult.
        CommonParams params = new CommonParams();
        params.userId = BaseApplication.userInfo.getUser().id;
        params.type = this.type;
        params.content = mEtContent.getText().toString();
        params.files = String.valueOf(code);
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.ADDQUESTION, new FeedSubmitResult(), params, mUserCallBack, myProgressDialog);
    }


    @Override
    public void onApproveListClick(int type) {
        // Opens a multi-select of up to six compressed images; the result replaces the whole
        // current selection.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(6)
                .compress(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onImgClick(int poi) {
        // Remembers which thumbnail was tapped, then opens a one-image picker whose result lands
        // under BaseKey.CHOOSE_ONE_REQUEST.
        currentPoi = poi;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .compress(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(BaseKey.CHOOSE_ONE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            if (feedImageListAdapter!=null)
                feedImageListAdapter.setData(selectList);
        } else if (requestCode == BaseKey.CHOOSE_ONE_REQUEST && resultCode == RESULT_OK) {
            // Ignores a single-pick result when no slot was recorded.
            if (currentPoi == -1) {
                return;
            }
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // Only a result of exactly one image is used for a swap.
            if (list == null || list.size() != 1) {
                return;
            }
            // The swap happens only while the slot index is still inside the list; otherwise
            // currentPoi keeps its value.
            if (selectList.size() > currentPoi) {
                selectList.set(currentPoi, list.get(0));
                if (feedImageListAdapter!=null)
                    feedImageListAdapter.setData(selectList);
                currentPoi = -1;
            }
        }

    }

    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);
        if (result instanceof FeedSubmitResult) {
            FeedSubmitResult feedSubmitResult = (FeedSubmitResult) result;
            // The server message is shown in every case, and the screen closes only when result is
            // "200".
            ToastUtil.showShort(this, feedSubmitResult.message);
            if (feedSubmitResult.result.equals("200")) {
                finish();
            }
        } else if (result instanceof ConfigResult) {
            ConfigResult configResult = (ConfigResult) result;
            // When the data map is missing or empty, upFilesUrl keeps its previous value.
            if (configResult.data!=null&&configResult.data.size()>0){
                upFilesUrl=configResult.data.get("file.upload.url");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清空图片缓存
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        // 清空所有缓存
        PictureFileUtils.deleteAllCacheDirFile(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Ids other than the two buttons leave type unchanged.
        switch (id) {
            case R.id.tv_type_suggest:
                type = "1";
                break;
            case R.id.tv_type_question:
                type = "2";
                break;
        }
    }

}
