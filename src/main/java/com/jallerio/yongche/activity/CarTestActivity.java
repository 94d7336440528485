/*
 * Shows a vehicle health check: four fault counts and a circle of totals, fetched from the OBD
 * summary endpoint for a one-day or thirty-day window, optionally limited to one company. initData
 * builds each request from requestRange and companyId. onMsgResponse routes each reply by its
 * type: a CarTestResult fills the views through refreshView, and a ComListResult opens the company
 * picker. The picker returns an index into comListResultList, so that list must stay the one the
 * picker rows were built from, and it is saved across recreation for that reason. Any network
 * failure shows a toast and closes the screen.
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

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.CarSourceComBean;
import com.jallerio.yongche.bean.CarTestBean;
import com.jallerio.yongche.bean.params.CarSourceComParams;
import com.jallerio.yongche.bean.params.CarTestParams;
import com.jallerio.yongche.bean.result.CarTestResult;
import com.jallerio.yongche.bean.result.ComListResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.TimeUtil;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.view.CircleProgressBar;

import java.util.ArrayList;
import java.util.List;

public class CarTestActivity extends BaseActivity {
    /**
     * Starts the screen with no extras, so the range, company filter and data all begin from their
     * field defaults.
     */
    public static void startCarTestActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CarTestActivity.class));
    }

    /**
     * Receives sumCount and dateCount, parsed to ints, in refreshView.
     */
    private CircleProgressBar mCircleProgressBar;

    /**
     * Filled in refreshView, in order, from zhimingCount, yanzhongCount, yibanCount and
     * qingweiCount.
     */
    private TextView mTvNum1;
    private TextView mTvNum2;
    private TextView mTvNum3;
    private TextView mTvNum4;

    /**
     * Day and month tabs: the active tab has blue text and a visible indicator, and the other tab
     * is half black with its indicator gone.
     */
    private Button mBtnCurDay;
    private Button mBtnCurMon;
    private View mIndicator1;
    private View mIndicator2;

    /**
     * Holds the data from the last successful summary reply; a successful reply with null data
     * closes the screen.
     */
    private CarTestBean carTestBean;
    /**
     * Companies from the last company-list reply; the picker's returned row index is looked up
     * here.
     */
    private List<CarSourceComBean> comListResultList;
    /** The id of the company picked in the filter; null until a pick, so no company is sent. */
    private String companyId;

    /**
     * Window length in days passed to TimeUtil.getOldDateAll: 1 for the day tab and 30 for the
     * month tab. The default of 1 matches the day tab that initView styles as active.
     */
    private int requestRange = 1;

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_car_test);
    }

    @Override
    protected void initView() {
        initTitle("车辆体检");

        // The company filter and the fault ranking link both route through onClick.
        findViewById(R.id.tv_all_company).setOnClickListener(this);
        findViewById(R.id.tv_hitch_rank).setOnClickListener(this);

        mCircleProgressBar = findViewById(R.id.cir_progress_test);
        mTvNum1 = findViewById(R.id.tv_order_nums);
        mTvNum2 = findViewById(R.id.tv_all_mileage);
        mTvNum3 = findViewById(R.id.tv_order_price);
        mTvNum4 = findViewById(R.id.tv_user_evaluate);

        mBtnCurDay = findViewById(R.id.btn_cur_day);
        mBtnCurMon = findViewById(R.id.btn_cur_mon);
        mIndicator1 = findViewById(R.id.view_indicator1);
        mIndicator2 = findViewById(R.id.view_indicator2);

        // The initial styling marks the day tab active, matching requestRange 1.
        mBtnCurDay.setTextColor(getResources().getColor(R.color.text_blue));
        mBtnCurMon.setTextColor(getResources().getColor(R.color.half_black));

        // Each of the four grade rows opens DeathHitchActivity with its own grade title.
        findViewById(R.id.ll_zmgz).setOnClickListener(this);
        findViewById(R.id.ll_yzgz).setOnClickListener(this);
        findViewById(R.id.ll_ybgz).setOnClickListener(this);
        findViewById(R.id.ll_qwgz).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        CarTestParams params = new CarTestParams();
        // The window ends at the current time and starts at the value TimeUtil.getOldDateAll
        // returns for requestRange.
        String curDateAll = TimeUtil.getCurDateAll();
        String oldDate = TimeUtil.getOldDateAll(requestRange);
        params.startTime = oldDate;
        params.endTime = curDateAll;
        // companyId is null until a pick, and once picked it stays in place when the user switches
        // between the day and month tabs.
        params.companyId = companyId;

        // The reply comes back through mUserCallBack to onMsgResponse or onHttpError. This request
        // shows the progress dialog; the company-list request does not.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.OBD_LISTBYALL, new CarTestResult(),
                params, mUserCallBack, myProgressDialog);
    }

    @Override
    protected void initListener() {
        mBtnCurDay.setOnClickListener(this);
        mBtnCurMon.setOnClickListener(this);
    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);
        if (object instanceof CarTestResult) {
            CarTestResult result = (CarTestResult) object;
            // A result of "0" means success. Any other code toasts the server message and leaves
            // the previous figures on screen.
            if ("0".equals(result.result)) {
                carTestBean = result.data;
                // Returning right after finish keeps refreshView from reading a null bean.
                if (carTestBean == null) {
                    finish();
                    return;
                }
                refreshView();
            } else {
                ToastUtil.showShort(this, result.message);
            }
        } else if (object instanceof ComListResult) {
            ComListResult result = (ComListResult) object;
            comListResultList = result.data;
            // A null or empty company list opens no picker, so the tap has no visible effect.
            if (comListResultList != null && comListResultList.size() > 0) {
                SelectBean selectBean = new SelectBean();
                List<SelectFirstBean> listBean = new ArrayList<>();
                // Picker rows follow comListResultList order, so the row index the picker returns
                // is also the list index used in onActivityResult.
                for (CarSourceComBean resultBean : comListResultList) {
                    SelectFirstBean firstData = new SelectFirstBean();
                    firstData.setName(resultBean.companyName);
                    listBean.add(firstData);
                }
                selectBean.setFistData(listBean);
                selectBean.setTitle("请选择筛选条件");
                // The picker's answer returns to onActivityResult under SELECT_COMPANY.
                DispatchSelectActitvity.startDispatchSelectActitvity(this, selectBean, BaseKey.SELECT_COMPANY);
            }
        }
    }

    @Override
    public void onHttpError(Exception error, Object object) {
        super.onHttpError(error, object);
        // This runs for a failure of either request, the summary or the company list, and closes
        // the screen in both cases.
        ToastUtil.showShort(this, "获取数据失败");
        finish();
    }

    /**
     * The two circle counts arrive as strings. The four text fields are set first, so a count
     * that fails to parse leaves only the circle unchanged.
     */
    private void refreshView() {
        try {
            mTvNum1.setText(carTestBean.zhimingCount);
            mTvNum2.setText(carTestBean.yanzhongCount);
            mTvNum3.setText(carTestBean.yibanCount);
            mTvNum4.setText(carTestBean.qingweiCount);
            mCircleProgressBar.setmAllCount(Integer.parseInt(carTestBean.sumCount));
            mCircleProgressBar.setmDateCount(Integer.parseInt(carTestBean.dateCount));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseKey.SELECT_COMPANY && data != null) {
            // The default of -1 covers an answer without a chosen row, and nothing is reloaded in
            // that case.
            int sourceIndex = data.getIntExtra("firstSelect", -1);
            if (sourceIndex != -1) {
                // For example, returned index 2 selects the third company; the summary is then
                // reloaded with its id under the current range.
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
            outState.putSerializable("comList", new ArrayList<>(comListResultList));
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getSerializable returns null when nothing was saved under "comList", which leaves the
        // list unset.
        comListResultList = (List<CarSourceComBean>) savedInstanceState.getSerializable("comList");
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
                // Switching to the day tab sets the range to 1 and reloads; companyId is kept.
                requestRange = 1;
                initData();
                break;
            case R.id.btn_cur_mon:
                // Switching to the month tab sets the range to 30 before restyling and reloading,
                // and companyId is kept as well.
                requestRange = 30;

                mIndicator1.setVisibility(View.GONE);
                mIndicator2.setVisibility(View.VISIBLE);

                mBtnCurDay.setTextColor(getResources().getColor(R.color.half_black));
                mBtnCurMon.setTextColor(getResources().getColor(R.color.text_blue));
                mCircleProgressBar.setDownTitle("本月总数");
                initData();
                break;
            case R.id.ll_zmgz:
                // The title passed becomes DeathHitchActivity's title, and its first two
                // characters become that screen's query grade.
                DeathHitchActivity.startHitchListActivity(this, "致命故障");
                break;
            case R.id.ll_yzgz:
                DeathHitchActivity.startHitchListActivity(this, "严重故障");
                break;
            case R.id.ll_ybgz:
                DeathHitchActivity.startHitchListActivity(this, "一般故障");
                break;
            case R.id.ll_qwgz:
                DeathHitchActivity.startHitchListActivity(this, "轻微故障");
                break;
            case R.id.tv_hitch_rank:
                HitchRankActivity.startHitchRankActivity(this);
                break;
            case R.id.tv_all_company:
                // Requests the company list without a progress dialog; a non-empty reply opens the
                // picker in onMsgResponse.
                CarSourceComParams sourceComParams = new CarSourceComParams();
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.COMLIST, new ComListResult(),
                        sourceComParams, mUserCallBack, null);
                break;
        }
    }
}
