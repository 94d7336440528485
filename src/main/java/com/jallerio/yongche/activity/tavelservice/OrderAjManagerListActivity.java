/*
 * Shows a paged, searchable list of orders for one management view, fetched from the
 * APPROVALOfficeLIST endpoint; the view is chosen by the type string passed at start. The type
 * sets the title in initView and a filter fragment sent as remarks in refreshData. initData resets
 * paging so the next request is page 1, refreshData asks for the next page, and onMsgResponse
 * replaces or appends rows and decides whether more pages remain. Scrolling down to the last fully
 * visible row loads the next page, and typing in the search box restarts from page 1 after a 500
 * ms pause, as does an OK result from the detail screen.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.OrderAjManagerListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.MyOrderManagerAuditListBean;
import com.jallerio.yongche.bean.params.CarApprovalListParams;
import com.jallerio.yongche.bean.result.MyAuditListResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderAjManagerListActivity extends BaseActivity implements OrderAjManagerListAdapter.OnApproveListClick {
    RecyclerView rec_approve_list;
    LinearLayout lin_no_data;
    OrderAjManagerListAdapter orderListAdapter;
    /**
     * Rows the adapter shows: replaced by the server's list when page 1 arrives, appended to for
     * later pages, and cleared whenever a new search starts.
     */
    public List<MyOrderManagerAuditListBean.ListBean> orderList;
    private String manager_type = "";

    /**
     * Holds 0 before any request; refreshData pre-increments it, and onMsgResponse then overwrites
     * it with the page number the server reports.
     */
    private int pageNo; // 当前页码
    /**
     * Set in onMsgResponse by comparing rows held with the server's count; while false the scroll
     * listener requests nothing more.
     */
    private boolean hasMore;  //是否还有更多数据可以加载
    private LinearLayoutManager linearLayoutManager;
    EditText edt_search;
    private TabLayout mTblIndicator;
     private LinearLayout mLlSearchContainer;

    /**
     * Callers pass one of the type strings handled in initView and refreshData; it travels as the
     * manager_list_type extra and is read back from baseBundle.
     */
    public static void startOrderMangerListActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, OrderAjManagerListActivity.class);
        intent.putExtra("manager_list_type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_travel_approve_list);
    }

    @Override
    protected void initView() {
        if (baseBundle != null) {
            manager_type = baseBundle.getString("manager_list_type");
        }
        // An unrecognised type leaves the title unset; the archive type gets a title here but no
        // remarks filter in refreshData.
        switch (manager_type) {
            case "manager_order_receive":
               initTitle("订单接收");
                break;
            case "manager_order_search":
               initTitle("订单查询");
                break;
            case "manager_order_dispatch":
               initTitle("车源指派");
                break;
            case "manager_old_order_search":
                initTitle("归档查询");
                break;
        }
        edt_search = (EditText) findViewById(R.id.edt_search);
        mTblIndicator = (TabLayout) findViewById(R.id.tbl_indicator);
        // The shared list layout is reused: its tab strip is hidden and its search row shown.
        mTblIndicator.setVisibility(View.GONE);
         mLlSearchContainer = (LinearLayout) findViewById(R.id.ll_search_container);
        mLlSearchContainer.setVisibility(View.VISIBLE);
        rec_approve_list = (RecyclerView) findViewById(R.id.rec_approve_list);
        lin_no_data = (LinearLayout) findViewById(R.id.lin_no_data);
    }

    @Override
    protected void initData() {
        orderList = new ArrayList<>();
        // Starting at 0 makes refreshData's pre-increment request page 1; a fresh list object is
        // made, while the adapter keeps its old one until a response calls setData.
        pageNo = 0;
        refreshData();
    }

    private void refreshData() {
        CarApprovalListParams params = new CarApprovalListParams();
        // Needs a logged-in user in BaseApplication.userInfo.
        params.userId = BaseApplication.userInfo.getUser().id;
        // The remarks value is a condition fragment on a.state chosen by type: receive asks for
        // state 20, dispatch for 30, search for states 11 to 100; the archive type gets no remarks
        // here.
        switch (manager_type) {
            case "manager_order_receive":
                params.remarks = "AND a.state = 20";
                break;
            case "manager_order_search":
                params.remarks = "AND a.state > 10 AND a.state<=100";
                break;
            case "manager_order_dispatch":
                params.remarks = "AND a.state = 30";
                break;
        }
        // searchString stays null until the user first edits the search box.
        params.input = searchString;
        // With pageNo at 2 this sends "3" and leaves pageNo at 3; onMsgResponse then sets it to
        // the server's page, or the error paths step it back to 2.
        params.pageNo = String.valueOf(++pageNo);
        // The reply is parsed as a MyAuditListResult and comes back through mUserCallBack to
        // onMsgResponse or onHttpError.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPROVALOfficeLIST,
                new MyAuditListResult(), params, mUserCallBack, myProgressDialog);
    }

    @Override
    protected void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(this);
        rec_approve_list.setLayoutManager(linearLayoutManager);
        rec_approve_list.addOnScrollListener(onScrollListener);
        // The adapter reports row taps back to this activity through onApproveListClick once
        // initListener registers it.
        orderListAdapter = new OrderAjManagerListAdapter(this);
        rec_approve_list.setAdapter(orderListAdapter);
    }

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        // Records whether the last scroll step moved down, so coming to rest at the bottom after
        // an upward move loads nothing.
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Loads the next page only when scrolling has stopped, the final row is fully on
            // screen and the last movement was downward; with 10 rows the last completely visible
            // position must be 9.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1
                    && isSlidingToLast) {
                if (hasMore) {
                    refreshData();
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                //大于0表示，正在向下滚动
                isSlidingToLast = true;
            } else {
                //小于等于0 表示停止或向上滚动
                isSlidingToLast = false;

            }
        }
    };

    @Override
    protected void initListener() {
        orderListAdapter.setItemClickListener(this);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // The list is emptied and pushed to the adapter at once so old rows vanish while
                // the delayed query waits.
                orderList.clear();
                orderListAdapter.setData(orderList);
                searchString = s.toString();
                // Each keystroke restarts a 500 ms delay, so only the text present once the user
                // pauses triggers a request.
                queryWithHandler(searchString);
            }
        });
    }

    @Override
    public void onMsgResponse(Object response) {
        super.onMsgResponse(response);
        if (response instanceof MyAuditListResult) {
            MyAuditListResult result = (MyAuditListResult) response;
            if (result.result.equals("200")) {
                MyOrderManagerAuditListBean myData = result.data;
                // pageNo follows the server's reported page, so a page-1 reply (first load or new
                // search) replaces the list instead of appending.
                pageNo = myData.getPageNo();
                if (pageNo == 1) {
                    // orderList now refers to the response's own list object, so later pages are
                    // appended into it.
                    orderList = myData.getList();
                } else {
                    List<MyOrderManagerAuditListBean.ListBean> list = myData.getList();
                    orderList.addAll(list);
                }
                // If each page held 10 rows and the count were 25, two pages give 20 rows and
                // hasMore stays true; the third brings 25 and it turns false.
                hasMore = orderList.size() < myData.getCount();
                orderListAdapter.setData(orderList);
                lin_no_data.setVisibility(View.GONE);
                if (orderList.size() <= 0) {
                    lin_no_data.setVisibility(View.VISIBLE);
                } else {
                    lin_no_data.setVisibility(View.GONE);
                }
            } else {
                // On a non-200 result the server's message is shown and the empty view reflects
                // the rows already held.
                ToastUtil.showLong(this, result.message);
                if (orderList.size() <= 0) {
                    lin_no_data.setVisibility(View.VISIBLE);
                } else {
                    lin_no_data.setVisibility(View.GONE);
                }
                // The page asked for did not come, so the next request asks for it again.
                pageNo--;
            }
        }
    }

    @Override
    public void onHttpError(Exception exception, Object id) {
        super.onHttpError(exception, id);
        // The page asked for did not come, so the next request asks for it again.
        pageNo--;
    }

    @Override
    public void onApproveListClick(int pos) {
        // The row's id and the current type go to the detail screen; the request code brings its
        // result back to onActivityResult.
        OrderDetailActivity.startAuditDetailActivityForResult(this, manager_type, orderList.get(pos).id, BaseKey.REQUSET_APPROVEL_REFLASH);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either OK code from the detail screen reloads the list from page 1 with the current
        // search text.
        if (requestCode == BaseKey.REQUSET_APPROVEL_REFLASH && (resultCode == BaseKey.RESULT_OK || resultCode == Activity.RESULT_OK)) {
            initData();
        }
    }

    /**
     * The pending debounce task; cancelling it keeps an older query from running after a newer
     * keystroke.
     */
    DelayQueryRunnable delayQueryTask;
    /**
     * Current search text, sent as params.input on every page request, scroll loads included.
     */
    String searchString;

    /**
     * Flags the previous task as cancelled and clears every pending callback and message on the
     * activity's handler, since a null token makes removeCallbacksAndMessages remove all of them;
     * then posts a new task for 500 ms later.
     */
    private void queryWithHandler(final String s) {
        if (delayQueryTask != null) {
            delayQueryTask.cancel();
            //防止出现排队现象
            getHandler().removeCallbacksAndMessages(null);
        }
        delayQueryTask = new DelayQueryRunnable(s);
        getHandler().postDelayed(delayQueryTask, 500);
    }

    private class DelayQueryRunnable implements Runnable {
        private boolean canceled = false;

        String mText;

        public DelayQueryRunnable(String s) {
            mText = s;
        }

        @Override
        public void run() {
            // A task cancelled after being posted returns without querying.
            if (canceled) {
                return;
            }
            // Restarts paging at page 1; the request reads the searchString field, not mText, when
            // it runs.
            orderList.clear();
            initData();
        }

        public void cancel() {
            canceled = true;
        }
    }
}
