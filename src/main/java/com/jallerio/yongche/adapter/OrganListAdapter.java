/*
 * Shows OrgInfoBean entries as rows of item_organ_list, each displaying its orgName, and reports
 * which row was tapped. onBindViewHolder tags lin_item with the position and sets the adapter as
 * its click listener. onClick reads the tag back and hands the position to the OnOrganItemLick
 * given to setItemClickListener. setData swaps the list and refreshes all rows.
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
import com.jallerio.yongche.bean.OrgInfoBean;

import java.util.List;

public class OrganListAdapter extends RecyclerView.Adapter<OrganListAdapter.Holder> implements View.OnClickListener{

    public Context context;
    public List<OrgInfoBean> data;
    private OnOrganItemLick onOrganItemLick;

    public void setData(List<OrgInfoBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public OrganListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public OrganListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_organ_list, parent, false);
        return  new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrganListAdapter.Holder holder, int position) {

        // The tag is refreshed on every bind so a recycled row reports its current position, not
        // the one it had before.
        holder.lin_item.setTag(position);
        // Setting the same adapter again on a reused row simply replaces the previous listener.
        holder.lin_item.setOnClickListener(this);
        holder.tv_name.setText(data.get(position).orgName);
    }

    @Override
    public int getItemCount() {
        // Null or empty data yields zero rows, so no bind runs before setData supplies a list.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lin_item) {
            // The listener is called without a null check, so setItemClickListener has to be
            // called before any row can be tapped.
            onOrganItemLick.organItemCLick((Integer) view.getTag());
        }
    }

    class Holder extends RecyclerView.ViewHolder{

        LinearLayout lin_item;
        TextView tv_name;

        Holder(View item) {
            super(item);
            lin_item = item.findViewById(R.id.lin_item);
            tv_name = item.findViewById(R.id.tv_name);
        }
    }

    public void setItemClickListener(OnOrganItemLick onOrganItemLick){
        this.onOrganItemLick = onOrganItemLick;
    }

    public interface OnOrganItemLick {
        void organItemCLick(int position);
    }
}
