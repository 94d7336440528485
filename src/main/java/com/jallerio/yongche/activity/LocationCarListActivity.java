/*
 * Lists vehicles in a RecyclerView in one of two modes, chosen by the "type" extra. Type 0
 * requests the company tree and flattens the vehicles of every company into one list. Any other
 * type requests a flat vehicle list. onCreate fires the request after the base setup, and
 * onMsgResponse turns either result into data and hands it to the adapter. Item clicks are
 * received but start nothing in either mode.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.LocationCarAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.LocationCarBean;
import com.jallerio.yongche.bean.LocationOrgBean;
import com.jallerio.yongche.bean.params.LocationCarListParams;
import com.jallerio.yongche.bean.result.LocationCarListResult;
import com.jallerio.yongche.bean.result.LocationCarResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LocationCarListActivity extends BaseActivity implements
        LocationCarAdapter.OnLocationCarItemClick {
    RecyclerView rec_list;
    LocationCarAdapter locationCarAdapter;
    List<LocationCarBean> data;
    /**
     * Read in initData; a missing extra reads as 0 through Bundle.getInt, which selects the
     * company-tree mode.
     */
    int type;

    public static void startLocationCarListActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, LocationCarListActivity.class);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Issued after super.onCreate returns, so the request uses whatever type holds at that
        // point.
        reflashData();
    }

    private void reflashData() {
        if (type == 0) {
            LocationCarListParams locationCarListParams = new LocationCarListParams();
            // Both modes send an empty LocationCarListParams; only the endpoint and the expected
            // result class differ.
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.COMLISTTREEONE, new LocationCarListResult(), locationCarListParams, mUserCallBack, null);
        } else {
            LocationCarListParams locationCarListParams = new LocationCarListParams();
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.APPJKVEHLIST, new LocationCarResult(), locationCarListParams, mUserCallBack, null);

        }
    }


    @Override
    protected void setContent() {
        setContentView(R.layout.activity_location_car_list);
    }

    @Override
    protected void initView() {
        rec_list = findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));
        initTitle(getString(R.string.runing_car));
    }

    @Override
    protected void initData() {
        // Starts as an empty list, so the adapter always receives a non-null list even when the
        // first reply carries no vehicles.
        data = new ArrayList<>();
        type = getBundle().getInt("type");
    }


    @Override
    protected void initAdapter() {
        locationCarAdapter = new LocationCarAdapter(this);
        rec_list.setAdapter(locationCarAdapter);
        locationCarAdapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

        }
    }


    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);
        if (result instanceof LocationCarResult) {
            LocationCarResult locationCarResult = (LocationCarResult) result;
            // "0" means success; a successful but empty reply keeps the previous list instead of
            // clearing it.
            if (locationCarResult.result.equals("0")) {
                if (locationCarResult.data != null && locationCarResult.data.size() > 0) {
                    data = locationCarResult.data;
                }
                locationCarAdapter.setData(data);
                return;
            }
            // A failure keeps the current list and shows the server message as a long toast.
            ToastUtil.showLong(this, locationCarResult.message);

        } else if (result instanceof LocationCarListResult) {
            LocationCarListResult locationCarListResult = (LocationCarListResult) result;
            // Type 0: the vehicles of each company, one company after the other.
            if ("0".equals(locationCarListResult.result)) {
                // The list is rebuilt from scratch on each reply, so a repeated reply does not
                // duplicate rows; for example, companies with 3 and 2 vehicles give 5 rows in
                // company order, and companies whose children are null add nothing.
                data = new ArrayList<>();
                if (locationCarListResult.data != null) {
                    for (LocationOrgBean org : locationCarListResult.data) {
                        if (org.children != null) {
                            data.addAll(org.children);
                        }
                    }
                }
                locationCarAdapter.setData(data);
                return;
            }
            // Unlike the flat-list branch, a failure here leaves data untouched, and a successful
            // reply with no companies clears the list.
            ToastUtil.showLong(this, locationCarListResult.message);
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    public void onLocationCarItemClick(int postion) {
        if (this.type == 0) {
        } else {

        }
    }

}
