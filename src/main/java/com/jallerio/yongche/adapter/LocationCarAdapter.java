/*
 * Lists vehicles with plate, company, driver and a status text, marking one status in green.
 * setData replaces the list and redraws every row, and getItemCount returns 0 for null or empty
 * data. Each row's container carries its position as a tag and sends clicks through this adapter
 * to the registered OnLocationCarItemClick.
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
import com.jallerio.yongche.bean.LocationCarBean;

import java.util.List;

public class LocationCarAdapter extends RecyclerView.Adapter<LocationCarAdapter.Holder> implements View.OnClickListener {
    public List<LocationCarBean> data;
    public Context context;
    private OnLocationCarItemClick onLocationCarItemClick;


    public LocationCarAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LocationCarBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_location_car, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The tag is reset on each bind so a recycled row reports its current position.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);
        holder.tv_linse.setText(data.get(position).licensePlate);
        holder.tv_org_name.setText(data.get(position).companyName);
        holder.tv_driver_name.setText(data.get(position).driver);
        // Only a status exactly equal to "行驶中" gets the green marker and text colour; every other
        // value is shown in grey.
        if (data.get(position).dynamic.equals("行驶中")) {
            holder.iv_statue.setImageResource(R.mipmap.icon_drop_green);
            holder.tv_realtime_speed.setTextColor(context.getResources().getColor(R.color.light_green));
        } else {
            holder.iv_statue.setImageResource(R.mipmap.icon_drop_grey);
            holder.tv_realtime_speed.setTextColor(context.getResources().getColor(R.color.small_grey_text_color));
        }
        // The status text itself is shown in either case.
        holder.tv_realtime_speed.setText(data.get(position).dynamic);
    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout lin_item;
        TextView tv_linse;
        TextView tv_driver_name;
        ImageView iv_statue;
        ImageView ivSpeedWarn;
        TextView tv_realtime_speed;
        ImageView iv_message;
        TextView tv_org_name;

        Holder(View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_linse = itemView.findViewById(R.id.tv_linse);
            tv_driver_name = itemView.findViewById(R.id.tv_driver_name);
            iv_statue = itemView.findViewById(R.id.iv_statue);
            ivSpeedWarn = itemView.findViewById(R.id.iv_speed_warn);
            tv_realtime_speed = itemView.findViewById(R.id.tv_car_realtime_speed);
            iv_message = itemView.findViewById(R.id.iv_message);
            tv_org_name = itemView.findViewById(R.id.tv_org_name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_item:
                // Assumes setItemClickListener was called before rows are clicked; the tag is the
                // position stored in onBindViewHolder.
                onLocationCarItemClick.onLocationCarItemClick((int) v.getTag());
                break;
        }
    }

    public void setItemClickListener(OnLocationCarItemClick onLocationCarItemClick) {
        this.onLocationCarItemClick = onLocationCarItemClick;
    }

    public interface OnLocationCarItemClick {
        void onLocationCarItemClick(int position);
    }
}
