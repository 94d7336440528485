/*
 * Shows a searchable user list with an add button in the title bar. The list loads once on
 * creation with an empty name. It reloads through a 500 ms debounced query each time the search
 * text changes, and again with the current text when the add screen returns success. Every load
 * goes through reflashData, and its response arrives in onMsgResponse, which replaces data and the
 * adapter contents. The debounce uses delayQueryTask and the base class handler: each keystroke
 * cancels the previous task and clears the handler's queue before posting a new one.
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
import com.jallerio.yongche.adapter.UserManagementAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.UserMessageBean;
import com.jallerio.yongche.bean.params.UserManagementParams;
import com.jallerio.yongche.bean.result.UserManagementResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：用户管理
 */
public class UserManagementActivity extends BaseActivity implements UserManagementAdapter.OnUserItemClick {


    EditText edt_search;
    RecyclerView rec_list;
    UserManagementAdapter userManagementAdapter;
    /**
     * The most recent pending search, kept so the next keystroke can cancel it.
     */
    DelayQueryRunnable delayQueryTask;
    String searchString;
    /**
     * Replaced by the response list on success, and cleared when typing starts or a delayed query
     * runs.
     */
    List<UserMessageBean> data;

    public static void startUserManagementActivity(Activity activity) {
        Intent intent = new Intent(activity, UserManagementActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("用车管理");
        showRightOneTitle(R.mipmap.icon_add);


        // An empty name asks for the unfiltered list.
        reflashData("");
    }

    private void reflashData(String name) {
        UserManagementParams params = new UserManagementParams();
        // The typed search text is sent as the name filter.
        params.name = name;

        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPPERSONLIST,
                new UserManagementResult(), params, mUserCallBack, null);
    }


    @Override
    protected void setContent() {
        setContentView(R.layout.activity_user_management);
    }

    @Override
    protected void initView() {
        edt_search = (EditText) findViewById(R.id.edt_search);
        rec_list = (RecyclerView) findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));


    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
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
                // Old results are cleared at once so stale rows are not shown during the 500 ms
                // wait.
                data.clear();
                userManagementAdapter.setData(data);
                searchString = s.toString();
                queryWithHandler(searchString);

            }
        });
    }

    @Override
    protected void initAdapter() {

        userManagementAdapter = new UserManagementAdapter(this);
        rec_list.setAdapter(userManagementAdapter);
        userManagementAdapter.setItemClickListener(this);

    }

    @Override
    public void onRightTopClick(int type) {
        switch (type) {
            case 1:
                // Type 1 opens the add screen for a result under ADD_USER_MANAGEMENT, which
                // onActivityResult checks before reloading. Type 2 does nothing.
                AddUserManagementActivity.startAddUserManagementActivityForResult(this,BaseKey.ADD_USER_MANAGEMENT);
                break;
            case 2:
                break;
        }
    }

    @Override
    public void onUserItemClick(int position) {

    }

    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);
        if (result instanceof UserManagementResult) {
            UserManagementResult managementResult = (UserManagementResult) result;
            // Result code 0 means success. The response list replaces data rather than being
            // copied into it, so later clear calls empty that same list.
            if (managementResult.result.equals("0")) {
                data = managementResult.data;
                userManagementAdapter.setData(data);
            } else {
                ToastUtil.showLong(this, managementResult.message);
            }


        }
    }

    private void queryWithHandler(String q) {
        if (delayQueryTask != null) {
            delayQueryTask.cancel();
            // removeCallbacksAndMessages(null) clears everything queued on this handler, not only
            // the search task, before the new task is posted.
            getHandler().removeCallbacksAndMessages(null);
        }
        delayQueryTask = new DelayQueryRunnable(q);
        // Debounce example: typing a and then b 200 ms apart cancels the a task, so only one query
        // runs, for ab, at about 700 ms.
        getHandler().postDelayed(delayQueryTask, 500);
    }


    private class DelayQueryRunnable implements Runnable {

        /**
         * Set by cancel, so a task that still reaches run does nothing even if it was not removed
         * from the queue.
         */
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
            // Cleared again just before the request, so the list is empty until the response
            // replaces it.
            data.clear();
            reflashData(mText);
        }

        public void cancel() {
            canceled = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BaseKey.ADD_USER_MANAGEMENT && resultCode == BaseKey.RESULT_OK) {
            // Reloads with the text currently in the search box, so the filter the user sees still
            // applies after the add.
            reflashData(edt_search.getText().toString());
        }


    }
}
