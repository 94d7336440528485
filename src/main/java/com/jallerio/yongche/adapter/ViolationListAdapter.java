/*
 * Renders violation query results as rows showing time, score, fine, location and description, and
 * hands the tapped row's position to a registered callback. The list is swapped wholesale by
 * setData, and each bind reads the entry at the given position, so the list must not shrink
 * without a notify call.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.ViolationEnquiryBean;

import java.util.List;

public class ViolationListAdapter extends RecyclerView.Adapter<ViolationListAdapter.Holder> implements
        View.OnClickListener {
    private OnViolationListItemClick onViolationListItemClick;
    public Context context;
    public List<ViolationEnquiryBean> data;

    public ViolationListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ViolationEnquiryBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_violation_list, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Records the bind-time position on the row and points its clicks at this adapter, which
        // is the one listener for all rows.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);

        holder.tv_date.setText(data.get(position).time);
        holder.tv_source.setText(data.get(position).score);
        // Appending an empty string turns the price into text, so it is shown as a value and not
        // read as a string resource id.
        holder.tv_money.setText(data.get(position).price + "");
        // City, town and street address are joined with no separator, in that order; for example
        // "A" + "B" + "12 Road" reads "AB12 Road".
        holder.tv_address.setText(data.get(position).city + data.get(position).town + data.get(position).address);
        holder.tv_content.setText(data.get(position).content);
    }

    @Override
    public int getItemCount() {
        // Returns the list size only when a non-null, non-empty list has been set, otherwise zero.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Forwards taps on the row layout as the position stored in its tag; no listener check is
        // made, so setItemClickListener has to run before the first tap.
        switch (v.getId()) {
            case R.id.lin_item:
                onViolationListItemClick.onViolationListItemClick((int) v.getTag());
                break;
        }
    }

    public void setItemClickListener(OnViolationListItemClick onViolationListItemClick) {
        this.onViolationListItemClick = onViolationListItemClick;
    }

    public interface OnViolationListItemClick {
        void onViolationListItemClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout lin_item;
        TextView tv_date, tv_source, tv_money, tv_address, tv_content;

        Holder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }
}
