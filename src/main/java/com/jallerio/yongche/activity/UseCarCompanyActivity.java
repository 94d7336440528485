/*
 * Lists the organisations available for car use and opens a member list for the one tapped.
 * initData posts a form request with an empty parameter object. onMsgResponse takes the
 * UseCarCompanyResult, stores its list in data, shows the count and passes the list to the
 * adapter. The adapter reports taps back through onRvItemClick, which reads the company name from
 * that same data list, so a tap only works after a successful response has arrived.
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
import com.jallerio.yongche.adapter.UseCarCompanyListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.IRvItemClickListener;
import com.jallerio.yongche.bean.UseCarCompanyBean;
import com.jallerio.yongche.bean.params.CarSourceComParams;
import com.jallerio.yongche.bean.result.UseCarCompanyResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

/**
 * 描述：用车公司管理
 */
public class UseCarCompanyActivity extends BaseActivity implements IRvItemClickListener {

    RecyclerView rec_company;
    private UseCarCompanyListAdapter mCompanyListAdapter;
    private TextView mTvUseCarCompanyNum;
    private TextView mTvCompanySelect;

    /**
     * The same list object is given to the adapter. It is null until the first successful response
     * and is indexed by adapter position in onRvItemClick.
     */
    private List<UseCarCompanyBean> data;

    public static void startCompanyListActivity(Activity activity) {
        Intent intent = new Intent(activity, UseCarCompanyActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_use_car_company_list);
    }

    @Override
    protected void initView() {
        mTvUseCarCompanyNum = (TextView) findViewById(R.id.tv_company_nb);
        mTvCompanySelect = (TextView) findViewById(R.id.tv_car_source_company_title);
        rec_company = (RecyclerView) findViewById(R.id.rec_company);
        rec_company.setLayoutManager(new LinearLayoutManager(this));
        initTitle("用车公司管理");

    }


    @Override
    protected void initData() {
        CarSourceComParams params = new CarSourceComParams();
        // CarSourceComParams is sent with no fields set. myProgressDialog is passed here, while
        // the member screen passes null in this slot.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.USER_ORGLIST,
                new UseCarCompanyResult(), params, mUserCallBack, myProgressDialog);

    }

    @Override
    protected void initListener() {
        mTvCompanySelect.setOnClickListener(this);

    }

    @Override
    protected void initAdapter() {
        mCompanyListAdapter = new UseCarCompanyListAdapter(this);
        mCompanyListAdapter.setItemClickListener(this);
        rec_company.setAdapter(mCompanyListAdapter);

    }


    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);
        // Other result types reaching this callback are left alone here once the base class has
        // seen them.
        if (result instanceof UseCarCompanyResult) {
            UseCarCompanyResult companyResult = (UseCarCompanyResult) result;

            // A result code of 0 marks success. Comparing from the literal also covers a null
            // code, which goes to the error toast.
            if ("0".equals(companyResult.result)) {
                data = companyResult.data;
                // The count is shown with a unit suffix, so 3 companies show as 3家.
                mTvUseCarCompanyNum.setText(String.format("%d家", data.size()));
                mCompanyListAdapter.setData(data);
            } else {
                ToastUtil.showShort(this, companyResult.message);
            }
        }
    }

    @Override
    public void onRvItemClick(int position) {
        // The position indexes data directly, so it has to match the list last passed to setData.
        UseCarCompanyMemberActivity.startUseCarCompanyMemberActivity(this,data.get(position).name);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title label is clickable, but this case adds no action beyond the base class
            // handling.
            case R.id.tv_car_source_company_title:
                break;
        }
    }
}
