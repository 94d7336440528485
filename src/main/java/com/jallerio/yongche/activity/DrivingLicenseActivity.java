/*
 * Search screen for driving-licence points. It queries the server with the text typed into the
 * search box, lists the matches, and shows a no-data layout when none come back. Each edit clears
 * the list at once and schedules a query 500 ms later. A newer edit cancels the pending one, so
 * only the last text in a quick burst is sent. The delayed DelayQueryRunnable runs on the handler
 * from getHandler, and replies are handled in onMsgResponse.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.DrivingLicenseAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.DrivingLicenseBean;
import com.jallerio.yongche.bean.params.DrivingLicenseParams;
import com.jallerio.yongche.bean.result.DrivingLicenseResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

public class DrivingLicenseActivity extends BaseActivity implements DrivingLicenseAdapter.OnDrivingItemClick {
    EditText edt_search;
    RecyclerView rec_list;
    LinearLayout lin_no_data;
    DrivingLicenseAdapter drivingLicenseAdapter;
    List<DrivingLicenseBean> data;
    /**
     * Latest text from the search box, which is also what the pending query was built from.
     */
    String searchString;
    /**
     * The query still waiting to run, if any; queryWithHandler uses it to cancel the previous one.
     */
    DelayQueryRunnable delayQueryTask;

    public static void startDrivingLicenseActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DrivingLicenseActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("驾驶证查分");
        // The first load sends an empty key, before anything is typed.
        reflashData("");
    }
    private void reflashData(String keyInput) {
        DrivingLicenseParams drivingLicenseParams = new DrivingLicenseParams();
        drivingLicenseParams.input = keyInput;
        // The DrivingLicenseResult passed here is the type onMsgResponse matches.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SELELICENSEID, new DrivingLicenseResult(), drivingLicenseParams, mUserCallBack, null);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_driving_license);
    }

    @Override
    protected void initView() {
        edt_search = (EditText) findViewById(R.id.edt_search);
        rec_list = (RecyclerView) findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));
        lin_no_data = (LinearLayout) findViewById(R.id.lin_no_data);
    }

    @Override
    protected void initAdapter() {
        drivingLicenseAdapter = new DrivingLicenseAdapter(this);
        rec_list.setAdapter(drivingLicenseAdapter);
        drivingLicenseAdapter.setItemClickListener(this);
    }

    @Override
    protected void initListener() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing first keeps old matches from showing against new text while the delayed
                // query is pending. data may still be null before the first reply.
                if (data != null) {
                    data.clear();
                }
                drivingLicenseAdapter.setData(data);
                searchString = s.toString();
                queryWithHandler(searchString);

            }
        });
    }

    @Override
    public void onMsgResponse(Object msgObj) {
        super.onMsgResponse(msgObj);
        if (msgObj instanceof DrivingLicenseResult) {
            DrivingLicenseResult drivingLicenseResult = (DrivingLicenseResult) msgObj;
            // "0" is success; any other result shows the server message and keeps the current list
            // and no-data state.
            if (drivingLicenseResult.result.equals("0")) {
                data = drivingLicenseResult.data;
                drivingLicenseAdapter.setData(data);
                // A null or empty list shows the no-data layout, and any match hides it.
                if(data!=null&&data.size()!=0){
                    lin_no_data.setVisibility(View.GONE);
                } else {
                    lin_no_data.setVisibility(View.VISIBLE);
                }
            } else {
                ToastUtil.showLong(this, drivingLicenseResult.message);
            }
        }
    }

    private void queryWithHandler(String key) {
        // On the first edit there is nothing to cancel. Otherwise the old task is flagged, and
        // removeCallbacksAndMessages(null) drops every pending callback and message on this
        // handler, not only the query.
        if (delayQueryTask != null) {
            delayQueryTask.cancel();
            getHandler().removeCallbacksAndMessages(null);
        }
        // Example: typing "a" and then "b" 200 ms later removes the "a" task, so a single query
        // for "ab" runs 500 ms after the second key.
        delayQueryTask = new DelayQueryRunnable(key);
        // 延后500ms发送消息
        getHandler().postDelayed(delayQueryTask, 500);
    }

    @Override
    public void onDrivingItemClick(int pos) {

    }

    private class DelayQueryRunnable implements Runnable {
        String mText;
        private boolean canceled = false;

        public DelayQueryRunnable(String mText) {
            this.mText = mText;
        }

        @Override
        public void run() {
            // A flagged task does nothing, even if it still reaches run.
            if (canceled) {
                return;
            }
            if (data != null) {
                data.clear();
            }
            // mText is the text captured when this task was created, not the current content of
            // the box.
            reflashData(mText);
        }

        public void cancel() {
            canceled = true;

        }
    }

}
