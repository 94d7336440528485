/*
 * Shows vehicles for annual inspection in two tabs, inspected (type 0) and pending (type 1), and
 * filters them by search text. Every load goes through reflashData, which posts the text to the
 * endpoint for the current tab. The answer arrives in onMsgResponse, which replaces the list,
 * hands it to the adapter and writes the count into the active tab's label. Typing clears the list
 * at once and schedules a delayed query through queryWithHandler, so only the last keystroke in a
 * burst sends a request.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.VehicleCheckAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.VehicleInfoBean;
import com.jallerio.yongche.bean.params.VehicleCheckParams;
import com.jallerio.yongche.bean.result.VehicleCheckResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class VehicleCheckActivity extends BaseActivity implements VehicleCheckAdapter.OnVehicleCheckItemClick {

    RecyclerView rec_list;

    VehicleCheckAdapter vehicleCheckAdapter;

    /**
     * 搜索
     */
    EditText edt_search;

    TextView tv_vehicle_on;
    TextView tv_vehicle_off;

    /**
     * The only pending delayed search; a new keystroke cancels it before scheduling its
     * replacement.
     */
    DelayQueryRunnable delayQueryTask;
    //搜索内容
    String searchString;

    /**
     * Picks both the endpoint in reflashData and which tab label onMsgResponse updates.
     */
    int type = 0;//0 已年检   1 待年检

    List<VehicleInfoBean> data = new ArrayList<>();

    public static void startVehicleCheckActivity(Activity activity) {
        Intent intent = new Intent(activity, VehicleCheckActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle("车辆年检");

        // The first load sends an empty filter for the default tab.
        reflashData("");
    }

    private void reflashData(String content) {
        VehicleCheckParams vehicleCheckParams = new VehicleCheckParams();
        vehicleCheckParams.input = content;
        // Only the URL differs between tabs; both answers parse into VehicleCheckResult and reach
        // onMsgResponse through mUserCallBack.
        if (type == 0)
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.VELISTALREADY, new VehicleCheckResult(), vehicleCheckParams, mUserCallBack, null);
        else
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.VELISTEFFLIST, new VehicleCheckResult(), vehicleCheckParams, mUserCallBack, null);
    }


    @Override
    protected void setContent() {
        setContentView(R.layout.activity_vehicle_check);
    }

    @Override
    protected void initView() {
        edt_search = findViewById(R.id.edt_search);
        tv_vehicle_on = findViewById(R.id.tv_vehicle_on);
        tv_vehicle_off = findViewById(R.id.tv_vehicle_off);
        rec_list = findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        tv_vehicle_on.setOnClickListener(this);
        tv_vehicle_off.setOnClickListener(this);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Blanks the list before the delayed query runs; this needs vehicleCheckAdapter,
                // which initAdapter creates.
                data.clear();
                vehicleCheckAdapter.setData(data, type);
                searchString = editable.toString();
                queryWithHandler(searchString);
            }


        });
    }

    @Override
    protected void initAdapter() {
        vehicleCheckAdapter = new VehicleCheckAdapter(this);
        rec_list.setAdapter(vehicleCheckAdapter);

        vehicleCheckAdapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_vehicle_on://已年检车辆
                // Tapping the tab that is already active returns early, so it sends no duplicate
                // request.
                if (type == 0) return;
                type = 0;
                tv_vehicle_on.setBackgroundResource(R.drawable.bg_green_btn_radius);
                tv_vehicle_off.setBackgroundResource(R.drawable.bg_vehicle_no_radius);
                reflashData(edt_search.getText().toString());
                break;
            case R.id.tv_vehicle_off://待年检车辆
                if (type == 1) return;
                type = 1;
                tv_vehicle_on.setBackgroundResource(R.drawable.bg_vehicle_no_radius);
                tv_vehicle_off.setBackgroundResource(R.drawable.bg_green_btn_radius);
                reflashData(edt_search.getText().toString());
                break;
        }
    }

    @Override
    public void onMsgResponse(Object response) {
        super.onMsgResponse(response);
        if (response instanceof VehicleCheckResult) {
            VehicleCheckResult vehicleCheckResult = (VehicleCheckResult) response;
            // A result of "0" counts as success; any other value only shows the server message,
            // and the current list stays as it is.
            if (vehicleCheckResult.result.equals("0")) {
                data = vehicleCheckResult.data;
                vehicleCheckAdapter.setData(data, type);
                // Only the active tab's label gets a count, e.g. "已年检  12"; the other label keeps
                // the count from its last load.
                if (type == 0) tv_vehicle_on.setText("已年检  " + data.size());
                else
                    tv_vehicle_off.setText("待年检  " + data.size());
            } else {
                ToastUtil.showLong(this, vehicleCheckResult.message);
            }
        }
    }


    @Override
    public void onVehicleCheckItemClick(int position) {
    }


    /**
     * One scheduled search for a fixed text; cancel() stops run from sending it even after it has
     * been posted.
     */
    private class DelayQueryRunnable implements Runnable {

        private boolean canceled = false;
        String mText;

        public DelayQueryRunnable(String text) {
            mText = text;
        }

        @Override
        public void run() {
            if (canceled) {
                return;
            }
            data.clear();
            reflashData(mText);
        }

        public void cancel() {
            canceled = true;
        }
    }

    /**
     * Debounces search: typing "A" and then "AB" within 500 ms cancels the "A" task, so only "AB"
     * is queried, 500 ms after the last change.
     */
    private void queryWithHandler(String text) {
        if (delayQueryTask != null) {
            delayQueryTask.cancel();
            // This clears every callback and message queued on the handler, not only the search
            // task.
            getHandler().removeCallbacksAndMessages(null);
        }
        //延迟查询，如果在延迟过程中用户输入搜索关键词，该请求被删除
        delayQueryTask = new DelayQueryRunnable(text);
        getHandler().postDelayed(delayQueryTask, 500);
    }
}
