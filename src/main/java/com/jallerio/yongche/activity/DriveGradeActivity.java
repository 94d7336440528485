/*
 * Shows a list of vehicle driving-evaluation records, optionally filtered by company, and opens a
 * detail screen for a tapped record. On creation it posts a vehicle-list request carrying the
 * current companyId. onMsgResponse tells the replies apart by their result type and fills the
 * adapter. Tapping the company title fetches the company list, turns each company name into a
 * picker row and starts the picker. onActivityResult maps the returned index back through
 * comListResultList to a company id, then requests the list again. comListResultList is kept
 * across recreation so that this mapping still works.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.DriveGradeAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.base.IRvItemClickListener;
import com.jallerio.yongche.bean.CarSourceComBean;
import com.jallerio.yongche.bean.VehicleInfoNewBean;
import com.jallerio.yongche.bean.params.CarSourceComParams;
import com.jallerio.yongche.bean.params.VehicleStatisticsParams;
import com.jallerio.yongche.bean.result.ComListResult;
import com.jallerio.yongche.bean.result.VehicleInfoNewResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DriveGradeActivity extends BaseActivity implements IRvItemClickListener {
    RecyclerView rec_list;
    DriveGradeAdapter driveGradeAdapter;
    /**
     * Holds the rows last shown, and onRvItemClick indexes into it, so it must stay in step with
     * what the adapter displays.
     */
    List<VehicleInfoNewBean> data;
    private List<CarSourceComBean> comListResultList;
    /**
     * Sent as the filter in every vehicle-list request; it stays empty until a company is picked.
     */
    private String companyId = "";

    public static void startDriveGradeActivity(Activity activity) {
        activity.startActivity(new Intent(activity, DriveGradeActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the list once per creation, using whatever companyId holds at that moment.
        reflashData();
    }
    private void reflashData() {
        VehicleStatisticsParams vehicleStatisticsParams = new VehicleStatisticsParams();
        vehicleStatisticsParams.companyId = companyId;
        // onMsgResponse matches on the VehicleInfoNewResult type passed here and then calls
        // driveGradeAdapter, so the adapter must exist before a reply is handled.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.JSPCVEHLIST, new VehicleInfoNewResult(), vehicleStatisticsParams, mUserCallBack, null);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_drive_grade);
    }

    @Override
    protected void initView() {
        rec_list = (RecyclerView) findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(DriveGradeActivity.this));

        initTitle("驾驶评测");
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.tv_car_source_company_title).setOnClickListener(this);
    }

    @Override
    protected void initAdapter() {
        driveGradeAdapter = new DriveGradeAdapter(this);
        rec_list.setAdapter(driveGradeAdapter);
        driveGradeAdapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_car_source_company_title:
                CarSourceComParams carSourceComParams = new CarSourceComParams();
                // The company list is fetched fresh on every tap; only its ComListResult reply
                // opens the picker.
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.COMLIST, new ComListResult(), carSourceComParams, mUserCallBack, null);
                break;
            case R.id.btn_search:
                break;

        }
    }

    @Override
    public void onMsgResponse(Object msgObj) {
        super.onMsgResponse(msgObj);
        if (msgObj instanceof VehicleInfoNewResult) {
            VehicleInfoNewResult vehicleInfoNewResult = (VehicleInfoNewResult) msgObj;
            // A result of "0" means success; any other value shows the server's message and leaves
            // the current list as it is.
            if ("0".equals(vehicleInfoNewResult.result)) {
                // The list replaces data outright, which keeps the positions passed to
                // onRvItemClick aligned with the adapter's rows.
                data = vehicleInfoNewResult.data;
                driveGradeAdapter.setData(data);
            } else {
                ToastUtil.showShort(this, vehicleInfoNewResult.message);
            }
        } else if (msgObj instanceof ComListResult) {

            comListResultList = ((ComListResult) msgObj).data;
            // A null or empty company list opens nothing, so the tap then has no visible effect.
            if (comListResultList != null && comListResultList.size() > 0) {
                SelectBean selectBean = new SelectBean();
                List<SelectFirstBean> selectFirstBeans = new ArrayList<>();
                // Picker rows are built in the same order as comListResultList, so a picked row's
                // index is also its index in that list; for companies A, B and C, picking B gives
                // index 1.
                for (CarSourceComBean carSourceComBean : comListResultList) {
                    SelectFirstBean selectFirstBean = new SelectFirstBean();
                    selectFirstBean.setName(carSourceComBean.companyName);
                    selectFirstBeans.add(selectFirstBean);
                }
                selectBean.setFistData(selectFirstBeans);
                selectBean.setTitle("请选择筛选条件");
                DispatchSelectActitvity.startDispatchSelectActitvity(this, selectBean, BaseKey.SELECT_COMPANY);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseKey.SELECT_COMPANY && data!=null) {
            // -1 is the fallback when the returned Intent carries no "firstSelect" value, and in
            // that case nothing changes.
            int sourceIndex = data.getIntExtra("firstSelect",-1);
            if(sourceIndex!=-1) {
                // Continuing the example, index 1 yields B's id, and the list is then reloaded
                // filtered to B.
                companyId = comListResultList.get(sourceIndex).id;
                reflashData();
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
        // If nothing was saved under "comList", getSerializable returns null and the field stays
        // null.
        comListResultList = (List<CarSourceComBean>) savedInstanceState.getSerializable("comList");
    }

    @Override
    public void onRvItemClick(int pos) {
        // pos is an adapter position, valid only while data matches the rows the adapter shows.
        DriveActionDetailActivity.startDriveActionActivity(this, data.get(pos));
    }
}
