/*
 * Shows one source company's vehicles and lets the user switch each vehicle's use status. The
 * company bean arrives as the serializable extra "company_data", and the screen closes without it.
 * initData fetches the vehicles by company id. onMsgResponse shows the count and list for a
 * VehicleInfoNewResult, and reloads after a successful AddCarResult, which is the reply type of
 * the status change. Row taps open the vehicle editor, the driver detail or a confirm dialog, and
 * returning from the editor with RESULT_OK also reloads.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.CompanyDetailAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.CarSourceComBean;
import com.jallerio.yongche.bean.VehicleInfoNewBean;
import com.jallerio.yongche.bean.params.ChangeUseStatusParams;
import com.jallerio.yongche.bean.params.VehicleStatisticsParams;
import com.jallerio.yongche.bean.result.AddCarResult;
import com.jallerio.yongche.bean.result.VehicleInfoNewResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

public class CompanyDetailActivity extends BaseActivity implements CompanyDetailAdapter.ICompanyDetailItemClickListener {
    /**
     * The bean travels as a Serializable extra under "company_data" and is read back in initView
     * through baseBundle.
     */
    public static void startCompanyDetailActivity(Activity activity, CarSourceComBean carSourceComBean) {
        Intent intent = new Intent(activity, CompanyDetailActivity.class);
        intent.putExtra("company_data", carSourceComBean);
        activity.startActivity(intent);
    }

    private CarSourceComBean dispatchBean;
    private CompanyDetailAdapter mCompanyListAdapter;
    private TextView mCompanyName;
    private TextView mSearchView;
    private RecyclerView mCompanyDetailRv;
    private List<VehicleInfoNewBean> vehData;
    /**
     * The company shown; its id drives every vehicle request and its name fills the header.
     */
    private CarSourceComBean company_data;
    private TextView carsNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_company_detail);
    }

    @Override
    protected void initView() {
        if (baseBundle != null) {
            company_data = (CarSourceComBean) baseBundle.getSerializable("company_data");
        }

        // Closing here returns before any view lookup, so the code below can assume company_data
        // is set.
        if (company_data == null) {
            finish();
            return;
        }
        mCompanyDetailRv = findViewById(R.id.rec_company_cars);
        mCompanyDetailRv.setLayoutManager(new LinearLayoutManager(this));

        mCompanyName = findViewById(R.id.tv_car_company_name);
        mSearchView = findViewById(R.id.tv_search_company);
        carsNum = findViewById(R.id.tv_cars_nums);

        mCompanyName.setText(company_data.companyName);

        initTitle("车源公司详情");
    }

    @Override
    protected void initData() {
        VehicleStatisticsParams params = new VehicleStatisticsParams();
        // Only the company id is sent; the reply holds that company's vehicles.
        params.companyId = company_data.id;
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPCOMVEHLIST, new VehicleInfoNewResult(),
                params, mUserCallBack, null);
    }

    @Override
    protected void initAdapter() {
        mCompanyListAdapter = new CompanyDetailAdapter(this);
        mCompanyListAdapter.setItemClickListener(this);
        mCompanyDetailRv.setAdapter(mCompanyListAdapter);
    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);
        if (object instanceof VehicleInfoNewResult) {
            VehicleInfoNewResult result = (VehicleInfoNewResult) object;
            if ("0".equals(result.result)) {
                vehData = result.data;
                // The number shown is the size of the returned list, and that same list backs the
                // row taps.
                carsNum.setText(String.valueOf(vehData.size()));
                mCompanyListAdapter.setData(vehData);
            } else {
                ToastUtil.showShort(this, result.message);
            }
        } else if (object instanceof AddCarResult) {
            AddCarResult addCarResult = (AddCarResult) object;
            // Success reloads the whole list so the changed row shows its new status; a failure
            // shows the server message as a long toast.
            if (addCarResult.result.equals("0")) {
                initData();
            } else {
                ToastUtil.showLong(this, addCarResult.message);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor is opened under ADD_VEHICLE_MESSAGE, and only a RESULT_OK return triggers a
        // reload.
        if (requestCode == BaseKey.ADD_VEHICLE_MESSAGE && resultCode == BaseKey.RESULT_OK) {
            initData();
        }
    }

    @Override
    public void onItemClickListener(View v, int position) {
        // The position indexes vehData, the list given to the adapter; the id of the tapped child
        // view selects the action.
        VehicleInfoNewBean vehicleInfoBean = vehData.get(position);
        switch (v.getId()) {
            case R.id.tv_licensePlate:
                VehicleMessageActivity.startVehicleMessageActivityForResult(this, vehicleInfoBean, 1, BaseKey.ADD_VEHICLE_MESSAGE);
                break;
            case R.id.tv_driver:
                DriverDetailActivity.startDriverDetailActivity(this, vehicleInfoBean.driverNo);
                break;
            case R.id.tv_car_status:
                showStatusDialog(position);
                break;
        }
    }

    private void showStatusDialog(int position) {
        VehicleInfoNewBean vehicleInfoBean = vehData.get(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog question follows the current status: a vehicle whose useStatus is "停用" is
        // asked about enabling, and any other value, null included, is asked about disabling.
        if ("停用".equals(vehicleInfoBean.useStatus)) {
            builder.setMessage("是否启用当前车辆");
        } else {
            builder.setMessage("是否停用当前车辆");
        }
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                ChangeUseStatusParams params = new ChangeUseStatusParams();
                // toggle the vehicle between disabled and enabled
                if ("停用".equals(vehicleInfoBean.useStatus)) {
                    params.useStatus = "启用";
                } else {
                    params.useStatus = "停用";
                }
                // The vehicle id identifies the row to change; the reply returns to onMsgResponse
                // as an AddCarResult.
                params.id = vehicleInfoBean.id;

                MyOkHttpUtils.getInstances().request_FormPost(CompanyDetailActivity.this,
                        BaseConfig.VEHICLE_UPDATEUSESTATUS, new AddCarResult(), params, mUserCallBack, null);
            }
        });
        builder.setCancelable(true);
        // The dialog is kept in the inherited customDialog field rather than in a local variable.
        customDialog = builder.create();
        customDialog.show();
    }

    @Override
    protected void initListener() {

    }
}
