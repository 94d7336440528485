/*
 * Shows the violations found by a query as a list titled with the plate. The caller passes the
 * title and a serializable list as extras. initData reads them back, initAdapter creates the
 * adapter, and onCreate then feeds the list to the adapter and sets the title.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.ViolationListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.bean.ViolationEnquiryBean;

import java.util.ArrayList;

/**
 * 违章查询 查询结果
 */
public class ViolationListActivity extends BaseActivity implements ViolationListAdapter.OnViolationListItemClick {

    RecyclerView rec_list;

    ViolationListAdapter violationListAdapter;
    ArrayList<ViolationEnquiryBean> data;
    String title;
    public static void startViolationListActivity(Activity activity,String title,ArrayList<ViolationEnquiryBean> data) {
        Intent intent = new Intent(activity, ViolationListActivity.class);
        intent.putExtra("title",title);
        // The list travels as a Serializable extra, which is why it is typed as ArrayList rather
        // than List.
        intent.putExtra("data",data);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and data are assigned only in initAdapter and initData, so this line needs
        // super.onCreate to have run both first.
        violationListAdapter.setData(data);
        initTitle(title);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_violation_list);
    }

    @Override
    protected void initView() {
        rec_list=findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        title=getBundle().getString("title");
        // The cast matches the ArrayList that startViolationListActivity puts under "data".
        data= (ArrayList<ViolationEnquiryBean>) getBundle().getSerializable("data");
    }

    @Override
    protected void initAdapter() {
        violationListAdapter=new ViolationListAdapter(this);
        rec_list.setAdapter(violationListAdapter);
        violationListAdapter.setItemClickListener(this);
    }

    @Override
    public void onViolationListItemClick(int position) {

    }
}
