/*
 * Keeps the caller's DispatchBean list and redraws every row on each setData. getItemCount reports
 * zero for a null or empty list, so nothing is bound until there is data. Each bind tags the row
 * container with its position and makes the adapter its click handler; onClick turns that tag back
 * into the int passed to OnDispatchListClick.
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
import com.jallerio.yongche.bean.DispatchBean;

import java.util.List;

/**
 * List of dispatch records: person, organisation, dispatcher and date on each row; a tap on a row
 * reaches the listener a caller registered.
 */
public class DispatchStatisticsListAdapter extends RecyclerView.Adapter<DispatchStatisticsListAdapter.Holder> implements View.OnClickListener{
    public Context context;
    public List<DispatchBean> data;
    private OnDispatchListClick onDispatchListClick;

    public DispatchStatisticsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is stored as it is; getItemCount then returns 0, so onBindViewHolder never
     * indexes into it.
     */
    public void setData(List<DispatchBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dispatch_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // onClick reads this position tag.
        holder.lin_item.setTag(position);
        // The listener is re-registered on every bind, each time with this same adapter, so every
        // row shares one handler that branches on the view id.
        holder.lin_item.setOnClickListener(this);
        // The row shows the bean's fields directly; the holder just sets text, and a null field
        // shows as empty text.
        holder.tv_pername.setText(data.get(position).perName);
        holder.tv_org.setText(data.get(position).orgName);
        holder.tv_disname.setText(data.get(position).dispatchPer);
        holder.tv_date.setText(data.get(position).dispatchDate);
    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0){
            return data.size();
        }
        return 0;
    }

    /**
     * The holder looks up its views once per inflated row, so each rebind only sets text, tag and
     * listener.
     */
    class Holder extends RecyclerView.ViewHolder{
        View lin_item;
        TextView tv_pername,tv_org,tv_disname,tv_date;
        Holder(View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_pername = itemView.findViewById(R.id.tv_pername);
            tv_org = itemView.findViewById(R.id.tv_org);
            tv_disname = itemView.findViewById(R.id.tv_disname);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }

    /**
     * Receives the adapter position taken from the tapped row's tag, not the bean itself, so the
     * caller indexes its own list.
     */
    public interface OnDispatchListClick{
        void onDispatchListClick(int position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lin_item:
                // Only a caller that registered a listener hears of the tap.
                if (onDispatchListClick != null)
                    onDispatchListClick.onDispatchListClick((Integer) v.getTag());
                break;
        }
    }

    public void setItemClickListener(OnDispatchListClick onDispatchListClick) {
        this.onDispatchListClick = onDispatchListClick;
    }
}
