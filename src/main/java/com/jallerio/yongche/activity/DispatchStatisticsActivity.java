/*
 * Shows a list of dispatch records with their count. onCreate sets the title and posts an empty
 * DispatchListParams to APPDRIVEOUT. The answer arrives in onMsgResponse, which writes the list
 * size into tv_nums and hands the list to the adapter built in initAdapter. A result code other
 * than "0" shows the server message and leaves the list as it was.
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
import com.jallerio.yongche.adapter.DispatchStatisticsListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.DispatchBean;
import com.jallerio.yongche.bean.params.DispatchListParams;
import com.jallerio.yongche.bean.result.DispatchListResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

public class DispatchStatisticsActivity extends BaseActivity {
    RecyclerView rec_dispatch_list;
    DispatchStatisticsListAdapter dispatchStatisticsListAdapter;
    TextView tv_nums;
    /**
     * Latest list from the server, the same one handed to the adapter.
     */
    List<DispatchBean> data;

    public static void startDispatchStatisticsActivity(Activity activity) {
        Intent intent = new Intent(activity, DispatchStatisticsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("派车统计");
        // Runs after super.onCreate; the answer is written to tv_nums and the adapter, which
        // initView and initAdapter create.
        reflashData();
    }

    private void reflashData() {
        DispatchListParams params = new DispatchListParams();
        // Empty params, so the request carries no filter.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPDRIVEOUT, new DispatchListResult(), params, mUserCallBack, null);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_dispatch_statistics);
    }

    @Override
    protected void initView() {
        rec_dispatch_list = findViewById(R.id.rec_dispatch_list);
        // The layout manager is set here, so initAdapter only has to attach the adapter.
        rec_dispatch_list.setLayoutManager(new LinearLayoutManager(this));
        tv_nums = findViewById(R.id.tv_nums);
    }

    @Override
    protected void initAdapter() {
        dispatchStatisticsListAdapter = new DispatchStatisticsListAdapter(this);
        rec_dispatch_list.setAdapter(dispatchStatisticsListAdapter);
    }

    @Override
    public void onMsgResponse(Object msgResponse) {
        super.onMsgResponse(msgResponse);
        if (msgResponse instanceof DispatchListResult) {
            DispatchListResult dispatchListResult = (DispatchListResult) msgResponse;
            if (dispatchListResult.result.equals("0")) {
                data = dispatchListResult.data;
                // The count shown is the number of records received in this answer, not a separate
                // server total.
                tv_nums.setText(data.size() + "");
                dispatchStatisticsListAdapter.setData(data);
            } else {
                ToastUtil.showLong(this, dispatchListResult.message);
            }
        }
    }
}
