/*
 * Lists vehicles with plate, company name and cosCount. A tap on a row reports the row position
 * through IRvItemClickListener. The click listener is attached once, when each holder is created,
 * while the position tag is refreshed on every bind.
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
import com.jallerio.yongche.bean.HitchListBean;

import java.util.List;

public class DeathHitchAdapter extends RecyclerView.Adapter<DeathHitchAdapter.Holder> implements View.OnClickListener {

    public Context context;
    public List<HitchListBean> data;
    private IRvItemClickListener iRvItemClickListener;

    public DeathHitchAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HitchListBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(context).inflate(R.layout.item_death_hitch, parent, false);
        return new Holder(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.mTvCarPlate.setText(data.get(position).licensePlate);
        holder.mTvCompanyName.setText(data.get(position).companyName);
        // cosCount is passed straight to setText without being turned into a string.
        holder.mTvHitchNum.setText(data.get(position).cosCount);
        // onClick reads the row position from this tag. Rebinding keeps it correct when views are
        // recycled.
        holder.mItemContainer.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so binding never reads a missing
        // list.
        if (data == null || data.size() <= 0) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id. Only the row container is handled, and other ids fall through.
        switch (view.getId()) {
            case R.id.lin_item:
                // The listener is called without a null check, so it must be set before the first
                // tap.
                iRvItemClickListener.onRvItemClick((Integer) view.getTag());
                break;
            default:
                break;
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        LinearLayout mItemContainer;
        TextView mTvCarPlate, mTvCompanyName, mTvHitchNum;
        ImageView mTvDriveGrade;

        Holder(View itemView) {
            super(itemView);
            mItemContainer = itemView.findViewById(R.id.lin_item);
            mTvCarPlate = itemView.findViewById(R.id.tv_car_plate);
            mTvCompanyName = itemView.findViewById(R.id.tv_company_name);
            mTvHitchNum = itemView.findViewById(R.id.tv_hitch_num);
            mTvDriveGrade = itemView.findViewById(R.id.tv_drive_grade);

            // Registered once per holder rather than on every bind. The position still comes from
            // the tag that onBindViewHolder sets.
            mItemContainer.setOnClickListener(DeathHitchAdapter.this);
        }
    }

    public void setItemClickListener(IRvItemClickListener iRvItemClickListener) {
        this.iRvItemClickListener = iRvItemClickListener;
    }
}
