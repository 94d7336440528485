/*
 * Shows the current user's orders as a paged list, loaded from orderApi/getOrderList and split
 * into status tabs. The cat_type extra chooses the tab set and the request type: "all_order" gives
 * type "0" and four tabs, and any other value gives type "1" and five tabs. Selecting a tab,
 * coming back OK from a detail screen, or scrolling down to the end while hasMore is true each
 * call reflashAllData, which posts the next pageNo. onMsgResponse then replaces or extends
 * applyListBeanList, recomputes hasMore and shows or hides the empty view. pageNo, states and
 * hasMore are the state these paths share.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.MyApplyListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.MyApplyListBean;
import com.jallerio.yongche.bean.MyApplyPageBean;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.result.MyApplyListResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApplyListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, MyApplyListAdapter.OnApproveListClick {
    private TabLayout mTblIndicator;
    private String[] titles;
    /**
     * Runs parallel to titles: status[i] becomes the tag of tab i and is sent as states when that
     * tab is chosen. The "全部" tab sends an empty string, and "100,110" sends two codes in one
     * value.
     */
    private String[] status;
    /**
     * Status filter of the selected tab, copied from its tag in onTabSelected and sent with every
     * page request.
     */
    private String states;

    RecyclerView rec_approve_list;

    MyApplyListAdapter myApplyListAdapter;

    /**
     * Rows handed to the adapter. Page 1 swaps in the page bean's list, and later pages are
     * appended to it.
     */
    public List<MyApplyListBean> applyListBeanList;

    /**
     * Last page the server confirmed, or the one in flight. reflashAllData increments it before
     * sending, and failures decrement it.
     */
    private int pageNo;
    /**
     * True while fewer rows are held than the server's total count. Scrolling to the end only
     * loads more while it is true.
     */
    private boolean hasMore;
    private LinearLayoutManager linearLayoutManager;
    private View lin_no_data;
    //搜索
    String searchString;

    /**
     * Value of the cat_type extra. It picks the titles, statuses, screen title and request type,
     * and is also passed to the adapter and the detail screen.
     */
    private String catType;

    /**
     * Stores cateType under the same "cat_type" key that initView reads back from baseBundle.
     */
    public static void startMyApplyListActivity(Activity activity, String cateType) {
        Intent intent = new Intent(activity, MyApplyListActivity.class);
        intent.putExtra("cat_type", cateType);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_travel_approve_list);
    }


    @Override
    protected void initView() {
        mTblIndicator = (TabLayout) findViewById(R.id.tbl_indicator);
        rec_approve_list = (RecyclerView) findViewById(R.id.rec_approve_list);
        lin_no_data = findViewById(R.id.lin_no_data);
        // When baseBundle is null, catType stays null, which takes the non-"all_order" branch in
        // initData and reflashAllData.
        if (baseBundle != null) {
            catType = baseBundle.getString("cat_type");
        }

    }

    @Override
    protected void initData() {
        applyListBeanList = new ArrayList<>();
        if ("all_order".equals(catType)) {
            initTitle("全部订单");
            titles = new String[]{"全部", "已完成", "已退回", "已取消"};
            status = new String[]{"", "100,110", "130", "170"};
        } else {
            initTitle("我的订单");
            titles = new String[]{"全部", "待审批", "待发车", "已完成", "已驳回"};
            status = new String[]{"", "10", "70", "100,110", "120"};
        }
        // Tabs are cleared first so that a second call, as from DelayQueryRunnable, does not add
        // the titles twice. Only tab 0 is added as selected.
        mTblIndicator.removeAllTabs();
        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                mTblIndicator.addTab(mTblIndicator.newTab().setTag(status[i]).setText(titles[i]), i, true);
            } else {
                mTblIndicator.addTab(mTblIndicator.newTab().setTag(status[i]).setText(titles[i]), i, false);
            }
        }
    }

    /**
     * Requests the page after pageNo by pre-incrementing it, so callers reset pageNo to 0 to fetch
     * page 1 (0 is sent as "1"). The reply arrives in onMsgResponse; a failure steps pageNo back.
     */
    private void reflashAllData() {
        CommonParams commonParams = new CommonParams();
        // Dereferences BaseApplication.userInfo and its user, so both must be set before any page
        // is requested.
        commonParams.userId = BaseApplication.userInfo.getUser().id;
        if ("all_order".equals(catType)) {
            commonParams.type = "0";
        } else {
            commonParams.type = "1";
        }
        commonParams.states = states;
        // Example: after a tab switch pageNo is 0, so "1" is sent. When page 1 arrives pageNo is
        // 1, and the next scroll to the end sends "2".
        commonParams.pageNo = String.valueOf(++pageNo);
        MyOkHttpUtils.getInstances().request_FormPost(MyApplyListActivity.this, "orderApi/getOrderList", new MyApplyListResult(), commonParams, mUserCallBack, null);
    }

    @Override
    protected void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(MyApplyListActivity.this);
        rec_approve_list.setLayoutManager(linearLayoutManager);
        // The adapter also receives catType. Its row clicks come back through onApproveListClick
        // once initListener registers this activity.
        myApplyListAdapter = new MyApplyListAdapter(MyApplyListActivity.this, catType);
        rec_approve_list.setAdapter(myApplyListAdapter);

    }

    @Override
    protected void initListener() {
        rec_approve_list.addOnScrollListener(onScrollListener);
        mTblIndicator.addOnTabSelectedListener(this);
        myApplyListAdapter.setItemClickListener(MyApplyListActivity.this);

    }


    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);
        if (object instanceof MyApplyListResult) {
            MyApplyListResult myApplyListResult = (MyApplyListResult) object;
            if (myApplyListResult.result.equals("200")) {
                MyApplyPageBean applyPageBean = myApplyListResult.data;
                // A reply without data returns here, leaving the list and the empty view as they
                // were.
                if (applyPageBean == null) {
                    return;
                }
                // The page number is taken from the server's reply, and page 1 means a fresh list.
                pageNo = applyPageBean.pageNo;
                if (pageNo == 1) {
                    // The page bean's list becomes the activity's list, so later pages are
                    // appended to that same object.
                    applyListBeanList = applyPageBean.getList();
                } else {
                    applyListBeanList.addAll(applyPageBean.getList());
                }
                // Example: with count 25 and 10 rows a page, hasMore stays true after page 1 (10
                // rows) and page 2 (20 rows), and turns false after page 3 (25 rows). A count of 0
                // sets it false at once.
                hasMore = (applyListBeanList.size() >= applyPageBean.count) ? false : true;
                myApplyListAdapter.setData(applyListBeanList);
                if (applyListBeanList.size() <= 0) {
                    lin_no_data.setVisibility(View.VISIBLE);
                } else {
                    lin_no_data.setVisibility(View.GONE);
                }
            } else {
                // On a result other than "200" the list is left as it was, but the empty view is
                // shown. The page asked for did not come, so the next request asks for it again.
                ToastUtil.showLong(MyApplyListActivity.this, myApplyListResult.message);
                lin_no_data.setVisibility(View.VISIBLE);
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

    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // Set by onScrolled from the last scroll's direction. Reaching the end by scrolling up, or
        // by layout alone, therefore never loads more.
        boolean isSlidingToLast = false;//是否滑动到最后

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();//屏幕中最后一个可见子项的position
                // With 10 rows the last index is 9. The next page is asked for only when row 9 is
                // fully visible, the list has come to rest, and the last move was downward.
                if (lastVisibleItemPosition == (linearLayoutManager.getItemCount() - 1) && isSlidingToLast) {//刚好最后一个Item刚好可以看见
                    if (hasMore) {//如果有下一页（有下一页数据）
                        reflashAllData();
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // A dy of 0 counts as not downward.
            if (dy > 0) {//向下滑动
                isSlidingToLast = true;
            } else {// 向上滑动
                isSlidingToLast = false;
            }
        }
    };

    @Override
    public void onApproveListClick(int position) {
        // position indexes applyListBeanList, the same list last given to the adapter.
        MyApplyListBean applyListBean = applyListBeanList.get(position);
        // Only the order id is passed here. The two following arguments, which the audit list
        // fills with a row id and a state, are empty.
        InnerOrderDetailActivity.startInnerOrderDetailActivityForResult(MyApplyListActivity.this, catType, applyListBean.id, "", "", BaseKey.REQUSET_APPROVEL_REFLASH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either BaseKey.RESULT_OK or the platform's RESULT_OK counts as success. The list then
        // reloads from page 1 under the current tab's states.
        if (requestCode == BaseKey.REQUSET_APPROVEL_REFLASH && (resultCode == BaseKey.RESULT_OK || resultCode == RESULT_OK)) {
            pageNo = 0;
            reflashAllData();

        }
    }

    /**
     * 使用Runnable和Handler机制来控制延迟
     */
    private void queryWithHandler(String s) {
        // The earlier task is flagged so it does nothing even if it has already been dequeued.
        // Every pending callback and message on getHandler()'s handler is removed, not only that
        // task.
        if (delayQueryTask != null) {
            delayQueryTask.cancel();
            getHandler().removeCallbacksAndMessages(null);
        }
        delayQueryTask = new DelayQueryRunnable(s);
        // Only the last call within 500 ms survives, so a burst of calls ends in one reload.
        getHandler().postDelayed(delayQueryTask, 500);
    }

    //延迟查询内部类
    DelayQueryRunnable delayQueryTask;

    /**
     * Debounced reload: unless cancelled, it empties the list and rebuilds the tabs through
     * initData.
     */
    private class DelayQueryRunnable implements Runnable {

        private boolean canceled = false;

        String mText;

        public DelayQueryRunnable(String mText) {
            this.mText = mText;
        }

        @Override
        public void run() {
            if (canceled) {
                return;
            }
            // initData then replaces applyListBeanList with a new empty list anyway.
            applyListBeanList.clear();
            initData();
        }

        public void cancel() {
            canceled = true;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag set in initData is the status string. Choosing a tab restarts paging from page 1
        // under that filter.
        states = tab.getTag().toString();
        pageNo = 0;
        reflashAllData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
