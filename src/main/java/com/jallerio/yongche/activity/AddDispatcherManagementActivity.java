/*
 * Collects a dispatcher's phone number, name, organization and controlling organization, then
 * posts them to BaseConfig.DISPATCHPERINSERT. Both organizations are chosen in OrganListActivity,
 * which is started for a result with a separate request code for each. onActivityResult uses those
 * codes to store the returned ids and names in this screen's fields. tv_sure reads those fields
 * after checking them. A server result of "0" returns RESULT_OK to the caller and closes the
 * screen.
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
import com.jallerio.yongche.activity.login.OrganListActivity;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.params.AddDispatcherManagementParams;
import com.jallerio.yongche.bean.result.AddDIspatcherManagementResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.jallerio.yongche.utils.ToastUtil;

public class AddDispatcherManagementActivity extends BaseActivity {

    TextView tv_cancel, tv_control_org_name, tv_org, tv_sure;
    EditText edt_phone, edt_name;
    /**
     * These hold the picker results until submit. The organization pick also sets comId and
     * comName; the control pick sets only controlId and controlName.
     */
    public String orgName, orgId, controlName, controlId, comName, comId;

    /**
     * Puts no extras, so the form always starts empty.
     */
    public static void startAddDispatcherManagementActivityForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddDispatcherManagementActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_add_dispatch_management);
    }


    @Override
    protected void initView() {
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_name = (EditText) findViewById(R.id.edt_name);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_org = (TextView) findViewById(R.id.tv_org);
        tv_control_org_name = (TextView) findViewById(R.id.tv_control_org_name);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_control_org_name.setOnClickListener(this);
        tv_org.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_org:
                // Both pickers open the same list. Only the request code differs, and
                // onActivityResult uses it to decide which fields to fill.
                OrganListActivity.startOrganListActivityForResult(this, 0, null, BaseKey.REQUSET_SELECT_ORGAN);
                break;
            case R.id.tv_control_org_name:
                OrganListActivity.startOrganListActivityForResult(this, 0, null, BaseKey.REQUSET_SELECT_CONTROL_ORGAN);
                break;
            case R.id.tv_sure:
                // Checks run in order: phone, name, organization, then control organization. The
                // first one that fails stops with its own toast. The phone is only tested for
                // being non-empty, not for format.
                if (edt_phone.getText() == null || edt_phone.getText().toString().isEmpty()) {
                    ToastUtil.showShort(this, "请填写正确的手机号");
                    return;
                }
                if (edt_name.getText() == null || edt_name.getText().toString().isEmpty()) {
                    ToastUtil.showShort(this, "请填写正确的姓名");
                    return;
                }
                if (StringUtils.isStrEmpty(orgId)) {
                    ToastUtil.showShort(AddDispatcherManagementActivity.this, "请先选择机构");
                    return;
                }
                if (StringUtils.isStrEmpty(controlId)) {
                    ToastUtil.showShort(AddDispatcherManagementActivity.this, "请先选择身份");
                    return;
                }
                AddDispatcherManagementParams params = new AddDispatcherManagementParams();
                params.perNo = edt_phone.getText().toString().trim();
                params.perName = edt_name.getText().toString().trim();
                params.orgName = orgName;
                params.controlOrgId = controlId;
                params.controlOrgName = controlName;
                // Company id and name come from the organization pick and are not checked, so they
                // are sent as returned, even if null.
                params.companyId = comId;
                params.companyName = comName;
                params.orgId = orgId;
                // Posts the form with mUserCallBack as the callback.
                MyOkHttpUtils.getInstances().request_FormPost(AddDispatcherManagementActivity.this, BaseConfig.DISPATCHPERINSERT, new AddDIspatcherManagementResult(), params, mUserCallBack, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled pick leaves the earlier
        // values alone. The fields are overwritten before the emptiness check. If a pick returns
        // an empty orgId, the label keeps the old name while orgId is empty, and submit asks for
        // the organization again.
        if (requestCode == BaseKey.REQUSET_SELECT_ORGAN && resultCode == BaseKey.RESULT_OK) {
            orgId = data.getStringExtra("orgId");
            orgName = data.getStringExtra("orgName");
            comId = data.getStringExtra("comId");
            comName = data.getStringExtra("comName");
            if (!StringUtils.isStrEmpty(orgId) && !StringUtils.isStrEmpty(orgName)) {
                tv_org.setText(orgName);
            }

        }
        // The control pick reads the same "orgId" and "orgName" keys and stores them as the
        // control id and name.
        if (requestCode == BaseKey.REQUSET_SELECT_CONTROL_ORGAN && resultCode == BaseKey.RESULT_OK) {
            controlId = data.getStringExtra("orgId");
            controlName = data.getStringExtra("orgName");
            if (!StringUtils.isStrEmpty(controlId) && !StringUtils.isStrEmpty(controlName)) {
                tv_control_org_name.setText(controlName);
            }

        }

    }

    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);
        if (result instanceof AddDIspatcherManagementResult) {
            AddDIspatcherManagementResult addDispatcherresult = (AddDIspatcherManagementResult) result;
            if (addDispatcherresult.result.equals("0")) {
                setResult(BaseKey.RESULT_OK);
                finish();
            } else {
                ToastUtil.showLong(this, addDispatcherresult.message);
            }
        }
    }
}
