/*
 * Shows a trip report that switches between three periods with the day, week and month tabs. The
 * field type selects the endpoint: 0 for day, 1 for week, 2 for month. A tab tap changes type,
 * recolors the tabs and requests again. Each successful reply replaces the adapter's rows.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.VehicleRecordAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.bean.VehicleRecordBean;
import com.jallerio.yongche.bean.params.ScheduleReportParams;
import com.jallerio.yongche.bean.result.ScheduleReportResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

public class ScheduleReportActivity extends BaseActivity implements VehicleRecordAdapter.OnVehicleItemClick {

    TextView tv_day,tv_week,tv_month;
    RecyclerView rec_list;
    /**
     * Starts at 0, so the first load is the daily report.
     */
    int type=0;
    List<VehicleRecordBean> data;
    VehicleRecordAdapter adapter;



    public static void startScheduleReportActivity(Activity activity)
    {
        Intent intent=new Intent(activity,ScheduleReportActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("行程报表");
        // The first request uses the daily endpoint with empty params.
        reflashData();
    }

    private void reflashData() {
        // The same empty params go to all three endpoints; only the URL differs by type.
        ScheduleReportParams params=new ScheduleReportParams();

        // Separate checks, one per endpoint, so a type outside 0 to 2 sends no request.
        if (type==0)
        {
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SELEOVDAYS,new ScheduleReportResult(),params,mUserCallBack,null);

        }
        if (type==1)
        {
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SELEOVZHOU,new ScheduleReportResult(),params,mUserCallBack,null);
        }
        if (type==2)
        {
            MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SELEOVYUE,new ScheduleReportResult(),params,mUserCallBack,null);

        }

    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_schedule_report);
    }

    @Override
    protected void initView() {
        rec_list=(RecyclerView)findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));
        tv_day=(TextView)findViewById(R.id.tv_day);
        tv_week=(TextView)findViewById(R.id.tv_week);
        tv_month=(TextView)findViewById(R.id.tv_month);

    }

    @Override
    protected void initAdapter() {
        adapter=new VehicleRecordAdapter(this);
        rec_list.setAdapter(adapter);
        adapter.setItemClickListener(this);

    }

    @Override
    public void onVehicleItemClick(int p) {

    }

    @Override
    protected void initListener() {
        tv_day.setOnClickListener(this);
        tv_week.setOnClickListener(this);
        tv_month.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId())

        {
            case R.id.tv_day:
                // Tapping the tab that is already active returns early, so no duplicate request is
                // sent.
                if (type==0)
                {
                    return;
                }
                else
                {
                    type=0;
                    // Recolors the tabs before the request so the highlight changes at once, not
                    // on reply.
                    initType();
                    reflashData();
                }

                break;

            case R.id.tv_week:
                if (type==1)
                {
                    return;
                }
                else
                {
                    type=1;
                    initType();
                    reflashData();
                }

                break;

            case R.id.tv_month:
                if (type==2)
                {
                    return;
                }
                else
                {
                    type=2;
                    initType();
                    reflashData();
                }

                break;

        }

    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);
        if (object instanceof ScheduleReportResult)
        {
            ScheduleReportResult result=(ScheduleReportResult)object;
            // Success is "0"; any other code shows the server message and leaves the old rows.
            if (result.result.equals("0"))
            {
                data=result.data;
                adapter.setData(data);
            }
            else
            {
                ToastUtil.showLong(this,result.message);
            }
        }
    }

    /**
     * Resets all three tabs to half_black, then highlights the active one in light_green. It is
     * not called at start, so the first colors come from the layout.
     */
    private void initType() {
        tv_day.setTextColor(getResources().getColor(R.color.half_black));
        tv_week.setTextColor(getResources().getColor(R.color.half_black));
        tv_month.setTextColor(getResources().getColor(R.color.half_black));

        if (type==0)
        {
            tv_day.setTextColor(getResources().getColor(R.color.light_green));
        }
        if (type==1)
        {
            tv_week.setTextColor(getResources().getColor(R.color.light_green));
        }
        if (type==2)
        {
            tv_month.setTextColor(getResources().getColor(R.color.light_green));

        }
    }



}
