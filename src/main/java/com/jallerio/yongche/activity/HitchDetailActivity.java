/*
 * Shows the fault details of one vehicle, looked up by the licence plate passed in the intent.
 * initData requests OBD records by licence, and onMsgResponse stores the list and calls
 * refreshView. refreshView fills the header views from the first record and passes the whole list
 * to the adapter. An empty plate, or any HTTP error, closes the screen with a toast.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.HitchCodeDetailAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.HitchCodeDetailBean;
import com.jallerio.yongche.bean.params.HitchCodeDetailParams;
import com.jallerio.yongche.bean.result.HitchCodeDetailResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

public class HitchDetailActivity extends BaseActivity {

    //司机名称
    private TextView mTvDriverName;
    //司机电话
    private TextView mTvDriverPhone;
    //公司名称
    private TextView mTvCompanyName;
    //车辆品牌
    private TextView mTvCarBrand;
    //车牌号
    private TextView mTvCarPlate;
    //故障码
    private TextView mTvHitchCode;
    //故障码详情
    private RecyclerView mRvHitchDetail;

    /**
     * Holds the last successful list; its first record supplies every header field.
     */
    private List<HitchCodeDetailBean> detailBeanList;

    private HitchCodeDetailAdapter mHitchCodeDetailAdapter;


    public static void startHitchDetailActivity(Activity activity, String carPlate) {
        Intent intent = new Intent(activity, HitchDetailActivity.class);
        intent.putExtra("car_plate", carPlate);
        activity.startActivity(intent);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_hitch_detail);
    }

    @Override
    protected void initView() {
        mTvDriverName = findViewById(R.id.tv_driver_name);
        mTvDriverPhone = findViewById(R.id.tv_driver_phone);
        mTvCompanyName = findViewById(R.id.tv_company_name);
        mTvCarBrand = findViewById(R.id.tv_car_brand);
        mTvCarPlate = findViewById(R.id.tv_car_plate);
        mTvHitchCode = findViewById(R.id.tv_hitch_code);
        mRvHitchDetail = findViewById(R.id.rv_hitch_detail);
    }


    @Override
    protected void initData() {
        String carPlate = baseBundle.getString("car_plate");
        // The title is set from the plate before it is checked, so an empty plate gives an empty
        // title.
        initTitle(carPlate);
        if (TextUtils.isEmpty(carPlate)) {
            finish();
            // The toast still shows after finish, because finish only asks for the activity to
            // close.
            ToastUtil.showShort(this, "暂无故障详细数据");
            return;
        }
        HitchCodeDetailParams detailParams = new HitchCodeDetailParams();
        detailParams.license = carPlate;
        // No progress dialog is passed, so the load runs without one.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.OBD_LISTBYLICENSE, new HitchCodeDetailResult(), detailParams, mUserCallBack, null);
    }

    @Override
    protected void initAdapter() {
        mRvHitchDetail.setLayoutManager(new LinearLayoutManager(this));
        mHitchCodeDetailAdapter = new HitchCodeDetailAdapter(this);
        mRvHitchDetail.setAdapter(mHitchCodeDetailAdapter);
    }


    @Override
    public void onMsgResponse(Object response) {
        super.onMsgResponse(response);
        if (response instanceof HitchCodeDetailResult) {
            HitchCodeDetailResult hitchCodeDetailResult = (HitchCodeDetailResult) response;
            // This endpoint signals success with "0"; any other result shows the server message
            // instead.
            if ("0".equals(hitchCodeDetailResult.result)) {
                detailBeanList = hitchCodeDetailResult.data;
                refreshView();
                return;
            }
            ToastUtil.showShort(this, hitchCodeDetailResult.message);
        }
    }

    @Override
    public void onHttpError(Exception e, Object result) {
        // Any request failure ends the screen after a toast, so no half-filled view stays on
        // screen.
        super.onHttpError(e, result);
        ToastUtil.showShort(this, "获取数据失败");
        finish();
    }

    private void refreshView() {
        // An empty or null list leaves the header and the list as they were.
        if (detailBeanList == null || detailBeanList.isEmpty()) {
            return;
        }
        // Header fields come from element 0 only, on the assumption that every record shares the
        // same driver, company and vehicle.
        mTvDriverName.setText( detailBeanList.get(0).driver);
        mTvDriverPhone.setText(detailBeanList.get(0).driverTelephone);
        mTvCompanyName.setText(detailBeanList.get(0).companyName);
        mTvCarBrand.setText(detailBeanList.get(0).brand);
        mTvCarPlate.setText(detailBeanList.get(0).licensePlate);
        mTvHitchCode.setText(detailBeanList.get(0).cosCount);
        mHitchCodeDetailAdapter.setData(detailBeanList);
    }
}
