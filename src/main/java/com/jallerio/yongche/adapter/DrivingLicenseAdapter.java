/*
 * Lists driving licence records in item_driving_license rows with name, licence, end date and a
 * status worked out from the score. setData replaces the list and redraws every row, and a null or
 * empty list gives zero rows. Each bind tags the row container with its position and registers the
 * adapter as its click handler. onClick passes the position to the OnDrivingItemClick from
 * setItemClickListener without a null check, so a listener must be set before rows are tapped.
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
import com.jallerio.yongche.bean.DrivingLicenseBean;

import java.util.List;

public class DrivingLicenseAdapter extends RecyclerView.Adapter<DrivingLicenseAdapter.Holder> implements View.OnClickListener {
    public Context context;
    public List<DrivingLicenseBean> data;
    private OnDrivingItemClick onDrivingItemClick;

    public DrivingLicenseAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept as given; null is allowed and leaves the list empty on screen.
     */
    public void setData(List<DrivingLicenseBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_driving_license, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Tag and listener are set on each bind because the holder may have been recycled from
        // another position.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);
        holder.tv_name.setText(data.get(position).name);
        holder.tv_license.setText(data.get(position).license);
        holder.tv_end_date.setText(data.get(position).endDate);
        // A score of 12 or more shows "异常" (abnormal) and anything lower shows "正常" (normal); for
        // example 12 gives abnormal and 11 gives normal. Both branches set the text, so a recycled
        // row never keeps the old status.
        if (data.get(position).score >= 12){
            holder.tv_score.setText("异常");
        }else {
            holder.tv_score.setText("正常");
        }

    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0){
            return data.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder{
        LinearLayout lin_item;
        TextView tv_name,tv_license,tv_end_date,tv_score;
        Holder(View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_license = itemView.findViewById(R.id.tv_license);
            tv_end_date = itemView.findViewById(R.id.tv_end_date);
            tv_score = itemView.findViewById(R.id.tv_score);
        }
    }

    /**
     * Receives the tapped row's adapter position from its tag.
     */
    public interface OnDrivingItemClick{
        void onDrivingItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lin_item:
                // Unboxes the Integer tag written by onBindViewHolder; the listener is called
                // directly, so it must already be registered.
                onDrivingItemClick.onDrivingItemClick((Integer) v.getTag());
                break;
        }
    }

    public void setItemClickListener(OnDrivingItemClick onDrivingItemClick) {
        this.onDrivingItemClick = onDrivingItemClick;
    }
}
