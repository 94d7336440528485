/*
 * Shows the violation statement for a vehicle as rows that add a plate, a status text and a
 * coloured status icon to the usual time, score, fine, location and description fields. setData
 * replaces the list and redraws it, binding reads the entry at the bound position, and taps on a
 * row are reported by position through the interface given to setItemClickListener.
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
import com.jallerio.yongche.bean.ViolationBean;

import java.util.List;

public class ViolationStatementAdapter extends RecyclerView.Adapter<ViolationStatementAdapter.Holder> implements
        View.OnClickListener {
    private OnViolationListItemClick onViolationListItemClick;
    public Context context;
    public List<ViolationBean> data;

    public ViolationStatementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the given list directly; the adapter keeps no copy, so the caller shares ownership of
     * the entries.
     */
    public void setData(List<ViolationBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_violation_statement, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Every bind re-tags the row with its current position, because holders are recycled and
        // an old tag would point at another record.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);

        holder.tv_date.setText(data.get(position).time);
        holder.tv_source.setText(data.get(position).score);
        // The empty-string append converts the price to text before setText.
        holder.tv_money.setText(data.get(position).price + "");
        holder.tv_address.setText(data.get(position).city + data.get(position).town + data.get(position).address);
        holder.tv_content.setText(data.get(position).content);
        // Plate prefix and number are concatenated with nothing between them to form the displayed
        // plate.
        holder.tv_linse.setText(data.get(position).lsprefix + data.get(position).lsnum);
        // The status must match this literal exactly to get the red icon; any other status,
        // including spacing or wording variants, gets the green icon. A null status cannot be
        // compared here, so each entry needs one.
        if (data.get(position).status.equals("未处理")) {
            holder.iv_statue.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_drop_red));
        } else {
            holder.iv_statue.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_drop_green));
        }
        // The raw status text is shown next to the icon, so the colour and the label always come
        // from the same field.
        holder.tv_statue.setText(data.get(position).status);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so nothing is bound before setData supplies
        // entries.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_item:
                // The tag read here is the position written in onBindViewHolder, unboxed to an int
                // and passed to the callback, which must already be registered.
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
        TextView tv_linse, tv_date, tv_source, tv_money, tv_address, tv_content, tv_statue;
        ImageView iv_statue;

        Holder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_linse = itemView.findViewById(R.id.tv_linse);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_source = itemView.findViewById(R.id.tv_source);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_content = itemView.findViewById(R.id.tv_content);
            iv_statue = itemView.findViewById(R.id.iv_statue);
            tv_statue = itemView.findViewById(R.id.tv_statue);
        }
    }
}
