/*
 * Lets the user add a user through a form: phone and name are typed in, while organization and
 * role are picked on other screens whose results fill this activity's fields. Tapping the role
 * view posts a role-list request, and onMsgResponse turns the returned roles into names for a
 * picker screen. The list is kept in data so the index that comes back from the picker can be
 * mapped to a role id and name in onActivityResult. Tapping confirm checks the four inputs in
 * order and stops with a toast at the first missing one, then posts an add request. A response
 * with result "0" sets RESULT_OK and closes the screen for the caller.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.login.OrganListActivity;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.RoleInfoBean;
import com.jallerio.yongche.bean.params.AddUserManagementParams;
import com.jallerio.yongche.bean.params.RoleListParams;
import com.jallerio.yongche.bean.result.AddUserManagementResult;
import com.jallerio.yongche.bean.result.RoleListResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddUserManagementActivity extends BaseActivity {

    EditText edt_phone;
    EditText edt_name;
    TextView tv_cancel;
    TextView tv_org;
    TextView tv_ide;


    TextView tv_sure;

    /**
     * Set only from the organization picker's result (orgId, orgName, comId, comName) or the role
     * picker's result (ideId, ideName); all start null, and the confirm checks rely on that.
     */
    public String orgId;

    public String orgName;
    public String comId;
    public String comName;
    public String ideId;
    public String ideName;
    /**
     * Roles from the last successful role-list response; the role picker returns an index into
     * this list, so it must not change between opening the picker and handling its result.
     */
    public List<RoleInfoBean> data;

    /**
     * The caller receives BaseKey.RESULT_OK under the given request code once a user has been
     * added.
     */
    public static void startAddUserManagementActivityForResult(Activity myActivity, int requset) {
        myActivity.startActivityForResult(new Intent(myActivity, AddUserManagementActivity.class), requset);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_add_user_management);
    }

    @Override
    protected void initView() {
        edt_phone = (EditText) findViewById(R.id.edt_phone);
        edt_name = (EditText) findViewById(R.id.edt_name);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_org = (TextView) findViewById(R.id.tv_org);
        tv_ide = (TextView) findViewById(R.id.tv_ide);
        tv_sure = (TextView) findViewById(R.id.tv_sure);

    }

    @Override
    protected void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_ide.setOnClickListener(this);
        tv_org.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R .id.tv_cancel:finish();
                break;
            case R.id. tv_org:
                // The chosen organization comes back in onActivityResult under
                // REQUSET_SELECT_ORGAN.
                OrganListActivity.startOrganListActivityForResult(this,0,null,BaseKey.REQUSET_SELECT_ORGAN);
                break;

            case R.id. tv_ide:
                RoleListParams roleListParams =new RoleListParams();
                // The role list is fetched again on every tap, and the picker opens only when the
                // response arrives in onMsgResponse.
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.ROLELIST, new RoleListResult(), roleListParams, mUserCallBack, null);

                break;
            case R.id. tv_sure:

                // Only emptiness is checked here; the text is trimmed later, when it is copied
                // into the request.
                if(edt_phone.getText() != null && !edt_phone.getText().toString().isEmpty()){

                }else {
                    ToastUtil.showShort(this,"请填写正确的手机号");
                    return;
                }

                if(edt_name.getText() != null && !edt_name.getText().toString().isEmpty()){

                }else {
                    ToastUtil.showShort(this,"请填写正确的姓名");
                    return;
                }
                // Only orgId is checked; comId and comName are sent as the organization picker
                // returned them.
                if(StringUtils.isStrEmpty(orgId)){
                    ToastUtil.showShort(this,"请先选择机构");
                    return;
                }
                if(StringUtils.isStrEmpty(ideId)){
                    ToastUtil.showShort(this,"请先选择身份");
                    return;
                }
                AddUserManagementParams addUserManagementParams =new AddUserManagementParams();
                addUserManagementParams.no=edt_phone.getText().toString().trim();
                addUserManagementParams.name=edt_name.getText().toString().trim();

                addUserManagementParams.roleId=ideId;
                addUserManagementParams.roleName=ideName;
                addUserManagementParams.perCompanyId=comId;
                addUserManagementParams.perCompanyName=comName;
                addUserManagementParams.orgId=orgId;
                addUserManagementParams.orgName=orgName;

                // Uses the same callback as the role request; onMsgResponse tells the two apart by
                // the result type.
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.ADDPER, new AddUserManagementResult(), addUserManagementParams, mUserCallBack, null);

                break;
        }
    }


    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);

        if (object instanceof RoleListResult) {

            RoleListResult result = (RoleListResult) object;
            if (result.result.equals("0")) {
                data=result.data;
                if(data != null && data.size()>0 ){
                    SelectBean selectBean =new SelectBean();
                    List<SelectFirstBean> fistData =new ArrayList<>();
                    // Picker rows are built in the same order as data, so the picked row equals
                    // its index in data. For example, with roles A, B, C, picking B returns
                    // firstSelect 1 and data.get(1).
                    for(  RoleInfoBean roleInfoBean :data){
                        SelectFirstBean selectFirstBean =new SelectFirstBean();
                        selectFirstBean.setName(roleInfoBean.roleName);
                        fistData.add(selectFirstBean);
                    }

                    selectBean.setFistData(fistData);

                    MySelectActivity.startMySelectActivity(this,selectBean,BaseKey.SELECT_ROLEINFO);

                }else {
                    Toast.makeText(this, "获取身份信息失败", Toast.LENGTH_LONG).show();
                }

            } else {
                ToastUtil.showLong(this, result.message);
            }
        }

        if (object instanceof AddUserManagementResult) {

            AddUserManagementResult result = (AddUserManagementResult) object;
            if (result.result.equals("0")) {
                // On failure the screen stays open with the entered values, so the user can retry.
                setResult(BaseKey.RESULT_OK);
                finish();
            } else {
                ToastUtil.showLong(this, result.message);
            }
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All four organization values are assigned; the label is updated only when both id and
        // name are non-empty.
        if(requestCode==BaseKey.REQUSET_SELECT_ORGAN && resultCode==BaseKey.RESULT_OK){

            orgId = data.getStringExtra("orgId");
            orgName= data.getStringExtra("orgName");
            comId= data.getStringExtra("comId");
            comName= data.getStringExtra("comName");


            if(!StringUtils.isStrEmpty(orgId)&&!StringUtils.isStrEmpty(orgName)){
                tv_org.setText(orgName);
            }

        }

        // Handled whenever an intent comes back under this code; a missing firstSelect extra
        // yields -1, which keeps the previous role.
        if(requestCode==BaseKey.SELECT_ROLEINFO && data!=null ){

            int select =data.getIntExtra("firstSelect",-1);
            if(select!=-1){
                 // "this.data" is the role list field, because the parameter named data hides it.
                 ideId=this.data.get(select).id;
                 ideName=this.data.get(select).roleName;
                tv_ide.setText(ideName);
            }

        }


    }

}
