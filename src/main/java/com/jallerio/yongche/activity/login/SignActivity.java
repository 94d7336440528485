/*
 * Registration form. The user types a phone number, a name and the password twice. An organisation
 * is picked through OrganListActivity, and a role is picked from a server list shown in
 * MySelectActivity. Both picks arrive through onActivityResult and are stored in orgId/orgName and
 * ideId/ideName. The role list stays in data so that a picked index can be mapped back to a role.
 * Submitting checks every field in order and stops with a toast at the first failure. Otherwise it
 * posts all values to PERZHUCE and closes on success.
 */
package com.jallerio.yongche.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.MySelectActivity;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.RoleInfoBean;
import com.jallerio.yongche.bean.params.RoleListParams;
import com.jallerio.yongche.bean.params.SignParams;
import com.jallerio.yongche.bean.result.RoleListResult;
import com.jallerio.yongche.bean.result.SignResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** 注册页面
 */
public class SignActivity extends BaseActivity {

    EditText edt_phone, edt_pwd, edt_new_pwd, edt_name;

    TextView tv_org, tv_ide, tv_sure;

    /** 机构、公司、部门Id*/
    public String orgId;
    /** 机构、公司、部门名字*/
    public String orgName;
    /** 身份id*/
    public String ideId;
    /** 身份名字*/
    public String ideName;

    /** 身份列表数据*/
    public List<RoleInfoBean> data;

    public static void startSignActivity(Activity activity){
        activity.startActivity(new Intent(activity, SignActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("注册");
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_sign);
    }

    @Override
    protected void initView() {
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_pwd = (EditText) findViewById(R.id.edt_pwd);
        edt_new_pwd = (EditText) findViewById(R.id.edt_new_pwd);
        edt_name = (EditText) findViewById(R.id.edt_name);
        tv_org = (TextView) findViewById(R.id.tv_org);
        tv_ide = (TextView) findViewById(R.id.tv_ide);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    protected void initListener() {
        tv_org.setOnClickListener(this);
        tv_ide.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_org:
                // Starts at type 0 with no parent id. OrganListActivity walks down to a department
                // and returns orgId and orgName.
                OrganListActivity.startOrganListActivityForResult(this, 0, null, BaseKey.REQUSET_SELECT_ORGAN);
                break;

            case R.id.tv_ide:

                // The role list is fetched on every tap, and the picker opens only once the reply
                // arrives in onMsgResponse.
                RoleListParams params = new RoleListParams();
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.ROLELIST,
                        new RoleListResult(), params, mUserCallBack, null);
                break;

            case R.id.tv_sure:
                // Checks run in screen order and return at the first failure, so each tap shows at
                // most one message.
                if (edt_phone.getText() == null || edt_phone.getText().toString().isEmpty()){
                    ToastUtil.showShort(this, "请填写正确的手机号");
                    return;
                }
                if (edt_name.getText() == null || edt_name.getText().toString().isEmpty()){
                    ToastUtil.showShort(this, "请填写正确的姓名");
                    return;
                }
                if (edt_pwd.getText() == null || edt_pwd.getText().toString().isEmpty()){
                    ToastUtil.showShort(this, "请填写正确的密码");
                    return;
                }
                if (edt_new_pwd.getText() == null || edt_new_pwd.getText().toString().isEmpty()){
                    ToastUtil.showShort(this, "请填写正确的密码");
                    return;
                }

                // Both passwords are trimmed before comparing, and the trimmed pwd is the value
                // that gets sent.
                if (!edt_pwd.getText().toString().trim().equals(edt_new_pwd.getText().toString().trim())){
                    ToastUtil.showShort(this, "两次输入的密码不一致");
                    return;
                }

                // orgId and ideId are set only in onActivityResult, so submission is blocked until
                // both pickers have returned a choice.
                if (StringUtils.isStrEmpty(orgId)){
                    ToastUtil.showShort(this, "请先选择机构");
                    return;
                }
                if (StringUtils.isStrEmpty(ideId)){
                    ToastUtil.showShort(this, "请先选择身份");
                    return;
                }

                SignParams signParams = new SignParams();
                signParams.no = edt_phone.getText().toString().trim();
                signParams.name = edt_name.getText().toString().trim();
                signParams.pwd = edt_pwd.getText().toString().trim();
                signParams.orgId = orgId;
                signParams.orgName = orgName;
                signParams.roleId = ideId;
                signParams.roleName = ideName;
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.PERZHUCE,
                        new SignResult(), signParams, mUserCallBack, null);

                break;
        }
    }

    @Override
    public void onMsgResponse(Object obj) {
        super.onMsgResponse(obj);
        if (obj instanceof SignResult){
            SignResult result = (SignResult) obj;
            if (result.result.equals("0")){
                finish();
            }else {
                ToastUtil.showLong(this, result.message);
            }
        }
        if (obj instanceof RoleListResult){
            RoleListResult result = (RoleListResult) obj;
            if (result.result.equals("0")){
                data = result.data;
                // Each role becomes a first-level picker entry holding only its name, in list
                // order. That way the firstSelect index read back in onActivityResult can index
                // data directly.
                if (data != null && data.size() > 0){
                    SelectBean selectData = new SelectBean();
                    List<SelectFirstBean> fistData = new ArrayList<>();
                    for (RoleInfoBean item : data){
                        SelectFirstBean selectFirstBean = new SelectFirstBean();
                        selectFirstBean.setName(item.roleName);
                        fistData.add(selectFirstBean);
                    }
                    selectData.setFistData(fistData);
                    MySelectActivity.startMySelectActivity(this, selectData, BaseKey.SELECT_ROLEINFO);
                }else {
                    // An empty or missing list is reported as a failure instead of opening an
                    // empty picker.
                    Toast.makeText(this, "获取身份信息失败", Toast.LENGTH_LONG).show();
                }

            }else {
                ToastUtil.showLong(this, result.message);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseKey.REQUSET_SELECT_ORGAN && resultCode == BaseKey.RESULT_OK){
            // These values come from the department level of OrganListActivity. The label changes
            // only when both are non-empty.
            SignActivity.this.orgId = data.getStringExtra("orgId");
            SignActivity.this.orgName = data.getStringExtra("orgName");
            if (!StringUtils.isStrEmpty(orgId) && !StringUtils.isStrEmpty(orgName)){
                tv_org.setText(orgName);
            }
        }
        // A null Intent or a firstSelect of -1 leaves the previous role unchanged.
        if (requestCode == BaseKey.SELECT_ROLEINFO){
            if (data != null){
                int f = data.getIntExtra("firstSelect", -1);
                if (f != -1){
                    // this.data is the role list field, not the Intent parameter that shadows it,
                    // and f indexes that list.
                    this.ideId = this.data.get(f).id;
                    this.ideName = this.data.get(f).roleName;
                    tv_ide.setText(ideName);
                }
            }
        }
    }
}
