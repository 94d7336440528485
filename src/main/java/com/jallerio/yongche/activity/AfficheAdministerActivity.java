/*
 * Shows a searchable, paged list of notices. Every request goes through reflashData, which
 * pre-increments pageNo and posts it with the search text. onMsgResponse takes the page number
 * back from the server, replaces the list on page 1 or appends on later pages, and sets hasMore by
 * comparing the loaded size with the total count. Typing clears the list and schedules a delayed
 * query that resets pageNo to 0, so the next request asks for page 1. Scrolling to the last item
 * while more remain asks for the next page, and tapping a row opens its detail screen by id.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.AfficheAdministerAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.AppNoticeBean;
import com.jallerio.yongche.bean.NoticePageBean;
import com.jallerio.yongche.bean.params.AfficheAdministerParams;
import com.jallerio.yongche.bean.result.AppNoticesResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AfficheAdministerActivity extends BaseActivity implements AfficheAdministerAdapter.OnAfficheAdministerClick {


    EditText edt_search;
    RecyclerView rec_affiche;
    private View lin_no_data;
    AfficheAdministerAdapter afficheAdministerAdapter;
    /**
     * Shared by the adapter, the paging code and the click handler; row positions from the adapter
     * index into this list.
     */
    List<AppNoticeBean> appNoticeBeanList;

    /**
     * The last page loaded; reflashData sends pageNo + 1, and a new search resets it to 0.
     */
    private int pageNo;
    /**
     * False until the first successful response, so scrolling cannot request another page before
     * then.
     */
    private boolean hasMore;
    private LinearLayoutManager linearLayoutManager;

    String searchString;


    public static void startAfficheAdministerActivity(Activity myActivity) {
        myActivity.startActivity(new Intent(myActivity, AfficheAdministerActivity.class));
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_affiche_administer);
    }

    // Loads the next page once the list is scrolled down to its last item
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        // True only when the most recent scroll step moved down (dy > 0).
        boolean isSlidingToLast = false;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            isSlidingToLast = dy > 0 ? true : false;

        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = linearLayoutManager.getItemCount();
                // Example: with 20 items, the last fully visible position must be 19 (itemCount -
                // 1) for the next page to load.
                if (lastItemPosition == (itemCount - 1) && isSlidingToLast && hasMore) {
                    // A null search string, before anything is typed, is sent as "".
                    reflashData(searchString == null ? "" : searchString);
                }

            }

        }
    };

    private void reflashData(String text) {

        AfficheAdministerParams afficheAdministerParams = new AfficheAdministerParams();
        afficheAdministerParams.input = text;
        // Pre-increment: the first call from initData, with pageNo 0, sends "1".
        afficheAdministerParams.pageNo = String.valueOf(++pageNo);

        MyOkHttpUtils.getInstances().requestUrl_FormPost(this, BaseConfig.RequestUrl2+BaseConfig.GETOANOTIFYLIST, new AppNoticesResult(), afficheAdministerParams, mUserCallBack, null);
    }

    @Override
    protected void initView() {
        initTitle("公告");
        edt_search = (EditText) findViewById(R.id.edt_search);
        rec_affiche = (RecyclerView) findViewById(R.id.rec_affiche);
         lin_no_data= findViewById(R.id.lin_no_data);

    }

    @Override
    protected void initData() {
        appNoticeBeanList = new ArrayList<>();
        reflashData("");
    }

    @Override
    protected void initAdapter() {

        linearLayoutManager = new LinearLayoutManager(this);
        rec_affiche.setLayoutManager(linearLayoutManager);
        afficheAdministerAdapter = new AfficheAdministerAdapter(this);
        afficheAdministerAdapter.setItemClickListener(this);

        rec_affiche.setAdapter(afficheAdministerAdapter);


    }

    @Override
    protected void initListener() {

        rec_affiche.addOnScrollListener(onScrollListener);

        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the list at once, so old results disappear while the delayed query waits.
                appNoticeBeanList.clear();
                afficheAdministerAdapter.setData(appNoticeBeanList);

                searchString = s.toString();

                queryWithHandler(searchString);
            }
        });

    }


    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);

        if (object instanceof AppNoticesResult) {

            AppNoticesResult result = (AppNoticesResult) object;
            // This endpoint reports success as "200", while the other screens check for "0".
            if (result.result.equals("200")) {
                NoticePageBean data = result.data;
                if (data == null) {
                    return;
                }
                // The server's page number replaces the local counter, so the next request
                // continues from the page actually returned.
                pageNo = data.pageNo;
                if (pageNo == 1) {
                    // Page 1 replaces the list reference with the server's list; later pages are
                    // appended to it.
                    appNoticeBeanList = data.getList();

                } else {
                    List<AppNoticeBean> temp = data.getList();
                    appNoticeBeanList.addAll(temp);
                }
                // Example: count 45 with 40 loaded gives hasMore true; once 45 are loaded it
                // becomes false.
                hasMore = appNoticeBeanList.size()>= data.count ? false : true;
                afficheAdministerAdapter.setData(appNoticeBeanList);

                if(appNoticeBeanList.size()<=0){
                    lin_no_data.setVisibility(View.VISIBLE);
                }else {
                    lin_no_data.setVisibility(View.GONE);
                }


            } else {
                ToastUtil.showLong(this, result.message);
                // The failed page is asked for again on the next load.
                pageNo--;
                if (appNoticeBeanList == null || appNoticeBeanList.size() <= 0) {
                    lin_no_data.setVisibility(View.VISIBLE);
                }
            }

        }

    }
    DelayQueryRunnable delayQueryTask;
    // Debounces search input: only the last query within 500 ms is sent
    private void queryWithHandler(String userinput) {

        // Besides setting the cancel flag, removeCallbacksAndMessages(null) drops every pending
        // callback and message on that handler, not only this task.
        if (delayQueryTask != null) {
            delayQueryTask.cancel();
            getHandler().removeCallbacksAndMessages(null);
        }

        delayQueryTask = new DelayQueryRunnable(userinput);
        getHandler().postDelayed(delayQueryTask, 500);
    }

    @Override
    public void onAfficheAdministerClick(int position) {
        Intent intent =new Intent(this, NoticeXqFileListActivity.class);
        // The position indexes appNoticeBeanList, which matches the adapter's rows because the
        // same list is passed to setData.
        intent.putExtra("id",appNoticeBeanList.get(position).id);

        startActivity(intent);
        overridePendingTransition(R.anim.activity_in,R.anim.activity_out);


    }

    private class DelayQueryRunnable implements Runnable {

        /**
         * Checked in run, so a task that has been replaced does nothing even if it still fires.
         */
        private boolean canceled = false;
        String mText;

        public DelayQueryRunnable(String text) {
            this.mText = text;
        }

        @Override
        public void run() {
            if (canceled)
                return;

            // Resetting pageNo to 0 makes reflashData send page 1, and a page-1 response replaces
            // the list.
            appNoticeBeanList.clear();
            pageNo = 0;
            reflashData(mText);
        }

        public void cancel() {
            canceled = true;
        }
    }
}
