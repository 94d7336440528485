/*
 * Lists per-vehicle statistics rows (driver, plate and two further values) in a RecyclerView and
 * reports which row was tapped. Data arrives through setData, each holder looks up its views once
 * when it is built, and every bind rewrites all four texts and re-tags the row with its position
 * for the shared click handler.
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
import com.jallerio.yongche.bean.VehicleInfoBean;

import java.util.List;

public class VehicleStatisticsAdapter extends RecyclerView.Adapter<VehicleStatisticsAdapter.Holder> implements
        View.OnClickListener {
    private OnVehicleItemClick onVehicleItemClick;
    public Context context;
    public List<VehicleInfoBean> data;

    public VehicleStatisticsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list reference and triggers a full rebind; no diff is computed, so every
     * visible row is redrawn.
     */
    public void setData(List<VehicleInfoBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_vehicle_statistics, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The tag is rewritten on every bind because holders are reused for other positions;
        // onClick reads it back instead of asking the holder.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);

        holder.tv_driver.setText(data.get(position).driver);
        holder.tv_licensePlate.setText(data.get(position).licensePlate);
        holder.tv_dynamic.setText(data.get(position).dynamic);
        holder.tv_nums.setText(data.get(position).num);
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows, so the adapter can be attached before any data is
        // loaded.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // The switch matches only the row layout's id. The cast assumes the tag is the Integer set
        // in onBindViewHolder, and the registered listener must exist when the row is tapped.
        switch (v.getId()) {
            case R.id.lin_item:
                onVehicleItemClick.onVehicleItemClick((int) v.getTag());
                break;
        }
    }

    public void setItemClickListener(OnVehicleItemClick onVehicleItemClick) {
        this.onVehicleItemClick = onVehicleItemClick;
    }

    public interface OnVehicleItemClick {
        void onVehicleItemClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout lin_item;
        TextView tv_driver, tv_licensePlate, tv_dynamic, tv_nums;

        Holder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_driver = itemView.findViewById(R.id.tv_driver);
            tv_licensePlate = itemView.findViewById(R.id.tv_licensePlate);
            tv_dynamic = itemView.findViewById(R.id.tv_dynamic);
            tv_nums = itemView.findViewById(R.id.tv_nums);
        }
    }

}
