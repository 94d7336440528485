/*
 * Shows the OBD report list, optionally filtered by a company picked from a list. The report is
 * requested at creation with companyName still unset, and again after each pick. The company list
 * is fetched lazily on the first tap of the selector and cached in comData. Both the tap and the
 * list reply open the same picker. The picker returns an index into the order of comData. comData
 * is saved and restored across recreation so that index still resolves.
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
import com.jallerio.yongche.adapter.ObdListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.CarSourceComBean;
import com.jallerio.yongche.bean.ObdListBean;
import com.jallerio.yongche.bean.params.CarSourceComParams;
import com.jallerio.yongche.bean.params.ObdListParams;
import com.jallerio.yongche.bean.result.ComListResult;
import com.jallerio.yongche.bean.result.ObdListResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OBDStatisticsActivity extends BaseActivity implements ObdListAdapter.OnObdItemLick {

    LinearLayout lin_com_select;
    TextView tv_company_name;
    RecyclerView rec_list;
    /**
     * Sent as the filter on every report request; it is null until a company is picked.
     */
    String companyName;
    /**
     * Order matters: the picker's rows are built in this order, and its returned index is read
     * back against it.
     */
    List<CarSourceComBean> comData;

    List<ObdListBean> data;
    ObdListAdapter obdListAdapter;


    public static void startOBDStatisticsActivity(Activity activity)
    {
        Intent intent=new Intent(activity,OBDStatisticsActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("OBD报表");
        // The first report request goes out here with no company chosen.
        reflashData();
    }

    private void reflashData() {

        ObdListParams params=new ObdListParams();
        params.companyName=companyName;
        // No progress dialog is passed, so the request runs without one.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.SELEOV,new ObdListResult(),params,mUserCallBack,null);

    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_obd_statistics);
    }

    @Override
    protected void initView() {
        lin_com_select=(LinearLayout)findViewById(R.id.lin_com_select);
        tv_company_name=(TextView)findViewById(R.id.tv_company_name);
        rec_list=(RecyclerView)findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initAdapter() {
        obdListAdapter=new ObdListAdapter(this);
        rec_list.setAdapter(obdListAdapter);
        obdListAdapter.setItemClickListener(this);
    }

    @Override
    protected void initListener() {
        lin_com_select.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v.getId()==R.id.lin_com_select)
        {
            // A cached list opens the picker at once; otherwise the list is fetched and the reply
            // opens the picker.
            if (comData!=null&&comData.size()>0)
            {
                SelectBean bean=new SelectBean();
                List<SelectFirstBean> list=new ArrayList<>();
                for (CarSourceComBean carSourceComBean:comData)
                {
                    SelectFirstBean selectFirstBean=new SelectFirstBean();
                    selectFirstBean.setName(carSourceComBean.companyName);
                    list.add(selectFirstBean);
                }
                bean.setFistData(list);
                MySelectActivity.startMySelectActivity(this,bean,BaseKey.SELECT_COM);
            }
            else
            {
                CarSourceComParams params=new CarSourceComParams();
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.COMLIST,new ComListResult(),params,mUserCallBack,null);

            }
        }

    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);

        if (object instanceof ComListResult)
        {
            ComListResult result=(ComListResult)object;
            // This endpoint reports success as "0"; any other code shows the server message.
            if (result.result.equals("0")) {

                // Cached even when empty, so a later tap fetches again because the size check
                // fails.
                comData = result.data;

                if (comData != null && comData.size() > 0) {
                    SelectBean bean = new SelectBean();
                    List<SelectFirstBean> list = new ArrayList<>();
                    for (CarSourceComBean carSourceComBean : comData) {
                        SelectFirstBean selectFirstBean = new SelectFirstBean();
                        selectFirstBean.setName(carSourceComBean.companyName);
                        list.add(selectFirstBean);
                    }
                    bean.setFistData(list);
                    MySelectActivity.startMySelectActivity(this, bean, BaseKey.SELECT_COM);
                } else {

                    // A success reply with no companies shows a long toast instead of the picker.
                    ToastUtil.showLong(this, "获取公司列表失败，请退出页面重新进入");
                }

            }
            else
            {
                ToastUtil.showLong(this,result.message);
            }
        }
        // A separate if rather than else-if; each reply matches at most one of these two result
        // types.
        if (object instanceof ObdListResult)
        {
            ObdListResult result=(ObdListResult)object;
            if (result.result.equals("0"))
            {
                data=result.data;
                // Replaces the adapter's rows with the server list for the current company.
                obdListAdapter.setData(data);
            }
            else
            {
                ToastUtil.showLong(this,result.message);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BaseKey.SELECT_COM && data != null) {

            // "firstSelect" is the picked row index, and -1 means no row came back.
            int p = data.getIntExtra("firstSelect", -1);
            if (p != -1) {
                // Maps the index straight into comData because the picker's rows were built in the
                // same order.
                companyName = comData.get(p).companyName;
                tv_company_name.setText(companyName);
                reflashData();

            }

        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // a screen recreated while the picker is open reads the picker's answer against this list
        if (comData != null) {
            // Copied into an ArrayList so the bundle holds a Serializable list.
            outState.putSerializable("comList", new ArrayList<>(comData));
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Null when nothing was saved; the next selector tap then fetches the list again.
        comData = (List<CarSourceComBean>) savedInstanceState.getSerializable("comList");
    }

    @Override
    public void onObdItemLick(int p) {

    }
}
