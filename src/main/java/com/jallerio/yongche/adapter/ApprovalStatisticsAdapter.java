/*
 * Shows approval statistics rows with applicant, organisation, approver and date, plus an agree or
 * disagree icon, and reports row taps by position to a callback. The position tag and click
 * listener are reset on each bind, and onClick turns the tag back into the position.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.ApprovalStatisticsBean;

import java.util.List;

//审批统计里的listView
public class ApprovalStatisticsAdapter extends RecyclerView.Adapter<ApprovalStatisticsAdapter.Holder> implements View.OnClickListener {
    /**
     * Held by reference. It is null until setData and is counted as zero rows.
     */
    public List<ApprovalStatisticsBean> data;
    public Context context;
    private OnApprovalItemClick onApprovalItemClick;

    public ApprovalStatisticsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and rebinds all rows.
     */
    public void setData(List<ApprovalStatisticsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ApprovalStatisticsAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_approval_statistics, parent, false);
        return new ApprovalStatisticsAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ApprovalStatisticsAdapter.Holder holder, int position) {
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);
        holder.tv_prename.setText(data.get(position).perName);
        holder.tv_org_name.setText(data.get(position).orgName);
        holder.tv_approval_name.setText(data.get(position).approval);
        holder.tv_date.setText(data.get(position).approvalDate);
        // Only an exact match with this status string picks the agree icon; any other text gets
        // the disagree icon. applyStatus must be non-null, because equals is called on it.
        if (data.get(position).applyStatus.equals("已通过")) {
            holder.iv_statue.setImageResource(R.mipmap.icon_agree);
        } else {
            holder.iv_statue.setImageResource(R.mipmap.icon_disagree);
        }

    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0 rows.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }


    /**
     * Must be set before the first row tap, because onClick calls the callback directly.
     */
    public void setItemClickListener(OnApprovalItemClick onApprovalItemClick) {
        this.onApprovalItemClick = onApprovalItemClick;
    }


    class Holder extends RecyclerView.ViewHolder {
        TextView tv_prename;
        TextView tv_org_name;
        TextView tv_approval_name;
        TextView tv_date;
        ImageView iv_statue;
        /**
         * The row container, which carries both the position tag and the click listener.
         */
        LinearLayout lin_item;

        Holder(View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_prename = itemView.findViewById(R.id.tv_prename);
            tv_org_name = itemView.findViewById(R.id.tv_org_name);
            tv_approval_name = itemView.findViewById(R.id.tv_approval_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            iv_statue = itemView.findViewById(R.id.iv_statue);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_item:
                onApprovalItemClick.onApprovalItemClick((int) v.getTag());
                break;
        }
    }

    /**
     * Receives the adapter position stored on lin_item during bind.
     */
    public interface OnApprovalItemClick {
        void onApprovalItemClick(int position);
    }
}
