/*
 * Shows fleet totals and a vehicle list for one company at a time. On creation it posts one
 * request for the company summary. Its reply fills three counters, stores the company list and,
 * when that list is non-empty, selects the first company and posts a second request for that
 * company's vehicles. The second reply fills two labelled counts and hands the vehicle list to the
 * adapter. Tapping the selector opens a picker built from the stored company names, and the picked
 * index is read back in onActivityResult to relabel the selector and reload the list.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.VehicleStatisticsAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.CarSourceComBean;
import com.jallerio.yongche.bean.VehicleInfoBean;
import com.jallerio.yongche.bean.params.CarSourceComParams;
import com.jallerio.yongche.bean.params.VehicleStatisticsParams;
import com.jallerio.yongche.bean.result.CarSourceComResult;
import com.jallerio.yongche.bean.result.VehicleStatisticsResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆统计
 */
public class VehicleStatisticsActivity extends BaseActivity implements VehicleStatisticsAdapter.OnVehicleItemClick {

    LinearLayout lin_select;
    TextView tv_select,tv_num1,tv_num2,tv_num3,tv_veh1,tv_veh2;
    RecyclerView rec_list;


    /**
     * Companies from the summary reply. The picker's returned index is looked up in this list, so
     * its order must match the order the picker was built from.
     */
    List<CarSourceComBean> comData;
    List<VehicleInfoBean> vehData;
    VehicleStatisticsAdapter vehicleStatisticsAdapter;

    /**
     * Opens the screen with no extras; everything shown is fetched after creation.
     */
    public static void startVehicleStatisticsActivity(Activity activity) {
        Intent intent = new Intent(activity, VehicleStatisticsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("车辆统计");
        // Starts the request chain. The vehicle list is only requested once the company reply
        // arrives, in onMsgResponse.
        reflashData();
    }

    private void reflashData() {
        CarSourceComParams mParams=new CarSourceComParams();
        // The empty CarSourceComResult passed here is the type the reply is matched against in
        // onMsgResponse.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPVEHICLESUM, new CarSourceComResult(), mParams, mUserCallBack,null);

    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_vehicle_statistics);
    }

    @Override
    protected void initView() {
        lin_select=findViewById(R.id.lin_select);
        tv_select=findViewById(R.id.tv_select);
        tv_num1=findViewById(R.id.tv_num1);
        tv_num2=findViewById(R.id.tv_num2);
        tv_num3=findViewById(R.id.tv_num3);
        tv_veh1=findViewById(R.id.tv_veh1);
        tv_veh2=findViewById(R.id.tv_veh2);
        rec_list=findViewById(R.id.rec_list);
        // Without a layout manager the RecyclerView lays out no rows.
        rec_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        lin_select.setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {
        vehicleStatisticsAdapter=new VehicleStatisticsAdapter(this);
        rec_list.setAdapter(vehicleStatisticsAdapter);
        vehicleStatisticsAdapter.setItemClickListener(this);
    }

    @Override
    public void onVehicleItemClick(int position) {

    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, then this screen's own ids.
        super.onClick(v);
        switch (v.getId()){
            case R.id.lin_select:
                // A missing or empty company list means the summary gave no companies, so the
                // picker is not opened and the user is told to re-enter the screen.
                if (comData!=null&&comData.size()>0){
                    SelectBean selectBean=new SelectBean();
                    List<SelectFirstBean>fistData =new ArrayList<>();
                    for (CarSourceComBean carSourceComBean:comData){
                        SelectFirstBean selectFirstBean=new SelectFirstBean();
                        // Only names go into the picker. It returns a position, and the id is
                        // looked up again in comData by that position.
                        selectFirstBean.setName(carSourceComBean.companyName);
                        fistData.add(selectFirstBean);
                    }
                    selectBean.setFistData(fistData);

                    // BaseKey.SELECT_COM_SOURCE is the request code that routes the picker's
                    // answer to its branch in onActivityResult.
                    MySelectActivity.startMySelectActivity(this,selectBean,BaseKey.SELECT_COM_SOURCE);
                }else {
                    ToastUtil.showLong(this,"获取公司列表失败，请退出页面重新进入");
                }

                break;
        }
    }
    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);
        // Each reply type has its own independent block; the two ifs are not chained with else.
        if (result instanceof CarSourceComResult) {
            CarSourceComResult carSourceComResult = (CarSourceComResult) result;
            // "0" is the success code; any other value shows the server's message instead.
            if (carSourceComResult.result.equals("0")) {
                tv_num1.setText(carSourceComResult.data.num1);
                tv_num2.setText(carSourceComResult.data.num2);
                tv_num3.setText(carSourceComResult.data.num3);
                comData=carSourceComResult.data.children1;
                // With companies present, the first one is preselected so the list matches the
                // label. With none, the label and list stay as they were.
                if (comData!=null&&comData.size()>0){
                    tv_select.setText(comData.get(0).companyName);
                    reflashList(comData.get(0).id);
                }
            } else {
                ToastUtil.showLong(this, carSourceComResult.message);
            }
        }
        if (result instanceof VehicleStatisticsResult) {
            VehicleStatisticsResult vehicleStatisticsResult = (VehicleStatisticsResult) result;
            if (vehicleStatisticsResult.result.equals("0")) {
                // The counts are shown with fixed labels in front, unlike the three summary
                // counters, which show the raw values.
                tv_veh1.setText("车辆总数："+vehicleStatisticsResult.data.veh1);
                tv_veh2.setText("出任务数："+vehicleStatisticsResult.data.veh2);

                vehData=vehicleStatisticsResult.data.children;
                vehicleStatisticsAdapter.setData(vehData);

            } else {
                ToastUtil.showLong(this, vehicleStatisticsResult.message);
            }
        }
    }

    /**
     * Requests the vehicles of one company. The reply is handled in the VehicleStatisticsResult
     * block of onMsgResponse.
     */
    private void reflashList(String id) {
        VehicleStatisticsParams mParams=new VehicleStatisticsParams();
        mParams.companyId=id;
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPCOMVEH, new VehicleStatisticsResult(), mParams, mUserCallBack,null);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case BaseKey.SELECT_COM_SOURCE:
                if (data!=null){
                    // -1 is the default when no index came back, which keeps the current company.
                    // Example: picking the third name returns 2, so comData.get(2) supplies both
                    // the label and the id.
                    int select=data.getIntExtra("firstSelect",-1);
                    if (select!=-1){
                        tv_select.setText(comData.get(select).companyName);
                        reflashList(comData.get(select).id);
                    }
                }

                break;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // a screen recreated while the picker is open reads the picker's answer against this list
        if (comData != null) {
            outState.putSerializable("comList", new ArrayList<>(comData));
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the company list saved in onSaveInstanceState. The key is absent when comData
        // was null then, so comData is null again.
        comData = (List<CarSourceComBean>) savedInstanceState.getSerializable("comList");
    }
}
