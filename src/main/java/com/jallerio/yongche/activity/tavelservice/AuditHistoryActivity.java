/*
 * Lists the audit records of an order. The starter puts the record list into the intent as a
 * Serializable extra under "order_audit_list". On creation the list is read back from the bundle
 * and given to an `AuditHistoryAdapter` on a vertical RecyclerView. `initData` uses the adapter,
 * so `initAdapter` must run before it, or `initData` throws a NullPointerException.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.AuditHistoryAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.bean.OrderDetailBean;

import java.io.Serializable;
import java.util.List;

public class AuditHistoryActivity extends BaseActivity {
    RecyclerView rec_list;
    AuditHistoryAdapter mAuditHistoryAdapter;
    List<OrderDetailBean.OrderRecordListBean> data ;
    public static void startAuditHistoryActivity(Activity activity, List<OrderDetailBean.OrderRecordListBean> data) {
        Intent intent = new Intent(activity, AuditHistoryActivity.class);
        // The cast throws `ClassCastException` if the caller's List class is not Serializable; an
        // ArrayList passes.
        intent.putExtra("order_audit_list", (Serializable) data);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reflashData();
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_audit_history_layout);
    }

    @Override
    protected void initView() {
        rec_list=(RecyclerView)findViewById(R.id.rec_list);
        initTitle("追溯");
    }

    @Override
    protected void initData() {
        // The key must match the one used in `startAuditHistoryActivity`. The unchecked cast
        // trusts that the extra holds this record type.
        data= (List<OrderDetailBean.OrderRecordListBean>) getBundle().getSerializable("order_audit_list");
        mAuditHistoryAdapter.setData( data);
    }

    @Override
    protected void initAdapter() {
        // LinearLayoutManager defaults to a vertical list.
        rec_list.setLayoutManager(new LinearLayoutManager(this));
        mAuditHistoryAdapter= new AuditHistoryAdapter(this);
        rec_list.setAdapter(mAuditHistoryAdapter);
    }

    private void reflashData() {
    }
}
