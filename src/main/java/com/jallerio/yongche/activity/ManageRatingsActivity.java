/*
 * Lists ratings from the server, filters them with a delayed search box, deletes them by swiping
 * and opens an editor to add or change one. Every request goes through MyOkHttpUtils with
 * mUserCallBack, and each reply comes back through onMsgResponse, which tells a list reply from a
 * delete reply by its type. The field data is the list the adapter shows, so both swipe positions
 * and edit positions index into it. After a successful delete, or a successful return from the
 * editor, the list is reloaded with the current search text, so the filter stays in place.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.ManageRatingsAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.ManageRatingBean;
import com.jallerio.yongche.bean.params.ManageRatingsParams;
import com.jallerio.yongche.bean.params.RatingDeleteParams;
import com.jallerio.yongche.bean.result.ManageRatingsResult;
import com.jallerio.yongche.bean.result.RatingDeleteResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ManageRatingsActivity extends BaseActivity implements ManageRatingsAdapter.OnRatingsItemClick {
    List<ManageRatingBean> data;
    ManageRatingsAdapter manageRatingsAdapter;

    EditText edt_search;
    SwipeRecyclerView rec_ratings;
    /**
     * The single pending search task, kept so the next keystroke can cancel it.
     */
    DelayQueryRunnable delayQueryTask;
    String searchString;


    public static void startManageRatingsActivity(Activity activity) {
        Intent intent = new Intent(activity, ManageRatingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("评分管理");
        showRightOneTitle( R.mipmap.icon_add);
        // Empty input asks for the unfiltered list when the screen opens.
        reflashData("");
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_manage_ratings);
    }

    /**
     * Passes null for the progress dialog, so list loads show none, while deletes show
     * myProgressDialog.
     */
    private void reflashData(String content) {
        ManageRatingsParams params = new ManageRatingsParams();
        params.input = content;
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPSCOLIST, new ManageRatingsResult(), params, mUserCallBack, null);
    }


    @Override
    protected void initView() {
        edt_search = (EditText) findViewById(R.id.edt_search);
        rec_ratings = (SwipeRecyclerView) findViewById(R.id.rec_ratings);
        rec_ratings.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
    }

    @Override
    protected void initAdapter() {
        // Puts the swipe menu creator and item-menu listener on the list before the adapter is
        // attached.
        initDelete();
        manageRatingsAdapter = new ManageRatingsAdapter(this);
        rec_ratings.setAdapter(manageRatingsAdapter);
        manageRatingsAdapter.setItemClickListener(this);
    }

    public void initDelete() {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                // Each row gets one red delete button on its right side, as tall as the row.
                SwipeMenuItem mItem = new SwipeMenuItem(ManageRatingsActivity.this)
                        .setText("删除")
                        .setBackgroundColor(getResources().getColor(R.color.red))
                        .setTextColor(Color.WHITE)
                        .setTextSize(15)
                        .setWidth(200)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(mItem);
            }
        };
        rec_ratings.setSwipeMenuCreator(mSwipeMenuCreator);
        OnItemMenuClickListener mItemclickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // Only the menu closes here; the row stays until the reload that follows a
                // successful delete.
                menuBridge.closeMenu();
                reflashDelete(adapterPosition);
            }
        };
        rec_ratings.setOnItemMenuClickListener(mItemclickListener);
    }

    /**
     * position is the adapter position from the swipe listener and must still match the order of
     * data; the id and status of that item are both sent, and data is left unchanged until the
     * reply.
     */
    private void reflashDelete(int position) {
        RatingDeleteParams params = new RatingDeleteParams();
        params.id = data.get(position).id;
        params.status = data.get(position).status;
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SCODELETE, new RatingDeleteResult(), params, mUserCallBack, myProgressDialog);
    }


    @Override
    protected void initListener() {
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empties the shown rows at once; because data can be the very list taken from the
                // last reply, that list is cleared too.
                data.clear();
                manageRatingsAdapter.setData(data);
                searchString = editable.toString();
                queryWithHandler(searchString);
            }
        });
    }

    @Override
    public void onMsgResponse(Object message) {
        super.onMsgResponse(message);
        if (message instanceof ManageRatingsResult) {
            ManageRatingsResult result = (ManageRatingsResult) message;
            // Only "0" counts as success; any other value shows the server message and keeps the
            // current list.
            if (result.result.equals("0")) {
                // Hands the adapter the same list object that reflashDelete indexes into; a reply
                // without a list gives an empty one, which the search box clears later.
                data = result.data == null ? new ArrayList<>() : result.data;
                manageRatingsAdapter.setData(data);
            } else {
                ToastUtil.showLong(ManageRatingsActivity.this, result.message);
            }
        }
        if (message instanceof RatingDeleteResult) {
            RatingDeleteResult result = (RatingDeleteResult) message;
            if (result.result.equals("0")) {
                // Reloads with the current search text, so the deleted row drops out without
                // losing the filter.
                reflashData(edt_search.getText().toString());
            } else {
                ToastUtil.showLong(ManageRatingsActivity.this, result.message);
            }
        }
    }

    @Override
    public void onRightTopClick(int id) {
        switch (id) {
            case 1:
                // Opens the editor with no existing rating; its result returns to onActivityResult
                // under ADD_MANAGE_RATINGS.
                AddManageRatingsActivity.startAddManageRatingsActivityForResult(this, BaseKey.ADD_MANAGE_RATINGS);
                break;
        }
    }

    /**
     * Delayed search for one text snapshot; cancel() marks it dead, so it does nothing if it still
     * runs after being replaced.
     */
    private class DelayQueryRunnable implements Runnable {
        String mText;

        public DelayQueryRunnable(String text) {
            this.mText = text;
        }

        private boolean canceled = false;

        @Override
        public void run() {
            if (canceled) {
                return;
            }
            // Drops rows from any reply that arrived during the wait before the new query goes
            // out.
            data.clear();
            reflashData(mText);
        }

        /**
         * cancel the task
         */
        public void cancel() {
            canceled = true;
        }
    }

    // Debounces search input: only the last query within 500 ms is sent
    private void queryWithHandler(String searchString) {
        // removeCallbacksAndMessages(null) clears every pending post on this handler, not only the
        // old query. Example: typing "a" and then "ab" 200 ms apart cancels and removes the "a"
        // task and posts "ab" for 500 ms later, so only "ab" reaches the server.
        if (delayQueryTask != null) {
            delayQueryTask.cancel();
            getHandler().removeCallbacksAndMessages(null);
        }
        delayQueryTask = new DelayQueryRunnable(searchString);
        getHandler().postDelayed(delayQueryTask, 500);
    }

    @Override
    public void onRatingEdtClick(int position) {
        // Passes the tapped rating and the value 1 under the same request code as adding, so both
        // kinds of return go through onActivityResult.
        AddManageRatingsActivity.startAddManageRatingsActivityForResult(this, data.get(position), 1, BaseKey.ADD_MANAGE_RATINGS);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result code is ignored.
        if (requestCode == BaseKey.ADD_MANAGE_RATINGS && resultCode == BaseKey.RESULT_OK) {
            reflashData(edt_search.getText().toString());
        }
    }

}
