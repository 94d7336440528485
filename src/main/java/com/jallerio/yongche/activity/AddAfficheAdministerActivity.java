/*
 * Lets a user create a new notice or edit an existing one, then sends it to the server as a form
 * post. The two launchers put a "type" extra into the intent and start the screen for a result.
 * The create launcher passes 0; the edit launcher passes the caller's value together with an
 * AppNoticeBean. initView must run before initData, because initData writes the bean's date, title
 * and content into those views. Pressing tv_sure checks every field, fills AddAfficheParams and
 * posts it to BaseConfig.NOTICEINSERT. onMsgResponse then closes the screen with RESULT_OK on
 * success, or shows the server message otherwise.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.AppNoticeBean;
import com.jallerio.yongche.bean.params.AddAfficheParams;
import com.jallerio.yongche.bean.result.AddAfficheResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.TimeUtil;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.view.CustomDatePicker;

public class AddAfficheAdministerActivity extends BaseActivity {

    TextView tv_cancel, tv_date, tv_sure;
    EditText edt_title, edt_content, edt_link, edt_sort;


    /**
     * Only the value 1 means edit; any other value, including the default 0, is treated as a
     * create.
     */
    int type;
    /**
     * This is null on create, because the create launcher puts no bean in the intent; it is
     * dereferenced only when type is 1.
     */
    AppNoticeBean appNoticeBean;

    public static void startAddAfficheAdministerActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddAfficheAdministerActivity.class);
        intent.putExtra("type", 0);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Pass 1 as type to get a prefilled edit form. With any other type the bean is still carried,
     * but it is neither shown nor used for the id.
     */
    public static void startAddAfficheAdministerActivityForResult(Activity context, AppNoticeBean appNoticeBean, int type, int requestCode) {
        Intent intent = new Intent(context, AddAfficheAdministerActivity.class);
        intent.putExtra("appNoticeBean", appNoticeBean);
        intent.putExtra("type", type);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_add_affiche_administer);
    }


    @Override
    protected void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_date = (TextView) findViewById(R.id.tv_date);
        edt_title = (EditText) findViewById(R.id.edt_title);
        edt_content = (EditText) findViewById(R.id.edt_content);
        edt_link = (EditText) findViewById(R.id.edt_link);
        edt_sort = (EditText) findViewById(R.id.edt_sort);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    protected void initData() {
        type = getBundle().getInt("type", 0);
        appNoticeBean = (AppNoticeBean) getBundle().getSerializable("appNoticeBean");
        // Link and sort are not prefilled. In edit mode the user must type them again, or the
        // submit checks stop the request.
        if (type == 1) {
            tv_date.setText(appNoticeBean.getCreateDate());
            edt_title.setText(appNoticeBean.title);
            edt_content.setText(appNoticeBean.content);
        }
    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_date:
                // The picker allows dates from the current system date up to 2100-12-31. The
                // chosen text goes into tv_date and becomes endDate on submit; cancelling keeps
                // whatever text was already there.
                CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        tv_date.setText(time);
                    }

                    @Override
                    public void cancleHandle() {

                    }
                }, TimeUtil.getSysNowDateStr(), "2100-12-31 00:00");
                customDatePicker.showSpecificTime(false); // 不显示时和分
                customDatePicker.setIsLoop(true);
                // Opens on the current time, passed as a millisecond string for TimeUtil to
                // format.
                customDatePicker.show(TimeUtil.stampToDate(System.currentTimeMillis() + ""));
                break;
            case R.id.tv_sure:
                // Checks run top to bottom, and the first empty field stops the submit with a
                // toast. Title, content, link and sort all share one message.
                if (tv_date.getText() == null || tv_date.getText().toString().isEmpty()) {
                    ToastUtil.showShort(this, "请选择日期");
                    return;
                }
                if (edt_title.getText() == null || edt_title.getText().toString().isEmpty()) {
                    ToastUtil.showShort(this, "请填写正确的评分项");
                    return;
                }
                if (edt_content.getText() == null || edt_content.getText().toString().isEmpty()) {
                    ToastUtil.showShort(this, "请填写正确的评分项");
                    return;
                }
                if (edt_link.getText() == null || edt_link.getText().toString().isEmpty()) {
                    ToastUtil.showShort(this, "请填写正确的评分项");
                    return;
                }
                if (edt_sort.getText() == null || edt_sort.getText().toString().isEmpty()) {
                    ToastUtil.showShort(this, "请填写正确的评分项");
                    return;
                }
                AddAfficheParams addAfficheParams = new AddAfficheParams();
                // Only an edit sends the notice id; on create the id field is left unset.
                if (type == 1) {//编辑
                    addAfficheParams.id = appNoticeBean.id;
                }
                addAfficheParams.title = edt_title.getText().toString().trim();
                addAfficheParams.content = edt_content.getText().toString().trim();
                // endDate is whatever text tv_date shows: either the prefilled creation date or
                // the date picked.
                addAfficheParams.endDate = tv_date.getText().toString().trim();
                addAfficheParams.sort = edt_sort.getText().toString().trim();
                addAfficheParams.link = edt_link.getText().toString().trim();
                // Create and edit both go to the same NOTICEINSERT address, with mUserCallBack as
                // the callback and this screen as the context.
                MyOkHttpUtils.getInstances().request_FormPost(AddAfficheAdministerActivity.this, BaseConfig.NOTICEINSERT, new AddAfficheResult(), addAfficheParams, mUserCallBack, null);
                break;
        }
    }

    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);
        if (result instanceof AddAfficheResult) {
            AddAfficheResult addAfficheResult = (AddAfficheResult) result;
            if (addAfficheResult.result.equals("0")) {
                setResult(BaseKey.RESULT_OK);
                finish();
            } else {
                ToastUtil.showLong(this, addAfficheResult.message);
            }
        }
    }
}
