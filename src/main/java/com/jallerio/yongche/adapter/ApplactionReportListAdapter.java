/*
 * Lists personal applications awaiting approval, showing name, organisation, status and date in
 * each row, and reports row taps by position. The click listener and the position tag are both set
 * on every bind, so a recycled row carries its current position.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.ApplactionBean;
import com.jallerio.yongche.utils.StatueUtils;

import java.util.List;

/**
 * ajadmin管理 集团内个人申请审批
 */

public class ApplactionReportListAdapter extends RecyclerView.Adapter<ApplactionReportListAdapter.Holder> implements View.OnClickListener {
    /**
     * Held by reference. It is null until setData and is counted as zero rows.
     */
    public List<ApplactionBean> data;
    public Context context;
    private OnApplactionListClick onApplactionListClick;

    public ApplactionReportListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and rebinds every row. Call it again after changing the list's contents.
     */
    public void setData(List<ApplactionBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ApplactionReportListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_applaction_list, parent, false);
        return new ApplactionReportListAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApplactionReportListAdapter.Holder holder, int position) {
        // onClick reads this position tag.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);
        holder.tv_name.setText(data.get(position).perName);
        holder.tv_org.setText(data.get(position).orgName);
        // The status text and its look come from StatueUtils, based on applyStatus.
        StatueUtils.setAjAdminApprovalStatue(context, holder.tv_statue, data.get(position).applyStatus);
        holder.tv_date.setText(data.get(position).applyDate);
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0 rows, so binding does not run before setData.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    /**
     * Optional: onClick ignores taps while no listener is set.
     */
    public void setItemClickListener(OnApplactionListClick onApplactionListClick) {
        this.onApplactionListClick = onApplactionListClick;
    }


    class Holder extends RecyclerView.ViewHolder {
        /**
         * Typed as View, so the layout class of the row container does not matter here.
         */
        View lin_item;
        TextView tv_name;
        TextView tv_org;
        TextView tv_statue;
        TextView tv_date;

        Holder(View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_org = itemView.findViewById(R.id.tv_org);
            tv_statue = itemView.findViewById(R.id.tv_statue);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    @Override
    public void onClick(View v) {
        // Handles only lin_item, for a caller that registered a listener. The position is read
        // from the view's tag as an Integer.
        switch (v.getId()) {
            case R.id.lin_item:
                if (onApplactionListClick != null)
                    onApplactionListClick.onApplactionClick((int) v.getTag());
                break;
        }
    }

    /**
     * Receives the adapter position that onBindViewHolder stored in the row's tag.
     */
    public interface OnApplactionListClick {
        void onApplactionClick(int position);
    }


}
