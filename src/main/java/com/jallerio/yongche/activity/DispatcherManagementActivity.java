/*
 * Shows a searchable list of dispatch records fetched from the server and lets the user open an
 * add screen. Each load goes through reflashData, which posts the name filter to
 * BaseConfig.APPDISPATCHPERLIST. The reply arrives in onMsgResponse, which stores the list in data
 * and hands it to the adapter. Typing in the search box clears any shown list at once and
 * debounces the query through a DelayQueryRunnable posted 500 ms later on the base handler, so
 * only the last text in a burst is sent. Returning from a successful add reloads the list with the
 * current search text.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.DispatcherManagementAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.DispatchBean;
import com.jallerio.yongche.bean.params.DispatcherManagementParams;
import com.jallerio.yongche.bean.result.DispatcherManagementResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

public class DispatcherManagementActivity extends BaseActivity implements DispatcherManagementAdapter.OnDispatcherItemClick {
    EditText edt_search;
    RecyclerView rec_list;
    DispatcherManagementAdapter dispatcherManagementAdapter;

    public static void startDispatcherManagementActivity(Activity activity) {
        Intent intent = new Intent(activity, DispatcherManagementActivity.class);
        activity.startActivity(intent);
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("派车管理");
        showRightOneTitle(R.mipmap.icon_add);
        reflashData("");
    }

    /**
     * Sends the filter as perName, and an empty string is used for the unfiltered first load. The
     * reply comes back asynchronously to onMsgResponse through mUserCallBack, and no progress
     * dialog is passed.
     */
    private void reflashData(String s) {
        DispatcherManagementParams dispatcherManagementParams = new DispatcherManagementParams();
        dispatcherManagementParams.perName = s;
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPDISPATCHPERLIST, new DispatcherManagementResult(), dispatcherManagementParams, mUserCallBack, null);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_dispatcher_management);
    }

    @Override
    protected void initView() {
        edt_search = (EditText) findViewById(R.id.edt_search);
        rec_list = (RecyclerView) findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void initAdapter() {
        dispatcherManagementAdapter = new DispatcherManagementAdapter(this);
        rec_list.setAdapter(dispatcherManagementAdapter);
        dispatcherManagementAdapter.setItemClickListener(this);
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
                // the list is still null until the first response arrives
                if (data != null) {
                    data.clear();
                    dispatcherManagementAdapter.setData(data);
                }
                searchString = s.toString();
                // Each keystroke restarts the 500 ms wait, so typing a and then b within that time
                // sends a single request for "ab".
                queryWithHandler(searchString);
            }
        });

    }

    /**
     * Holds the list from the last successful response. It is null until then and is cleared in
     * place when a new search starts.
     */
    List<DispatchBean> data;

    @Override
    public void onMsgResponse(Object msg) {
        super.onMsgResponse(msg);
        if (msg instanceof DispatcherManagementResult) {
            DispatcherManagementResult dispatcherManagementResult = (DispatcherManagementResult) msg;
            // Only result "0" counts as success. Any other code shows the server message and
            // leaves the current list as it is.
            if (dispatcherManagementResult.result.equals("0")) {
                data = dispatcherManagementResult.data;
                dispatcherManagementAdapter.setData(data);

            } else {
                ToastUtil.showLong(this, dispatcherManagementResult.message);
            }
        }
    }

    @Override
    public void onRightTopClick(int id) {
        // Id 1 opens the add screen for a result under ADD_DISPATCHER_MANAGEMENT, the request code
        // that onActivityResult checks before reloading.
        if (id == 1) {
            AddDispatcherManagementActivity.startAddDispatcherManagementActivityForResult(this, BaseKey.ADD_DISPATCHER_MANAGEMENT);
        }
    }

    String searchString;

    private void queryWithHandler(String s) {
        // Cancelling the previous task and also removing every pending callback and message on the
        // base handler keeps the earlier text from being queried.
        if (null != delayQueryTask) {
            delayQueryTask.cancel();
            getHandler().removeCallbacksAndMessages(null);
        }
        delayQueryTask = new DelayQueryRunnable(s);
        getHandler().postDelayed(delayQueryTask, 500);
    }

    DelayQueryRunnable delayQueryTask;

    private class DelayQueryRunnable implements Runnable {
        String mText;

        public DelayQueryRunnable(String mText) {
            this.mText = mText;
        }

        /**
         * Set by cancel, so a task that still gets to run returns without querying.
         */
        private boolean canceled = false;

        @Override
        public void run() {
            if (canceled) {
                return;
            }
            // Empties the held list before the new request goes out.
            if (data != null) {
                data.clear();
            }
            reflashData(mText);
        }

        public void cancel() {
            canceled = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseKey.ADD_DISPATCHER_MANAGEMENT) {
            if (resultCode == BaseKey.RESULT_OK) {
                // Reloads with the text still in the search box so the list keeps matching the
                // active filter after an add. The Intent parameter shadows the data field here.
                reflashData(edt_search.getText().toString());
            }
        }
    }

    @Override
    public void onDispatcherItemClick(int position) {

    }
}
