/*
 * Shows the members of one car-use company named by the caller. startUseCarCompanyMemberActivity
 * stores the name under the company_name key. initData reads it back from baseBundle, shows it,
 * and sends it as perCompanyName in a form post. onMsgResponse fills data, shows the member count
 * as a bare number and feeds the adapter, or shows the server message on failure. Item taps and
 * the name header are wired to this class but do nothing further here.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.UseCarCompanyMemberListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.IRvItemClickListener;
import com.jallerio.yongche.bean.UseCarCompanyBean;
import com.jallerio.yongche.bean.params.UserCarCompanyMemParams;
import com.jallerio.yongche.bean.result.UseCarCompanyResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

/**
 * 描述：用车公司成员管理
 */
public class UseCarCompanyMemberActivity extends BaseActivity implements IRvItemClickListener {
    RecyclerView rec_companyMem;
    private UseCarCompanyMemberListAdapter mCompanyMemListAdapter;
    private TextView mCompanyName;
    private TextView mTvUseCarMemNb;
    private TextView mTvNameSelect;

    /**
     * Members from the last successful response, held as UseCarCompanyBean; null until that
     * response arrives.
     */
    private List<UseCarCompanyBean> data;

    public static void startUseCarCompanyMemberActivity(Activity activity, String companyName) {
        Intent intent = new Intent(activity, UseCarCompanyMemberActivity.class);
        // This key has to match the one read back in initData.
        intent.putExtra("company_name", companyName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_use_car_company_member_list);
    }

    @Override
    protected void initView() {
        mCompanyName = (TextView) findViewById(R.id.tv_use_car_company_name);
        mTvUseCarMemNb = (TextView) findViewById(R.id.tv_use_car_mem_nb);
        mTvNameSelect = (TextView) findViewById(R.id.tv_use_car_mem_name_title);
        rec_companyMem = (RecyclerView) findViewById(R.id.rec_company_mem);
        rec_companyMem.setLayoutManager(new LinearLayoutManager(this));
        initTitle("用车公司");

    }


    @Override
    protected void initData() {
        // Defaults to an empty string. Without baseBundle the request still goes out with an empty
        // company name, and the name label keeps its layout text.
        String name = "";
        if (baseBundle != null) {
            name = baseBundle.getString("company_name");
            mCompanyName.setText(name);
        }

        UserCarCompanyMemParams memParams = new UserCarCompanyMemParams();
        memParams.perCompanyName = name;
        // Null is passed in the slot where the company list passes its progress dialog.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.USER_PERLIST,
                new UseCarCompanyResult(), memParams, mUserCallBack, null);

    }

    @Override
    protected void initListener() {
        mTvNameSelect.setOnClickListener(this);

    }

    @Override
    protected void initAdapter() {
        mCompanyMemListAdapter = new UseCarCompanyMemberListAdapter(this);
        mCompanyMemListAdapter.setItemClickListener(this);

        rec_companyMem.setAdapter(mCompanyMemListAdapter);

    }


    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);
        if (result instanceof UseCarCompanyResult) {
            UseCarCompanyResult companyResult = (UseCarCompanyResult) result;

            // Success is the literal result code 0. Any other code, null included, shows the
            // server message as a long toast.
            if ("0".equals(companyResult.result)) {
                data = companyResult.data;
                // The count is shown as just the number, so 5 members show as 5.
                mTvUseCarMemNb.setText(String.valueOf(data.size()));
                mCompanyMemListAdapter.setData(data);

            } else {
                ToastUtil.showLong(this, companyResult.message);
            }

        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_use_car_mem_name_title:
                break;
        }
    }

    /**
     * Member taps are registered through setItemClickListener but take no action.
     */
    @Override
    public void onRvItemClick(int position) {

    }
}
