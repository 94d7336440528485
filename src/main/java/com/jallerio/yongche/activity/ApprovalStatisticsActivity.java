/*
 * Shows approval statistics: one request, sent in onCreate after super.onCreate returns, brings
 * back a total and a list. On result "0", onMsgResponse puts data.num in tv_num and gives
 * data.list to the adapter; other results show the server's message. Taps on rows are reported to
 * onApprovalItemClick, which does nothing.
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
import com.jallerio.yongche.adapter.ApprovalStatisticsAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.ApprovalStatisticsBean;
import com.jallerio.yongche.bean.params.ApprovalStatisticsParams;
import com.jallerio.yongche.bean.result.ApprovalStatisticsResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

public class ApprovalStatisticsActivity extends BaseActivity implements ApprovalStatisticsAdapter.OnApprovalItemClick {

    TextView tv_num;
    RecyclerView rec_list;
    ApprovalStatisticsAdapter approvalStatisticsAdapter;
    /**
     * Holds the list from the last successful response, as given to the adapter.
     */
    List<ApprovalStatisticsBean> data;

    public static void startApprovalStatisticsActivity(Activity myActivity) {
        myActivity.startActivity(new Intent(myActivity, ApprovalStatisticsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("审批统计");

        // Sent once per creation of the screen; there is no paging or reload.
        reflashData();

    }

    private void reflashData() {
        ApprovalStatisticsParams approvalStatisticsParams = new ApprovalStatisticsParams();
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPAPPLYNUM, new ApprovalStatisticsResult(), approvalStatisticsParams, mUserCallBack, null);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_approval_statistics);
    }

    @Override
    protected void initView() {
        tv_num = (TextView) findViewById(R.id.tv_num);
        rec_list = (RecyclerView) findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initAdapter() {
        approvalStatisticsAdapter = new ApprovalStatisticsAdapter(this);
        rec_list.setAdapter(approvalStatisticsAdapter);

        // The adapter reports row taps to this activity through onApprovalItemClick.
        approvalStatisticsAdapter.setItemClickListener(this);
    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);


        if (object instanceof ApprovalStatisticsResult) {
            ApprovalStatisticsResult result = (ApprovalStatisticsResult) object;
            // "0" is the success code; on failure the count and list keep their previous contents.
            if (result.result.equals("0")) {
                tv_num.setText(result.data.num);
                data = result.data.list;
                approvalStatisticsAdapter.setData(data);
            } else {
                ToastUtil.showLong(this, result.message);
            }
        }
    }

    @Override
    public void onApprovalItemClick(int position) {

    }
}
