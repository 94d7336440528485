/*
 * Shows vehicles with plate, driver, type, ride count and usage status. Taps on the driver, plate
 * or status text are forwarded with both the tapped view and the row position, so the caller can
 * tell the three fields apart by view id. setData replaces the list, and a null or empty list
 * shows no rows.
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

public class CompanyDetailAdapter extends RecyclerView.Adapter<CompanyDetailAdapter.Holder> implements View.OnClickListener {

    public Context context;
    public List<VehicleInfoNewBean> data;
    private ICompanyDetailItemClickListener onVehicleItemClick;

    public CompanyDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<VehicleInfoNewBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(context).inflate(R.layout.item_company_detail, parent, false);
        return new Holder(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.lin_item.setTag(position);
        // Each clickable view gets its own position tag because onClick reads the tag from
        // whichever view fired.
        holder.tv_driver.setTag(position);
        holder.tv_status.setTag(position);
        holder.tv_licensePlate.setTag(position);

        holder.tv_licensePlate.setText(data.get(position).licensePlate);
        holder.tv_driver.setText(data.get(position).driver);
        holder.tv_car_type.setText(data.get(position).vehicleType);
        // rideNum is turned into a string first, because TextView.setText with an int would look
        // up a string resource instead.
        holder.tv_nums.setText(String.valueOf(data.get(position).rideNum));
        holder.tv_status.setText(data.get(position).useStatus);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so onBindViewHolder never reads a
        // null list.
        if (data == null || data.size() <= 0)
            return 0;
        else
            return data.size();
    }

    @Override
    public void onClick(View view) {

        // The listener is optional, and taps are ignored until one is set.
        if (onVehicleItemClick != null) {
            onVehicleItemClick.onItemClickListener(view, (int) view.getTag());
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        LinearLayout lin_item;
        TextView tv_driver, tv_licensePlate, tv_car_type, tv_nums, tv_status;

        Holder(View v1) {
            super(v1);
            lin_item = v1.findViewById(R.id.lin_item);
            tv_driver = v1.findViewById(R.id.tv_driver);
            tv_licensePlate = v1.findViewById(R.id.tv_licensePlate);
            tv_car_type = v1.findViewById(R.id.tv_car_type);
            tv_nums = v1.findViewById(R.id.tv_ride_nums);
            tv_status = v1.findViewById(R.id.tv_car_status);

            // Only these three text views take taps. They are registered once per holder and rely
            // on the tags set in onBindViewHolder.
            tv_driver.setOnClickListener(CompanyDetailAdapter.this);
            tv_licensePlate.setOnClickListener(CompanyDetailAdapter.this);
            tv_status.setOnClickListener(CompanyDetailAdapter.this);
        }
    }

    public void setItemClickListener(ICompanyDetailItemClickListener onVehicleItemClick) {
        this.onVehicleItemClick = onVehicleItemClick;
    }

    /**
     * The view is passed along with the position so the receiver can tell which field was tapped.
     */
    public interface ICompanyDetailItemClickListener {
        void onItemClickListener(View view, int pos);
    }
}
