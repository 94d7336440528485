/*
 * Creates or edits a rating item made of a description and an enabled or disabled status, then
 * posts it to BaseConfig.SCOINSERT. Two ints drive the screen. edtType, read from the intent,
 * picks create or edit. type tracks the status toggle shown by tv_statue and iv_statue. In edit
 * mode initData fills the form from a ManageRatingBean and sets the toggle to match. Submit sends
 * the status label text itself. The server reply arrives in onMsgResponse, which closes the screen
 * with RESULT_OK on "0".
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.ManageRatingBean;
import com.jallerio.yongche.bean.params.AddManageRatingParams;
import com.jallerio.yongche.bean.result.AddManageRatingResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

public class AddManageRatingsActivity extends BaseActivity {

    TextView tv_cancel, tv_sure, tv_statue;
    ImageView iv_statue;
    EditText edt_describe;
    /**
     * This is the status toggle, not the mode. 0 pairs with the green icon and the label 启用; 1
     * pairs with the grey icon and 停用.
     */
    int type = 0;
    /**
     * 1 means edit an existing item; anything else creates a new one.
     */
    int edtType = 0;
    ManageRatingBean manageRatingBean;

    /**
     * Passes type 0 and no bean, so the screen opens in create mode.
     */
    public static void startAddManageRatingsActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddManageRatingsActivity.class);
        intent.putExtra("type", 0);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The type passed here lands in edtType, and only 1 makes the bean be read.
     */
    public static void startAddManageRatingsActivityForResult(Activity context, ManageRatingBean manageRatingBean, int type, int requestCode) {
        Intent intent = new Intent(context, AddManageRatingsActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("manageRatingBean", manageRatingBean);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_add_manage_ratings);
    }


    @Override
    protected void initView() {
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        edt_describe = (EditText) findViewById(R.id.edt_describe);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        iv_statue = (ImageView) findViewById(R.id.iv_statue);
        tv_statue = (TextView) findViewById(R.id.tv_statue);
    }

    @Override
    protected void initData() {
        edtType = getBundle().getInt("type", 0);
        if (edtType == 1) {
            // The bean is read only in edit mode; in create mode manageRatingBean stays null.
            manageRatingBean = (ManageRatingBean) getBundle().getSerializable("manageRatingBean");
            edt_describe.setText(manageRatingBean.describe);
            // Only an exact "启用" match counts as enabled. Any other status string shows 停用 with
            // toggle value 1.
            if (manageRatingBean.status.equals("启用")) {
                iv_statue.setImageResource(R.mipmap.icon_drop_green);
                tv_statue.setText("启用");
                type = 0;
            } else {
                iv_statue.setImageResource(R.mipmap.icon_drop_grey);
                tv_statue.setText("停用");
                type = 1;
            }
        }
    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_statue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_statue:
                // Each tap flips the icon, label and type together, so the label sent on submit
                // always matches the toggle.
                if (type == 0) {
                    iv_statue.setImageResource(R.mipmap.icon_drop_grey);
                    tv_statue.setText("停用");
                    type = 1;
                } else {
                    iv_statue.setImageResource(R.mipmap.icon_drop_green);
                    tv_statue.setText("启用");
                    type = 0;
                }
                break;
            case R.id.tv_sure:
                // Only the description is checked; the status always has a toggle state.
                if (edt_describe.getText() == null || edt_describe.getText().toString().isEmpty()) {
                    ToastUtil.showShort(this, "请填写正确的评分项");
                    return;
                }
                AddManageRatingParams addManageRatingParams = new AddManageRatingParams();
                if (edtType == 1) {
                    // The id is sent only when editing, so a create carries no id.
                    addManageRatingParams.id = manageRatingBean.id;
                }
                addManageRatingParams.describe = edt_describe.getText().toString().trim();
                // The status goes out as the label text, not as the type number.
                addManageRatingParams.status = tv_statue.getText().toString();
                MyOkHttpUtils.getInstances().request_FormPost(AddManageRatingsActivity.this, BaseConfig.SCOINSERT, new AddManageRatingResult(), addManageRatingParams, mUserCallBack, null);
                break;
        }
    }

    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);
        if (result instanceof AddManageRatingResult) {
            AddManageRatingResult addManageRatingResult = (AddManageRatingResult) result;
            if (addManageRatingResult.result.equals("0")) {
                setResult(BaseKey.RESULT_OK);
                finish();
            } else {
                ToastUtil.showLong(this, addManageRatingResult.message);
            }
        }
    }
}
