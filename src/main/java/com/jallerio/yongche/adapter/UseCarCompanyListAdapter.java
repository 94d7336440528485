/*
 * Renders UseCarCompanyBean entries as rows of item_use_car_company, each showing the company
 * name, address and num. A tap on the row container is passed as a position to the
 * IRvItemClickListener. onBindViewHolder stores the position as the container's tag and attaches
 * the adapter as its listener. onClick reads the tag back. setData replaces the list and redraws
 * every row.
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
import com.jallerio.yongche.base.IRvItemClickListener;
import com.jallerio.yongche.bean.UseCarCompanyBean;

import java.util.List;

public class UseCarCompanyListAdapter extends RecyclerView.Adapter<UseCarCompanyListAdapter.Holder> implements View.OnClickListener{

    public Context context;
    public List<UseCarCompanyBean> data;
    private IRvItemClickListener iRvItemClickListener;

    public void setData(List<UseCarCompanyBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    public UseCarCompanyListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public UseCarCompanyListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_use_car_company, parent, false);
        return  new UseCarCompanyListAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UseCarCompanyListAdapter.Holder holder, int position) {

        // Each field is read by position from data. Binding only happens when getItemCount is
        // above zero, which requires a non-null list.
        holder.mTvCompanyName.setText(data.get(position).name);
        holder.mTvAddress.setText(data.get(position).address);
        holder.mTvUserNums.setText(data.get(position).num);
        // The tag and the listener are both reset on each bind, so a recycled container reports
        // the position it currently shows.
        holder.mItemContainer.setTag(position);
        holder.mItemContainer.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Returns zero for both a null and an empty list.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // mItemContainer was found with R.id.lin_item, so this id check matches taps on the row
        // container.
        if (view.getId() == R.id.lin_item) {
            // Called without a null check, so setItemClickListener must run before rows become
            // tappable.
            iRvItemClickListener.onRvItemClick((Integer) view.getTag());
        }
    }

    class Holder extends RecyclerView.ViewHolder{

        LinearLayout mItemContainer;
        TextView mTvCompanyName;
        TextView mTvAddress;
        TextView mTvUserNums;
        ImageView mTvReview;

        Holder(View item) {
            super(item);
            mItemContainer = item.findViewById(R.id.lin_item);
            mTvCompanyName = item.findViewById(R.id.tv_use_car_company_name);
            mTvAddress = item.findViewById(R.id.tv_use_car_company_address_city);
            mTvUserNums = item.findViewById(R.id.tv_use_car_people_nb);
            mTvReview = item.findViewById(R.id.tv_review_detail);
        }
    }

    public void setItemClickListener(IRvItemClickListener iRvItemClickListener){
        this.iRvItemClickListener = iRvItemClickListener;
    }

}
