/*
 * Lists people from DispatchBean records in item_user_management rows, each showing name, number
 * and company. setData swaps the list and redraws everything; a null or empty list gives zero
 * rows. Each bind tags the row container with its position and registers the adapter as its click
 * handler. onClick calls the OnDispatcherItemClick passed to setItemClickListener with no null
 * check, so that call has to come before the first tap.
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
import com.jallerio.yongche.bean.DispatchBean;

import java.util.List;

public class DispatcherManagementAdapter extends RecyclerView.Adapter<DispatcherManagementAdapter.Holder> implements View.OnClickListener {
    public Context context;
    public List<DispatchBean> data;
    private OnDispatcherItemClick onDispatcherItemClick;

    public DispatcherManagementAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept as given; with null, getItemCount returns 0 and no row binds.
     */
    public void setData(List<DispatchBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_management, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The tag has to be refreshed on each bind because RecyclerView reuses holders for other
        // positions.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);
        holder.tv_name.setText(data.get(position).perName);
        // perNo goes into the view named for a phone number.
        holder.tv_phone.setText(data.get(position).perNo);
        holder.tv_company_name.setText(data.get(position).perCompanyName);
    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0){
            return data.size();
        }
        return 0;
    }

    /**
     * The holder keeps the row container and three text views found once at inflation.
     */
    class Holder extends RecyclerView.ViewHolder{
        LinearLayout lin_item;
        TextView tv_name,tv_phone,tv_company_name;
        Holder(View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
        }
    }

    public interface OnDispatcherItemClick{
        void onDispatcherItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lin_item:
                // The tag is the Integer boxed by setTag(position) during binding, unboxed here
                // for the listener.
                onDispatcherItemClick.onDispatcherItemClick((Integer) v.getTag());
                break;
        }
    }

    public void setItemClickListener(OnDispatcherItemClick onDispatcherItemClick) {
        this.onDispatcherItemClick = onDispatcherItemClick;
    }
}
