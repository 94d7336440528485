/*
 * Shows vehicle entries from VehicleInfoNewBean in item_drive_grade rows, with plate, company and
 * driver. setData replaces the list and redraws it, and a null or empty list gives zero rows. Each
 * Holder attaches the adapter as its container's click listener once, and each bind tags the
 * container with its position. onClick forwards that position to the IRvItemClickListener from
 * setItemClickListener without a null check, so that listener must be set before rows can be
 * tapped.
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
import com.jallerio.yongche.base.IRvItemClickListener;
import com.jallerio.yongche.bean.VehicleInfoNewBean;

import java.util.List;

public class DriveGradeAdapter extends RecyclerView.Adapter<DriveGradeAdapter.Holder> implements View.OnClickListener {
    public Context context;
    public List<VehicleInfoNewBean> data;
    private IRvItemClickListener iRvItemClickListener;

    public DriveGradeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null is stored as it is; getItemCount guards against it by returning 0.
     */
    public void setData(List<VehicleInfoNewBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_drive_grade, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.mTvCarPlate.setText(data.get(position).licensePlate);
        holder.mTvCompanyName.setText(data.get(position).companyName);
        holder.mTvDriverName.setText(data.get(position).driver);
        // onClick reads this tag. Rebinding a recycled holder overwrites it, so the reported
        // position matches the row's current data.
        holder.mItemContainer.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    /**
     * The holder is an inner class so it can register DriveGradeAdapter.this, the one shared click
     * handler.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView mTvCarPlate, mTvCompanyName, mTvDriverName, mTvDriveGrade;
        LinearLayout mItemContainer;

        Holder(View itemView) {
            super(itemView);
            mItemContainer = itemView.findViewById(R.id.lin_item);
            mTvCarPlate = itemView.findViewById(R.id.tv_car_plate);
            mTvCompanyName = itemView.findViewById(R.id.tv_company_name);
            mTvDriverName = itemView.findViewById(R.id.tv_driver_name);
            mTvDriveGrade = itemView.findViewById(R.id.tv_drive_grade);
            // Registered once per inflated row; the tag set on each bind tells rows apart.
            mItemContainer.setOnClickListener(DriveGradeAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_item:
                // Casting the tag back to Integer relies on onBindViewHolder having stored an int
                // position on this container.
                iRvItemClickListener.onRvItemClick((Integer) v.getTag());
                break;
        }
    }

    public void setItemClickListener(IRvItemClickListener iRvItemClickListener) {
        this.iRvItemClickListener = iRvItemClickListener;
    }
}
