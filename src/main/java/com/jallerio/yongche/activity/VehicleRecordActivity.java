/*
 * Shows vehicle-usage records. onCreate posts one VehicleRecordParams request after
 * super.onCreate. When the VehicleRecordResult arrives in onMsgResponse, it fills four summary
 * text views and hands the record list to the adapter. Both the views and the adapter come from
 * initView and initAdapter, which the response handler writes into.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.VehicleRecordAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.VehicleRecordBean;
import com.jallerio.yongche.bean.params.VehicleRecordParams;
import com.jallerio.yongche.bean.result.VehicleRecordResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

/**
 * 用车记录
 */
public class VehicleRecordActivity extends BaseActivity implements VehicleRecordAdapter.OnVehicleItemClick {
    RecyclerView rec_list;
    List<VehicleRecordBean> data;
    VehicleRecordAdapter adapter;
    /**
     * Summary fields from the response: tv_cmiall and tv_ctmall show their values divided by 100,
     * and tv_avspav and tv_cspav show theirs as received.
     */
    TextView tv_cmiall;
    TextView tv_avspav;
    TextView tv_ctmall;
    TextView tv_cspav;
    public static void startVehicleRecordActivity(Activity mContext) {
        Intent intent = new Intent(mContext, VehicleRecordActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("用车记录");
        // The data is fetched once per creation; nothing else in this screen requests it again.
        reflashData();
    }
    private void reflashData() {
        VehicleRecordParams params=new VehicleRecordParams();
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.YCJLONES, new VehicleRecordResult(), params,mUserCallBack,null );
    }
    @Override
    protected void setContent() {
        setContentView(R.layout.activity_vehicle_record);
    }

    @Override
    protected void initView() {
        rec_list = (RecyclerView) findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));
        tv_cmiall= (TextView) findViewById(R.id.tv_cmiall);
        tv_avspav = (TextView) findViewById(R.id.tv_avspav);
        tv_ctmall = (TextView) findViewById(R.id.tv_ctmall);
        tv_cspav = (TextView) findViewById(R.id.tv_cspav);
    }

    @Override
    protected void initAdapter() {
        adapter = new VehicleRecordAdapter(this);
        rec_list.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    @Override
    public void onVehicleItemClick(int position) {

    }
    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);
        if(object instanceof VehicleRecordResult){
            VehicleRecordResult carClzResult= (VehicleRecordResult) object;
            // "0" means success. Any other code shows the server's message and leaves the list and
            // the summaries as they were.
            if(carClzResult.result.equals("0")){
                //成功
                data = carClzResult.data.list;

                // Prefixing an empty string turns the number into display text; here the value is
                // divided by 100 before that conversion.
                tv_cmiall.setText(""+carClzResult.data.cmiall/100);
                tv_avspav.setText(""+carClzResult.data.avspav);
                tv_ctmall.setText(""+carClzResult.data.ctmall/100);
                tv_cspav.setText(""+carClzResult.data.cspav);
                // The adapter receives data.list, the records inside the result's data object.
                adapter.setData(data);
            }else {
                //异常
                ToastUtil.showLong(this,carClzResult.message);
            }
        }

    }
}
