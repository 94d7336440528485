/*
 * Loads one driver's details, keyed by the driver number handed to the start method, and writes
 * them into the screen's text rows. initData sends the request and onMsgResponse stores the
 * returned bean before refreshView copies it into the views. refreshView uses the views bound in
 * initView, so they must be bound before a reply is handled. A missing driver number or an HTTP
 * failure closes the screen with a short message.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.DriverDetailBean;
import com.jallerio.yongche.bean.params.DriverDetailParams;
import com.jallerio.yongche.bean.result.DriverDetailResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

public class DriverDetailActivity extends BaseActivity {
    private TextView mTvDriverName;
    private TextView mTvDriverPhone;
    private TextView mTvAddTime;
    private TextView mTvCompanyName;
    private TextView mTvCarBrand;
    private TextView mTvCarPlate;
    private TextView mTvOrderNums;
    private TextView mTvAllMileage;
    private TextView mTvOrderPrice;
    private TextView mTvEvaluate;
    private TextView mTvSuddenBraking;
    private TextView mTvSuddenGas;
    private TextView mTvSuddenTurn;
    private TextView mTvTiredDrive;
    private DriverDetailBean driverDetailBean;

    /**
     * driverNum travels as the "driver_num" extra, the key initData reads back.
     */
    public static void startDriverDetailActivity(Activity activity, String driverNum) {
        Intent intent = new Intent(activity, DriverDetailActivity.class);
        intent.putExtra("driver_num", driverNum);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_driver_detail);
    }

    @Override
    protected void initView() {
        initTitle("司机详情");
        mTvDriverName = findViewById(R.id.tv_driver_name);
        mTvDriverPhone = findViewById(R.id.tv_driver_phone);
        mTvAddTime = findViewById(R.id.tv_add_time);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvCarBrand = findViewById(R.id.tv_car_brand);
        mTvCarPlate = findViewById(R.id.tv_licensePlate);
        mTvOrderNums = findViewById(R.id.tv_order_nums);
        mTvAllMileage = findViewById(R.id.tv_all_mileage);
        mTvOrderPrice = findViewById(R.id.tv_order_price);
        mTvEvaluate = findViewById(R.id.tv_user_evaluate);
        mTvSuddenBraking = findViewById(R.id.tv_sudden_braking);
        mTvSuddenGas = findViewById(R.id.tv_sudden_gas);
        mTvSuddenTurn = findViewById(R.id.tv_sudden_turn);
        mTvTiredDrive = findViewById(R.id.tv_tired_drive);
    }

    @Override
    protected void initData() {
        // Read with the same "driver_num" key that the start method writes.
        String driverNo = baseBundle.getString("driver_num");
        if (TextUtils.isEmpty(driverNo)) {
            // finish only schedules the close, so the toast below is still shown.
            finish();
            ToastUtil.showShort(this, "暂无司机详细数据");
        } else {
            DriverDetailParams params = new DriverDetailParams();
            params.driverNo = driverNo;
            // The DriverDetailResult passed here is the type onMsgResponse checks for.
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.DRIVERVEHICLES, new DriverDetailResult(), params, mUserCallBack, null);
        }
    }

    @Override
    public void onMsgResponse(Object msgObj) {
        super.onMsgResponse(msgObj);
        if (msgObj instanceof DriverDetailResult) {
            DriverDetailResult result = (DriverDetailResult) msgObj;
            // On "0" the bean is kept and shown. Otherwise only the server message appears, the
            // screen stays open and the rows are left unset.
            if ("0".equals(result.result)) {
                driverDetailBean = result.data;
                refreshView();
            } else {
                ToastUtil.showShort(this, result.message);
            }
        }
    }

    @Override
    public void onHttpError(Exception e, Object errObj) {
        // Any HTTP failure shows a generic message and closes the screen, since there is then
        // nothing to display.
        super.onHttpError(e, errObj);
        ToastUtil.showShort(this, "获取数据失败");
        finish();
    }

    /**
     * Copies each bean field into its row as given. Only num3 goes through an emptiness check,
     * which turns a null into "".
     */
    private void refreshView() {
        mTvDriverName.setText(driverDetailBean.name);
        // The phone row shows driverNo, the same value that was sent as the request key.
        mTvDriverPhone.setText(driverDetailBean.driverNo);
        mTvAddTime.setText(driverDetailBean.addDate);
        mTvCompanyName.setText(driverDetailBean.companyName);
        mTvCarBrand.setText(driverDetailBean.brand);
        mTvCarPlate.setText(driverDetailBean.licensePlate);
        mTvOrderNums.setText(driverDetailBean.num1);
        mTvAllMileage.setText(driverDetailBean.num2);
        mTvOrderPrice.setText(TextUtils.isEmpty(driverDetailBean.num3) ? "" : driverDetailBean.num3);
        mTvEvaluate.setText(driverDetailBean.num4);
        mTvSuddenBraking.setText(driverDetailBean.jsc);
        mTvSuddenGas.setText(driverDetailBean.jjs);
        mTvSuddenTurn.setText(driverDetailBean.jzw);
        mTvTiredDrive.setText(driverDetailBean.pljs);
    }
}
