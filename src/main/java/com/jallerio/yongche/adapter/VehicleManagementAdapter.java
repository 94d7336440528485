/*
 * Displays VehicleInfoNewBean entries as rows of item_vehicle_management, each showing
 * licensePlate, vehicleType, driver and driverTelephone. A tap on a row reaches the
 * OnVehicleItemClick as its position. onBindViewHolder stores the position as lin_item's tag and
 * attaches the adapter as the click listener. onClick reads the tag back. setData replaces the
 * list and redraws every row.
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
import com.jallerio.yongche.bean.VehicleInfoNewBean;

import java.util.List;

public class VehicleManagementAdapter extends RecyclerView.Adapter<VehicleManagementAdapter.Holder> implements View.OnClickListener{

    public Context context;
    /**
     * The list is held by reference. Changes made to it elsewhere appear only after setData or
     * another notify call.
     */
    public List<VehicleInfoNewBean> data;
    private OnVehicleItemClick onVehicleItemClick;

    public VehicleManagementAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VehicleInfoNewBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VehicleManagementAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vehicle_management, parent, false);
        return  new VehicleManagementAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleManagementAdapter.Holder holder, int position) {

        // The tag must be rewritten on every bind because a recycled row otherwise reports the
        // position of the item it showed before.
        holder.lin_item.setTag(position);
        // Reattaching the same adapter on each bind replaces any earlier listener on the view.
        holder.lin_item.setOnClickListener(this);
        holder.tv_licensePlate.setText(data.get(position).licensePlate);
        holder.tv_vehicleType.setText(data.get(position).vehicleType);
        holder.tv_driver.setText(data.get(position).driver);
        holder.tv_phone.setText(data.get(position).driverTelephone);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows, so no bind runs before data is set.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lin_item) {
            // Invoked without a null check, so setItemClickListener has to be called before rows
            // are tapped.
            onVehicleItemClick.onVehicleItemClick((Integer) view.getTag());
        }
    }

    class Holder extends RecyclerView.ViewHolder{

        LinearLayout lin_item;
        TextView tv_licensePlate,tv_vehicleType,tv_driver,tv_phone;

        Holder(View item) {
            super(item);
            lin_item = item.findViewById(R.id.lin_item);
            tv_licensePlate = item.findViewById(R.id.tv_licensePlate);
            tv_vehicleType = item.findViewById(R.id.tv_vehicleType);
            tv_driver = item.findViewById(R.id.tv_driver);
            tv_phone = item.findViewById(R.id.tv_phone);
        }
    }

    public void setItemClickListener(OnVehicleItemClick onVehicleItemClick){
        this.onVehicleItemClick = onVehicleItemClick;
    }

    public interface OnVehicleItemClick {
        void onVehicleItemClick(int position);
    }
}
