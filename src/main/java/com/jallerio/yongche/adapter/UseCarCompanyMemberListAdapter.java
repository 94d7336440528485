/*
 * Lists UseCarCompanyBean entries as member rows of item_use_car_company_member, showing name, no
 * and num, and forwards container taps as a position to the IRvItemClickListener. Unlike the
 * company list, the click listener is attached once in the Holder constructor. Only the position
 * tag is refreshed on each bind. setData replaces the list and redraws every row.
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

public class UseCarCompanyMemberListAdapter extends RecyclerView.Adapter<UseCarCompanyMemberListAdapter.Holder> implements View.OnClickListener{

    public Context context;
    /**
     * This uses the same bean type as the company list, but these rows read its name, no and num
     * fields.
     */
    public List<UseCarCompanyBean> data;
    private IRvItemClickListener iRvItemClickListener;

    public UseCarCompanyMemberListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UseCarCompanyBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UseCarCompanyMemberListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_use_car_company_member, parent, false);
        return  new UseCarCompanyMemberListAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UseCarCompanyMemberListAdapter.Holder holder, int position) {

        holder.mTvCompanyMemName.setText(data.get(position).name);
        holder.mTvMemPhone.setText(data.get(position).no);
        holder.mTvUseCarNb.setText(data.get(position).num);
        // Only the tag changes per bind. It must be set here because a recycled Holder may still
        // hold its earlier row's position, and onClick reads this tag.
        holder.mItemContainer.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows, so onBindViewHolder never runs without
        // data.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lin_item) {
            // The listener is called without a null check, so setItemClickListener must be called
            // before the list takes taps.
            iRvItemClickListener.onRvItemClick((Integer) view.getTag());
        }
    }

    class Holder extends RecyclerView.ViewHolder{

        LinearLayout mItemContainer;
        TextView mTvCompanyMemName;
        TextView mTvMemPhone;
        TextView mTvUseCarNb;
        ImageView mTvReview;

        Holder(View item) {
            super(item);
            mItemContainer = item.findViewById(R.id.lin_item);
            mTvCompanyMemName = item.findViewById(R.id.tv_use_car_company_mem_name);
            mTvMemPhone = item.findViewById(R.id.tv_use_car_company_mem_Phone);
            mTvUseCarNb = item.findViewById(R.id.tv_use_car_nb);
            mTvReview = item.findViewById(R.id.tv_review_detail);
            // Set once per Holder because the target is the adapter itself. The per-row position
            // comes from the tag set in onBindViewHolder.
            mItemContainer.setOnClickListener(UseCarCompanyMemberListAdapter.this);
        }
    }

    public void setItemClickListener(IRvItemClickListener iRvItemClickListener){
        this.iRvItemClickListener = iRvItemClickListener;
    }
}
