/*
 * Shows an order's record history as a vertical list. Each entry uses its creation date as the
 * title and its description as the body. The first entry gets extra top spacing during bind.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.OrderDetailBean;
import com.jallerio.yongche.utils.DensityUtils;

import java.util.List;

public class AuditHistoryAdapter extends RecyclerView.Adapter<AuditHistoryAdapter.Holder> implements View.OnClickListener {
    /**
     * Held by reference. It is null until setData and is counted as zero rows.
     */
    public List<OrderDetailBean.OrderRecordListBean> data;
    public Context context;
    private OnAuditHistoryItemClick onAuditHistoryItemClick;

    public AuditHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list and rebinds every row, which also resets each row's margin for its
     * position.
     */
    public void setData(List<OrderDetailBean.OrderRecordListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audit_history_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Only the first record gets a 20dp top margin, which separates the list from what sits
        // above it; a holder reused for another position gets its margin back to 0.
        // This cast requires rl_content_container to sit directly inside a LinearLayout in
        // item_audit_history_layout. Otherwise it throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.rl_content_container.getLayoutParams();
        layoutParams.topMargin = position == 0 ? DensityUtils.dp2px(context, 20.0F) : 0;
        holder.rl_content_container.setLayoutParams(layoutParams);
        // The title shows the record's creation date and the body shows its description, both from
        // the same list entry.
        holder.tvTitle.setText(data.get(position).getCreateDate());
        holder.tvContent.setText(data.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0 rows, so bind is not reached before setData.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    /**
     * Stores the callback that onClick calls, passing the view's tag read as an int position.
     */
    public void setItemClickListener(OnAuditHistoryItemClick onAuditHistoryItemClick) {
        this.onAuditHistoryItemClick = onAuditHistoryItemClick;
    }


    class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent;
        /**
         * Bind adjusts this container's top margin, and its parent's type fixes the LayoutParams
         * class used in that cast.
         */
        RelativeLayout rl_content_container;

        Holder(View itemView) {
            super(itemView);
            rl_content_container = itemView.findViewById(R.id.rl_content_container);
            tvTitle = itemView.findViewById(R.id.tv_history_title);
            tvContent = itemView.findViewById(R.id.tv_history_content);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_item:
                onAuditHistoryItemClick.onAuditHistoryItemClick((int) v.getTag());
                break;
        }
    }

    /**
     * Receives the position read from the tapped view's tag.
     */
    public interface OnAuditHistoryItemClick {
        void onAuditHistoryItemClick(int position);
    }
}
