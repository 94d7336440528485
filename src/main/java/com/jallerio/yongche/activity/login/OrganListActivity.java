/*
 * Lets the user drill down from institution to company to department, one instance of this screen
 * per level, and hands the chosen department back to whoever started the first level. type sets
 * the title and which list endpoint is queried, and orgId is the parent whose children are listed.
 * A click below the department level opens a new instance one level deeper. A click at the
 * department level sets the result. Each parent level then forwards that result through
 * onActivityResult and closes, so the whole chain unwinds.
 */
package com.jallerio.yongche.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.OrganListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.OrgInfoBean;
import com.jallerio.yongche.bean.params.OrgListParams;
import com.jallerio.yongche.bean.result.OrgListResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

/** 机构、公司、部门 选择界面
 */
public class OrganListActivity extends BaseActivity implements OrganListAdapter.OnOrganItemLick {
    /** 机构id 用于查询子机构*/
    String orgId;
    /** 类型
     * 0 机构  1 公司  2 部门*/
    int type;

    RecyclerView rec_organ_list;
    OrganListAdapter organListAdapter;
    /** 数据源 */
    List<OrgInfoBean> data;
    /** 获取机构列表请求对象*/
    OrgListParams orgListParams;

    /**
     * type and orgId travel as extras that initData reads back. request lets the caller's
     * onActivityResult recognise the reply. orgId may be null at type 0, because the top-level
     * query never sends it.
     */
    public static void startOrganListActivityForResult(Activity activity, int type, String orgId, int request){
        Intent intent = new Intent(activity, OrganListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("orgId", orgId);
        activity.startActivityForResult(intent, request);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls depend on type, so it must already hold the extra. If it was not read, type
        // stays 0, which gives the institution title and the top-level query.
        setType();
        reflashData();
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_organ_list);
    }

    @Override
    protected void initView() {
        rec_organ_list = (RecyclerView) findViewById(R.id.rec_organ_list);
        rec_organ_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        type = getBundle().getInt("type");
        orgId = getBundle().getString("orgId");
    }

    @Override
    protected void initListener() {
        organListAdapter.setItemClickListener(this);
    }

    @Override
    protected void initAdapter() {
        organListAdapter = new OrganListAdapter(this);
        rec_organ_list.setAdapter(organListAdapter);
    }

    /** 刷新数据*/
    private void reflashData(){
        orgListParams = new OrgListParams();
        // The top level (type 0) posts an empty params object to FISTLIST. Every deeper level
        // sends the parent's id as superiorId to SUBLIST.
        if (type == 0){
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.FISTLIST,
                    new OrgListResult(), orgListParams, mUserCallBack, null);
        }else {
            orgListParams.superiorId = orgId;
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SUBLIST,
                    new OrgListResult(), orgListParams, mUserCallBack, null);
        }

    }

    /** 设置类型*/
    private void setType(){
        // Any type other than 0, 1 or 2 leaves the title unset.
        switch (type){
            case 0 :
                initTitle("机构选择");
                break;
            case 1 :
                initTitle("公司选择");
                break;
            case 2 :
                initTitle("部门选择");
                break;
        }
    }

    @Override
    public void onMsgResponse(Object obj) {
        super.onMsgResponse(obj);
        if (obj instanceof OrgListResult){
            OrgListResult result = (OrgListResult) obj;
            // "0" marks success. The list is kept in data so that item clicks can index it by
            // adapter position.
            if (result.result.equals("0")){
                data = result.data;
                organListAdapter.setData(data);
            }else {
                ToastUtil.showLong(this, result.message);
            }
        }
    }

    @Override
    public void organItemCLick(int position) {
        // Department is the last level. It returns the department's id and name, plus its
        // superior's id and name as comId and comName.
        if (type == 2){
            Intent intent = new Intent();
            intent.putExtra("orgId", data.get(position).id);
            intent.putExtra("orgName", data.get(position).orgName);
            intent.putExtra("comId", data.get(position).superiorId);
            intent.putExtra("comName", data.get(position).superiorName);
            setResult(BaseKey.RESULT_OK, intent);
            finish();
        }else {
            // Otherwise it opens the next level for the clicked id. For example, a click at type 0
            // opens type 1, listing that institution's companies.
            startOrganListActivityForResult(this, type + 1, data.get(position).id, BaseKey.REQUSET_SELECT_ORGAN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A deeper level that finished with a pick passes its Intent up unchanged and closes this
        // level as well. With three levels stacked, one department pick unwinds all of them back
        // to the first caller.
        if (requestCode == BaseKey.REQUSET_SELECT_ORGAN && resultCode == BaseKey.RESULT_OK){
            setResult(BaseKey.RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
