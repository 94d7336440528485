/*
 * Shows approval tasks for the current user as a paged list, loaded from
 * orderApi/getOrderAuditList, with two tabs for pending and handled items and a search box.
 * Choosing a tab, a successful return from the detail screen, a debounced search, and scrolling to
 * the end while hasMore is true all end in refreshData. refreshData posts the next pageNo together
 * with the selected state and searchString. onMsgResponse then replaces or appends to
 * innerAuditListBeanList, recomputes hasMore and shows or hides the empty view. Typing clears the
 * shown rows at once and queues one reload 500 ms after the last change.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.content.Context;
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
import com.jallerio.yongche.adapter.MyAuditListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.InnerOrderAuditListPageBean;
import com.jallerio.yongche.bean.MyInnerAuditListBean;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.result.InnerAuditDataResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyAuditListActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, MyAuditListAdapter.OnApproveListClick {
    private TabLayout mTblIndicator;
    private String[] titles;
    private String[] status;
    /**
     * Tag of the selected tab, "1" or "2", sent to the server as state.
     */
    private String state;

    RecyclerView rec_approve_list;


    MyAuditListAdapter myAuditListAdapter;

    /**
     * Rows handed to the adapter. Page 1 swaps in the page bean's list, and later pages are
     * appended to it.
     */
    public List<MyInnerAuditListBean> innerAuditListBeanList;
    EditText edt_search;
    LinearLayout lin_no_data;
    /**
     * Incremented by refreshData before each request and decremented when a request fails. After a
     * success it holds the page number the server returned.
     */
    private int pageNo;
    private boolean hasMore;
    private LinearLayoutManager linearLayoutManager;
    //搜索
    String searchString;
    /**
     * Value of the "cate_type" extra. It is only forwarded to the detail screen and has no effect
     * on the tabs or the request.
     */
    private String cateType;

    /**
     * The extra key here is "cate_type", unlike the "cat_type" key of the order list.
     */
    public static void startMyAuditListActivity(Activity activity, String cateType) {
        Intent intent = new Intent(activity, MyAuditListActivity.class);
        intent.putExtra("cate_type", cateType);
        activity.startActivity(intent);
    }

    /**
     * For callers that hold only a Context. FLAG_ACTIVITY_NEW_TASK is set because starting an
     * activity from a context that is not an Activity requires it.
     */
    public static void startMyAuditListActivity(Context context, String cateType) {
        Intent intent = new Intent(context, MyAuditListActivity.class);
        intent.putExtra("cate_type", cateType);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_travel_approve_list);
    }


    @Override
    protected void initView() {
        // The title is fixed, whatever cateType holds.
        initTitle("用车审批");
        edt_search = (EditText) findViewById(R.id.edt_search);
        rec_approve_list = (RecyclerView) findViewById(R.id.rec_approve_list);
        mTblIndicator = (TabLayout) findViewById(R.id.tbl_indicator);
        lin_no_data = (LinearLayout) findViewById(R.id.lin_no_data);

        if (baseBundle != null) {
            cateType = baseBundle.getString("cate_type");
        }
    }

    @Override
    protected void initData() {
        innerAuditListBeanList = new ArrayList<>();
        titles = new String[]{"待审批", "已审批"};
        // status[i] becomes the tag of tab i, so tab 0 sends "1" and tab 1 sends "2".
        status = new String[]{"1", "2"};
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
     * Pre-increments pageNo, so callers set it to 0 to request page 1; a failure steps it back.
     * Unlike the order list, no type is sent; the search text is.
     */
    private void refreshData() {
        CommonParams commonParams = new CommonParams();
        commonParams.userId = BaseApplication.userInfo.getUser().id;
        commonParams.pageNo = String.valueOf(++pageNo);
        commonParams.state = state;
        // The current search text is sent as input. It is null until something has been typed.
        commonParams.input = searchString;
        MyOkHttpUtils.getInstances().request_FormPost(MyAuditListActivity.this, "orderApi/getOrderAuditList", new InnerAuditDataResult(), commonParams, mUserCallBack, null);
    }

    @Override
    protected void initAdapter() {
        linearLayoutManager = new LinearLayoutManager(this);
        rec_approve_list.setLayoutManager(linearLayoutManager);
        // Unlike the order list, the scroll listener is attached here. It reads
        // linearLayoutManager, which is set just above.
        rec_approve_list.addOnScrollListener(onScrollListener);
        myAuditListAdapter = new MyAuditListAdapter(this);
        rec_approve_list.setAdapter(myAuditListAdapter);
    }

    @Override
    protected void initListener() {
        myAuditListAdapter.setItemClickListener(MyAuditListActivity.this);
        //输入框搜索
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The shown rows are cleared at once on every change, while the reload itself
                // waits for the debounce.
                innerAuditListBeanList.clear();
                myAuditListAdapter.setData(innerAuditListBeanList);
                // refreshData sends this field, so the queued task uses the latest text rather
                // than its own mText.
                searchString = s.toString();
                queryWithHandler(searchString);
            }
        });
        mTblIndicator.addOnTabSelectedListener(this);
    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);
        if (object instanceof InnerAuditDataResult) {
            InnerAuditDataResult innerAuditDataResult = (InnerAuditDataResult) object;
            if (innerAuditDataResult.result.equals("200")) {
                InnerOrderAuditListPageBean orderAuditListPageBean = innerAuditDataResult.data;
                // pageNo follows the server's page number, and page 1 replaces the list instead of
                // appending.
                pageNo = orderAuditListPageBean.pageNo;
                if (pageNo == 1) {
                    // The page bean's list becomes the activity's list, so later pages are
                    // appended to that same object.
                    innerAuditListBeanList = orderAuditListPageBean.getList();
                } else {
                    innerAuditListBeanList.addAll(orderAuditListPageBean.getList());
                }
                // Example: with count 12 and 10 rows a page, hasMore is true after page 1 (10
                // rows) and false after page 2 (12 rows).
                hasMore = (innerAuditListBeanList.size() >= orderAuditListPageBean.getCount()) ? false : true;
                myAuditListAdapter.setData(innerAuditListBeanList);
                lin_no_data.setVisibility(View.GONE);
                if (innerAuditListBeanList.size() <= 0) {
                    lin_no_data.setVisibility(View.VISIBLE);
                } else {
                    lin_no_data.setVisibility(View.GONE);
                }
            } else {
                // A failed result only shows the message; the list and the empty view stay as they
                // were. The page asked for did not come, so the next request asks for it again.
                ToastUtil.showLong(MyAuditListActivity.this, innerAuditDataResult.message);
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
        boolean isSlidingToLast = false;//是否滑动到最后

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();//屏幕中最后一个可见子项的position
                // With 10 rows the last index is 9. The next page is asked for only when row 9 is
                // fully visible, scrolling has stopped, and the last move was downward.
                if (lastVisibleItemPosition == (linearLayoutManager.getItemCount() - 1) && isSlidingToLast) {//刚好最后一个Item刚好可以看见
                    //加载更多功能的代码
                    if (hasMore) {//如果有下一页（有下一页数据）
                        refreshData();
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // A dy of 0 counts as not downward, so the flag is cleared.
            if (dy > 0) {//向下滑动
                isSlidingToLast = true;
            } else {// 向上滑动
                isSlidingToLast = false;
            }
        }
    };

    @Override
    public void onApproveListClick(int position) {
        // position indexes innerAuditListBeanList as it was last given to the adapter.
        MyInnerAuditListBean myInnerAuditListBean = innerAuditListBeanList.get(position);
        // Passes the task id, the row id and the row's state, plus the request code that
        // onActivityResult checks.
        InnerOrderDetailActivity.startInnerOrderDetailActivityForResult(MyAuditListActivity.this, cateType, myInnerAuditListBean.getTaskId(), myInnerAuditListBean.id, myInnerAuditListBean.getState(), BaseKey.REQUSET_APPROVEL_REFLASH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either result code counts as success. Paging restarts at page 1, keeping the selected
        // state and the search text.
        if (requestCode == BaseKey.REQUSET_APPROVEL_REFLASH && (resultCode == BaseKey.RESULT_OK || resultCode == RESULT_OK)) {
            pageNo = 0;
            refreshData();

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
        // Only the last change within 500 ms triggers a request.
        getHandler().postDelayed(delayQueryTask, 500);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag is the status string set in initData. Choosing a tab restarts paging from page 1
        // under that state.
        state = tab.getTag().toString();
        pageNo = 0;
        refreshData();
    }

    //延迟查询内部类
    DelayQueryRunnable delayQueryTask;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the paging counter when the screen is destroyed.
        pageNo = 0;
    }

    /**
     * Debounced search task. Its flag lets queryWithHandler turn it into a no-op.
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
            // Clearing the list and reloading page 1 of the selected tab with the search text.
            innerAuditListBeanList.clear();
            // With pageNo at 0, refreshData sends "1".
            pageNo = 0;
            refreshData();
        }

        /**
         * Only sets the flag. Removing the posted callback is left to queryWithHandler.
         */
        public void cancel() {
            canceled = true;
        }
    }
}
