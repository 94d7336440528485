/*
 * Shows the evaluation statistics list. On creation it posts one request built from a params
 * object with no fields set. onMsgResponse matches the EvaluationStatisticsResult reply and hands
 * its list to the adapter, hiding the no-data layout when the list has rows. Nothing else triggers
 * a reload after that first request.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.EvaluationStatisticsAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.EvaluationStatisticsBean;
import com.jallerio.yongche.bean.params.EvaluationStatisticsParams;
import com.jallerio.yongche.bean.result.EvaluationStatisticsResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

public class EvaluationStatisticsActivity extends BaseActivity implements EvaluationStatisticsAdapter.OnEvaluationItemClick {
    RecyclerView rec_list;
    LinearLayout lin_no_data;
    EvaluationStatisticsAdapter evaluationStatisticsAdapter;
    List<EvaluationStatisticsBean> data;
    public static void startEvaluationStatisticsActivity(Activity activity) {
        activity.startActivity(new Intent(activity, EvaluationStatisticsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set after super.onCreate returns, and then the single load is sent.
        initTitle("评价统计");
        reflashData();
    }
    private void reflashData() {
        EvaluationStatisticsParams evaluationStatisticsParams = new EvaluationStatisticsParams();
        // Each call builds a fresh params object with nothing set on it.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPSCORELIST, new EvaluationStatisticsResult(), evaluationStatisticsParams, mUserCallBack, null);
    }
    @Override
    protected void setContent() {
        setContentView(R.layout.activity_evaluation_statistics);
    }

    @Override
    protected void initView() {
        rec_list = (RecyclerView) findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));
        lin_no_data = (LinearLayout) findViewById(R.id.lin_no_data);
    }

    @Override
    protected void initAdapter() {
        evaluationStatisticsAdapter = new EvaluationStatisticsAdapter(this);
        rec_list.setAdapter(evaluationStatisticsAdapter);
        evaluationStatisticsAdapter.setItemClickListener(this);
    }

    @Override
    public void onMsgResponse(Object msgObj) {
        super.onMsgResponse(msgObj);
        if (msgObj instanceof EvaluationStatisticsResult) {
            EvaluationStatisticsResult evaluationStatisticsResult = (EvaluationStatisticsResult) msgObj;
            // "0" is success; otherwise the server message is shown and the list is left as it
            // was.
            if (evaluationStatisticsResult.result.equals("0")) {
                data = evaluationStatisticsResult.data;
                // The adapter receives the list even when it is null or empty.
                evaluationStatisticsAdapter.setData(data);
                // Only a non-empty list touches the no-data layout, and then only to hide it; this
                // method never makes it visible.
                if(data!=null&&data.size()!=0){
                    lin_no_data.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showLong(this, evaluationStatisticsResult.message);
            }
        }
    }

    @Override
    public void onEvaluationItemClick(int pos) {

    }
}
