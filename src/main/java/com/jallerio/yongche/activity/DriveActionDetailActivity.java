/*
 * Shows a vehicle's driver and company details together with a summary of four driving-behaviour
 * figures, and opens the per-metric chart when one is tapped. The vehicle bean arrives as the
 * serializable extra written by startDriveActionActivity. initData fills the static fields from it
 * and requests the figures from BaseConfig.JSPCOBDTWO for a recent time range. The reply is kept
 * in obdAnalyseBean, which refreshView formats and onClick reads, so taps before it arrives do
 * nothing. A missing bean, an empty reply or an HTTP error closes the screen.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.OBDAnalyseBean;
import com.jallerio.yongche.bean.VehicleInfoNewBean;
import com.jallerio.yongche.bean.params.DriveActionDetailParams;
import com.jallerio.yongche.bean.result.OBDAnalyseResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.TimeUtil;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.Locale;

/**
 * @Description ： 驾驶评测详细
 */
public class DriveActionDetailActivity extends BaseActivity {

    private VehicleInfoNewBean vehicleInfoNewBean;
    private OBDAnalyseBean obdAnalyseBean;
    private TextView mTvDriverName;
    private TextView mTvDriverPhone;
    private TextView mTvAddTime;
    private TextView mTvCompanyName;
    private TextView mTvCarBrand;
    private TextView mTvCarPlate;
    private TextView mTvEvaluate;
    private TextView mTvQbrc;
    private TextView mTvYdds;
    private TextView mTvJcym;
    private TextView mTvJcsc;

    public static void startDriveActionActivity(Activity activity, VehicleInfoNewBean vehicleInfoBean) {
        Intent intent = new Intent(activity, DriveActionDetailActivity.class);
        intent.putExtra("vehicle_bean", vehicleInfoBean);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_drive_action);
    }

    @Override
    protected void initView() {
        mTvDriverName = (TextView) findViewById(R.id.tv_driver_name);
        mTvDriverPhone = (TextView) findViewById(R.id.tv_driver_phone);
        mTvAddTime = (TextView) findViewById(R.id.tv_add_time);
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mTvCarBrand = (TextView) findViewById(R.id.tv_car_brand);
        mTvCarPlate = (TextView) findViewById(R.id.tv_licensePlate);
        mTvEvaluate = (TextView) findViewById(R.id.tv_action_evaluate);
        mTvQbrc = (TextView) findViewById(R.id.tv_action_qbrc);
        mTvYdds = (TextView) findViewById(R.id.tv_action_ydds);
        mTvJcym = (TextView) findViewById(R.id.tv_action_jcym);
        mTvJcsc = (TextView) findViewById(R.id.tv_action_jcsc);
    }

    @Override
    protected void initData() {
        // Without a bean there is no plate to query, so the screen closes before any request is
        // made.
        vehicleInfoNewBean = (VehicleInfoNewBean) baseBundle.getSerializable("vehicle_bean");
        if (vehicleInfoNewBean == null) {
            finish();
            ToastUtil.showShort(this, "暂无评测详细数据");
            return;
        } else {
            initTitle(vehicleInfoNewBean.licensePlate);
        }
        DriveActionDetailParams params = new DriveActionDetailParams();
        params.licensePlate = vehicleInfoNewBean.licensePlate;
        String endTime = TimeUtil.getCurDateAll();
        String startTime = TimeUtil.getOldDateAll(7);
        params.statime = startTime;
        params.endtime = endTime;
        // The static fields below are filled right after sending, without waiting for the reply.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.JSPCOBDTWO,
                new OBDAnalyseResult(), params, mUserCallBack, null);

        mTvDriverName.setText(vehicleInfoNewBean.driver);
        mTvDriverPhone.setText(vehicleInfoNewBean.driverTelephone);
        mTvAddTime.setText(vehicleInfoNewBean.addDate);
        mTvCompanyName.setText(vehicleInfoNewBean.companyName);
        mTvCarBrand.setText(vehicleInfoNewBean.brand);
        mTvCarPlate.setText(vehicleInfoNewBean.licensePlate);

    }

    @Override
    protected void initListener() {
        // All four rows share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.ll_qbrc).setOnClickListener(this);
        findViewById(R.id.ll_ydds).setOnClickListener(this);
        findViewById(R.id.ll_jcym).setOnClickListener(this);
        findViewById(R.id.ll_jcsc).setOnClickListener(this);
    }

    @Override
    public void onMsgResponse(Object msg) {
        super.onMsgResponse(msg);
        if (msg instanceof OBDAnalyseResult) {
            OBDAnalyseResult result = (OBDAnalyseResult) msg;
            // A success code with no data is treated as having no evaluation and closes the
            // screen.
            if ("0".equals(result.result)) {
                obdAnalyseBean = result.data;
                if (obdAnalyseBean == null) {
                    ToastUtil.showShort(DriveActionDetailActivity.this, "暂无驾驶评测数据");
                    finish();
                    return;
                }
                refreshView();
            } else {
                ToastUtil.showShort(DriveActionDetailActivity.this, result.message);
            }
        }
    }

    @Override
    public void onHttpError(Exception exception, Object msg) {
        super.onHttpError(exception, msg);
        ToastUtil.showShort(DriveActionDetailActivity.this, "获取数据失败");
        finish();
    }

    private void refreshView() {
        // The rating text is a fixed string and does not depend on the returned figures.
        mTvEvaluate.setText("良好");
        mTvQbrc.setText(String.format(Locale.CHINA, "%ds", obdAnalyseBean.rc));
        // %d needs an integral field, and %% prints a literal percent sign, so a value of 12 shows
        // as 12%.
        mTvYdds.setText(String.format(Locale.CHINA, "%d%%", obdAnalyseBean.ds));
        mTvJcym.setText(String.format(Locale.CHINA, "%d次", obdAnalyseBean.jjs));
        mTvJcsc.setText(String.format(Locale.CHINA, "%d次", obdAnalyseBean.jsc));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // the evaluation data has not been loaded yet
        if (obdAnalyseBean == null) {
            return;
        }
        // Defaults to 0, the QBRC selector in DriveActionAnalyseActivity, so the ll_qbrc case only
        // sets the number.
        int optionType = 0;
        int nums = 0;
        switch (v.getId()) {
            case R.id.ll_qbrc:
                nums = obdAnalyseBean.rc;
                break;
            case R.id.ll_ydds:
                // Selectors 1–3 match that screen's YDDS, JCYM and JCSC constants, and the number
                // passed becomes its headline figure.
                optionType = 1;
                nums = obdAnalyseBean.ds;
                break;
            case R.id.ll_jcym:
                optionType = 2;
                nums = obdAnalyseBean.jjs;
                break;
            case R.id.ll_jcsc:
                optionType = 3;
                nums = obdAnalyseBean.jsc;
                break;
            default:
                // Clicks on any other view stop here after the base handler has seen them.
                return;
        }
        // The plate comes from vehicleInfoNewBean, which is non-null here because obdAnalyseBean
        // is set only by the reply to a request that initData sends after finding a bean.
        DriveActionAnalyseActivity.startDriveActionActivity(this, vehicleInfoNewBean.licensePlate, optionType, nums);
    }
}
