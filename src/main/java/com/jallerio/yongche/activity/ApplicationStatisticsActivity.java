/*
 * Shows an application report: one request, sent in onCreate after super.onCreate returns, fills a
 * count label and a list. On result "0", onMsgResponse writes data.num to tv_nums and hands
 * data.list to the adapter; any other result shows the server's message in a toast.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.ApplactionReportListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.ApplactionBean;
import com.jallerio.yongche.bean.params.ApplactionListParams;
import com.jallerio.yongche.bean.result.ApplactionListResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

public class ApplicationStatisticsActivity extends BaseActivity {
    RecyclerView rec_applaction_list;
    ApplactionReportListAdapter applactionReportListAdapter;
    TextView tv_nums;
    /**
     * Holds the list from the last successful response; it is the same list handed to the adapter.
     */
    List<ApplactionBean> data;

    public static void startApplicationStatisticsActivity(Activity myActivity) {
        myActivity.startActivity(new Intent(myActivity, ApplicationStatisticsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("申请报表");


        // Sent once per creation of the screen; nothing shown here requests it again.
        reflashData();
    }

    private void reflashData() {
        ApplactionListParams applactionListParams = new ApplactionListParams();

        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPAPPLYLIST, new ApplactionListResult(), applactionListParams, mUserCallBack, null);

    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_application_statistics);
    }

    @Override
    protected void initView() {
        rec_applaction_list = (RecyclerView) findViewById(R.id.rec_applaction_list);
        rec_applaction_list.setLayoutManager(new LinearLayoutManager(this));
        tv_nums = (TextView) findViewById(R.id.tv_nums);
    }


    @Override
    protected void initAdapter() {
        applactionReportListAdapter = new ApplactionReportListAdapter(this);
        rec_applaction_list.setAdapter(applactionReportListAdapter);
    }


    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);

        if (object instanceof ApplactionListResult) {
            ApplactionListResult result = (ApplactionListResult) object;
            // "0" is the success code; on failure the label and list keep whatever they showed
            // before.
            if (result.result.equals("0")) {
                data=result.data.list;
                tv_nums.setText(result.data.num);
                applactionReportListAdapter.setData(data);
            } else {
                ToastUtil.showLong(this, result.message);
            }
        }
    }
}
