/*
 * Lists source companies whose validity matches a chosen year, with a horizontal strip of years
 * above the list. initView builds the year data with the current year selected. initAdapter binds
 * both lists and scrolls the strip to its last entry, the current year. initData posts yearParam
 * as validity, and a successful reply fills the company adapter. Tapping a year reloads the list
 * for that year, and tapping a company opens its detail screen with the bean taken from data.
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
import com.jallerio.yongche.adapter.CarSourceSelectDateAdapter;
import com.jallerio.yongche.adapter.CompanyListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.IRvItemClickListener;
import com.jallerio.yongche.bean.CarSourceComBean;
import com.jallerio.yongche.bean.DateBean;
import com.jallerio.yongche.bean.params.CarSourceNewComParams;
import com.jallerio.yongche.bean.result.ComListResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CarsSourceCompanyListActivity extends BaseActivity implements IRvItemClickListener,
        CarSourceSelectDateAdapter.ISelectDataItemClickListener {
    public static void startCompanyListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CarsSourceCompanyListActivity.class));
    }

    /**
     * The year sent as validity: set to the current year in initView and replaced when a year is
     * tapped.
     */
    private String yearParam = "";

    RecyclerView rec_company;

    private CompanyListAdapter mCompanyListAdapter;
    /**
     * The list from the last successful reply, which is also the adapter's data, so row positions
     * index into it.
     */
    private List<CarSourceComBean> data;
    private List<DateBean> yearsData;
    private TextView mTvCompanySelect;
    RecyclerView mRvSelectYear;
    private CarSourceSelectDateAdapter mSelectDateAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_company_list);
    }

    @Override
    protected void initView() {
        yearsData = new ArrayList<>();
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // If the current year is N, the strip holds N-10 through N, oldest first, so the current
        // year is the last entry.
        yearParam = String.valueOf(nowYear);
        // the last ten years up to the current one, the current year selected
        for (int i = nowYear - 10; i <= nowYear; i++) {
            yearsData.add(new DateBean(String.valueOf(i), i == nowYear));
        }

        mTvCompanySelect = (TextView) findViewById(R.id.tv_car_source_company_title);
        mRvSelectYear = (RecyclerView) findViewById(R.id.rv_select_year);
        mRvSelectYear.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rec_company = (RecyclerView) findViewById(R.id.rec_company);
        rec_company.setLayoutManager(new LinearLayoutManager(this));

        initTitle("车源公司管理");
    }

    @Override
    protected void initData() {
        CarSourceNewComParams sourceComParams = new CarSourceNewComParams();
        // Only the year is sent, so every reload differs only by yearParam.
        sourceComParams.validity = yearParam;
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SOURCE_COMLIST, new ComListResult(),
                sourceComParams, mUserCallBack, myProgressDialog);
    }

    @Override
    protected void initListener() {
        mTvCompanySelect.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {
        mCompanyListAdapter = new CompanyListAdapter(this);
        mCompanyListAdapter.setItemClickListener(this);
        rec_company.setAdapter(mCompanyListAdapter);

        mSelectDateAdapter = new CarSourceSelectDateAdapter(this);
        mSelectDateAdapter.setItemClickListener(this);
        mRvSelectYear.setAdapter(mSelectDateAdapter);
        // The year data must already exist here, which requires initView to have run before
        // initAdapter.
        mSelectDateAdapter.setData(yearsData);

        // Scrolls to the last index so the selected current year is visible at the right end of
        // the strip.
        mRvSelectYear.scrollToPosition(yearsData.size() - 1);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_car_source_company_title:

                break;
        }
    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);
        if (object instanceof ComListResult) {
            ComListResult result = (ComListResult) object;
            // Any result other than "0" shows a toast and leaves the previously shown companies in
            // place.
            if ("0".equals(result.result)) {
                data = result.data;
                mCompanyListAdapter.setData(data);
            } else {
                ToastUtil.showShort(this, result.message);
            }
        }
    }

    @Override
    public void onRvItemClick(int position) {
        // The position indexes data, the same list handed to the adapter, so the row and the bean
        // always match.
        CompanyDetailActivity.startCompanyDetailActivity(this, data.get(position));
    }

    @Override
    public void onDataItemClick(int position) {
        // Reads the tapped entry's year string into yearParam and reloads the company list for it.
        yearParam = yearsData.get(position).date;
        initData();
    }
}
