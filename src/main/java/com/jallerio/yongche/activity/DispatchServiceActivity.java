/*
 * Dispatch dashboard that fetches counts, mileage and a list of dispatch records for today or the
 * last 30 days, optionally narrowed to one company. initData builds the request from requestRange
 * and companyId and posts it to PCFWDAYS; the day and month buttons change requestRange and call
 * initData again. onMsgResponse handles two answers: the statistics, which refreshView writes into
 * the progress circle, counters and list, and the company list, which becomes a one-level
 * SelectBean that opens DispatchSelectActitvity. The picked index comes back in onActivityResult,
 * is mapped to a company id through comListResultList, and triggers a new fetch. Tapping a list
 * row opens DispatchInfoActivity for that record.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.DispatchServiceAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.base.IRvItemClickListener;
import com.jallerio.yongche.bean.ApprovalMessageBean;
import com.jallerio.yongche.bean.CarSourceComBean;
import com.jallerio.yongche.bean.params.CarSourceComParams;
import com.jallerio.yongche.bean.params.DispatchServiceParams;
import com.jallerio.yongche.bean.result.ApprovalMessageResult;
import com.jallerio.yongche.bean.result.ComListResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.TimeUtil;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.view.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

public class DispatchServiceActivity extends BaseActivity implements IRvItemClickListener {

    private RecyclerView mRvDispatchData;
    private DispatchServiceAdapter mDispatchServiceAdapter;
    private TextView mTvNum1;
    private TextView mTvNum2;
    private TextView mTvNum3;
    private TextView mTvNum4;
    private TextView mTvNum5;
    private Button mBtnCurDay;
    private Button mBtnCurMon;
    private View mIndicator1;
    private View mIndicator2;
    private CircleProgressBar mCircleProgressBar;
    /**
     * Days back from today for the start date: 1 for the day view, 30 for the month view.
     */
    private int requestRange = 1;
    /**
     * Latest statistics; onRvItemClick reads its outlist, so row positions must match the list
     * given to the adapter.
     */
    private ApprovalMessageBean dispatchServiceBean;
    /**
     * Companies in the same order as shown in the picker, so a returned index maps straight back
     * to an entry here.
     */
    private List<CarSourceComBean> comListResultList;
    /** The id of the company picked in the filter; null until a pick, so no company is sent. */
    private String companyId;
    private TextView mHitchInstr;

    public static void startDispatchServiceActivity(Activity mContext) {
        Intent intent = new Intent(mContext, DispatchServiceActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_dispatch_service);
    }

    @Override
    protected void initView() {
        initTitle("派车服务");

        mCircleProgressBar = (CircleProgressBar) findViewById(R.id.cir_progress_dispatch);
        mTvNum1 = (TextView) findViewById(R.id.tv_dispatch_nb);
        mTvNum2 = (TextView) findViewById(R.id.tv_all_mileage);
        mTvNum3 = (TextView) findViewById(R.id.tv_up_empty_nb);
        mTvNum4 = (TextView) findViewById(R.id.tv_wait_dispatch_nb);
        mTvNum5 = (TextView) findViewById(R.id.tv_down_empty_nb);
        mBtnCurDay = (Button) findViewById(R.id.btn_cur_day);
        mBtnCurMon = (Button) findViewById(R.id.btn_cur_mon);
        mIndicator1 = findViewById(R.id.view_indicator1);
        mIndicator2 = findViewById(R.id.view_indicator2);
        // Starting colours match the day view, which fits the default range of 1.
        mBtnCurDay.setTextColor(getResources().getColor(R.color.text_blue));
        mBtnCurMon.setTextColor(getResources().getColor(R.color.half_black));

        mRvDispatchData = (RecyclerView) findViewById(R.id.rec_list);

        findViewById(R.id.ll_wait_dispatch_nb).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        DispatchServiceParams params = new DispatchServiceParams();
        String date = TimeUtil.getCurDate();
        // The start date comes from TimeUtil.getOldDate with the day count and the end date is
        // today, so changing requestRange before this call is what switches the window.
        params.stDate = TimeUtil.getOldDate(requestRange);
        params.endDate = date;
        // A picked company stays in effect for later day and month switches, since nothing here
        // clears it.
        params.companyId = companyId;
        // The statistics and company-list calls share mUserCallBack, so onMsgResponse tells their
        // answers apart by result type.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.PCFWDAYS, new ApprovalMessageResult(), params, mUserCallBack, myProgressDialog);
    }

    @Override
    protected void initListener() {
        mBtnCurDay.setOnClickListener(this);
        mBtnCurMon.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {
        mRvDispatchData.setLayoutManager(new LinearLayoutManager(this));
        mRvDispatchData.setHasFixedSize(true);
        mRvDispatchData.setNestedScrollingEnabled(false);
        mDispatchServiceAdapter = new DispatchServiceAdapter(this);
        mDispatchServiceAdapter.setItemClickListener(this);
        mRvDispatchData.setAdapter(mDispatchServiceAdapter);
    }

    @Override
    public void onMsgResponse(Object msgResponse) {
        super.onMsgResponse(msgResponse);
        if (msgResponse instanceof ApprovalMessageResult) {
            ApprovalMessageResult messageResult = (ApprovalMessageResult) msgResponse;
            if ("0".equals(messageResult.result)) {
                dispatchServiceBean = messageResult.data;
                // A successful answer without data closes the screen with no message.
                if (dispatchServiceBean == null) {
                    finish();
                    return;
                }
                refreshView();
            } else {
                ToastUtil.showShort(this, messageResult.message);
            }
        } else if (msgResponse instanceof ComListResult) {
            ComListResult result = (ComListResult) msgResponse;
            comListResultList = result.data;
            // An empty or missing company list opens nothing.
            if (comListResultList != null && comListResultList.size() > 0) {
                SelectBean selectBean = new SelectBean();
                List<SelectFirstBean> firstData = new ArrayList<>();
                for (CarSourceComBean carSourceComBean : comListResultList) {
                    SelectFirstBean bean = new SelectFirstBean();
                    // Only names go into the picker; the ids stay in comListResultList and are
                    // looked up by index when the result returns.
                    bean.setName(carSourceComBean.companyName);
                    firstData.add(bean);
                }
                selectBean.setFistData(firstData);
                selectBean.setTitle("请选择筛选条件");
                // SELECT_COMPANY is the request code that onActivityResult checks to recognise
                // this answer.
                DispatchSelectActitvity.startDispatchSelectActitvity(this, selectBean, BaseKey.SELECT_COMPANY);
            }
        }
    }

    @Override
    public void onHttpError(Exception error, Object tag) {
        super.onHttpError(error, tag);
        ToastUtil.showShort(this, "获取数据失败");
        finish();
    }

    private void refreshView() {
        //设置统计数值
        try {
            // If any step throws NumberFormatException, the views set before it keep their new
            // values and the later ones, including the list, keep the old ones; the exception is
            // only logged.
            mCircleProgressBar.setmDateCount(dispatchServiceBean.dayNum);
            mCircleProgressBar.setmAllCount(dispatchServiceBean.sumNum);
            mTvNum1.setText(String.valueOf(dispatchServiceBean.dayNum));
            mTvNum2.setText(String.valueOf(dispatchServiceBean.mileage));
            mTvNum3.setText(String.valueOf(dispatchServiceBean.veh1));
            mTvNum4.setText(String.valueOf(dispatchServiceBean.dpcNum));
            mTvNum5.setText(String.valueOf(dispatchServiceBean.veh2));
            mDispatchServiceAdapter.setData(dispatchServiceBean.outlist);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cur_day:
                mIndicator1.setVisibility(View.VISIBLE);
                mIndicator2.setVisibility(View.GONE);
                mBtnCurDay.setTextColor(getResources().getColor(R.color.text_blue));
                mBtnCurMon.setTextColor(getResources().getColor(R.color.half_black));
                mCircleProgressBar.setDownTitle("当天总数");
                // requestRange must change before initData, which reads it when building the
                // request.
                requestRange = 1;
                initData();
                break;

            case R.id.btn_cur_mon:
                requestRange = 30;
                mIndicator1.setVisibility(View.GONE);
                mIndicator2.setVisibility(View.VISIBLE);
                mBtnCurDay.setTextColor(getResources().getColor(R.color.half_black));
                mBtnCurMon.setTextColor(getResources().getColor(R.color.text_blue));
                mCircleProgressBar.setDownTitle("本月总数");
                initData();
                break;

            case R.id.tv_all_company:
                // Asks for the company list; the answer comes back to onMsgResponse as a
                // ComListResult and opens the picker.
                CarSourceComParams params = new CarSourceComParams();
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.COMLIST, new ComListResult(), params, mUserCallBack, null);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; when the picker closes without confirming there is no
        // result intent, data is null and nothing changes.
        if (requestCode == BaseKey.SELECT_COMPANY && data != null) {
            int sourceIndex = data.getIntExtra("firstSelect", -1);
            // -1 means the extra was missing; otherwise, for example, index 2 takes the third
            // company's id and refetches with it.
            if (sourceIndex != -1) {
                companyId = comListResultList.get(sourceIndex).id;
                initData();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // a screen recreated while the picker is open reads the picker's answer against this list
        if (comListResultList != null) {
            // Copied into an ArrayList because putSerializable needs a Serializable and the field
            // is typed only as List.
            outState.putSerializable("comList", new ArrayList<>(comListResultList));
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key yields null, as when no company list had been loaded before the screen was
        // recreated.
        comListResultList = (List<CarSourceComBean>) savedInstanceState.getSerializable("comList");
    }

    @Override
    public void onRvItemClick(int position) {
        // Page type "0" opens the detail screen with the dispatch-info title and the dispatcher
        // block shown.
        DispatchInfoActivity.startDispatchInfoActivity(this, dispatchServiceBean.outlist.get(position).id, "0");
    }
}
