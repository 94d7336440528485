/*
 * Shows vehicle usage records in a RecyclerView. setData stores the list and rebinds every row,
 * onCreateViewHolder inflates one row per holder, and onBindViewHolder fills the row's texts from
 * the record at that position. The adapter is the click listener for every row, and the row's tag
 * carries its position to the callback registered through setItemClickListener.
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
import com.jallerio.yongche.bean.VehicleRecordBean;

import java.util.List;

public class VehicleRecordAdapter extends RecyclerView.Adapter<VehicleRecordAdapter.Holder> implements
        View.OnClickListener {
    private OnVehicleItemClick onVehicleItemClick;
    public Context context;
    public List<VehicleRecordBean> data;

    public VehicleRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy and redraws all rows, so later edits to
     * that list appear only after another notify call.
     */
    public void setData(List<VehicleRecordBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_vehicle_record, parent, false);
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The position captured at bind time is stored in the row's tag, and this one adapter is
        // the shared listener; a recycled row gets a fresh tag on each bind, so the tag always
        // matches the record shown.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);

        holder.tv_licensePlate.setText(data.get(position).licensePlate);
        holder.tv_driver_name.setText(data.get(position).driver);
        holder.tv_code.setText(data.get(position).applyCode);
        holder.tv_date.setText(data.get(position).applyDate);
        // Both distances are divided by 100 before the km suffix is appended, so the text shows
        // one hundredth of the stored value.
        holder.tv_cmi.setText(data.get(position).cmi / 100 + "km");
        holder.tv_ctm.setText(data.get(position).ctm / 100 + "km");
        holder.tv_avsp.setText(data.get(position).avsp + "km/h");
        holder.tv_csp.setText(data.get(position).csp + "km/h");
    }

    @Override
    public int getItemCount() {
        // Gives zero before setData has run or for an empty list, so binding is never asked for
        // while data is null.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the row layout are forwarded; the tag is unboxed back to the bound
        // position, and a listener is expected to be set through setItemClickListener before any
        // row is clicked.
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
        TextView tv_licensePlate, tv_date, tv_driver_name, tv_code, tv_cmi, tv_ctm, tv_avsp, tv_csp;

        Holder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_licensePlate = itemView.findViewById(R.id.tv_licensePlate);
            tv_code = itemView.findViewById(R.id.tv_code);
            tv_driver_name = itemView.findViewById(R.id.tv_driver_name);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_cmi = itemView.findViewById(R.id.tv_cmi);
            tv_ctm = itemView.findViewById(R.id.tv_ctm);
            tv_avsp = itemView.findViewById(R.id.tv_avsp);
            tv_csp = itemView.findViewById(R.id.tv_csp);
        }
    }
}
