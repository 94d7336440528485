/*
 * Shows one row per ObdListBean entry with licence plate, driver and four numeric readings, and
 * reports which row was tapped. setData replaces the list and refreshes. onBindViewHolder tags
 * each row container with its position and sets the adapter as its click listener. onClick passes
 * the tagged position to the callback set through setItemClickListener.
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
import com.jallerio.yongche.bean.ObdListBean;

import java.util.List;

public class ObdListAdapter extends RecyclerView.Adapter<ObdListAdapter.Holder> implements View.OnClickListener {

    public Context context;
    private OnObdItemLick onObdItemLick;
    public List<ObdListBean> data;

    public ObdListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ObdListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_obd_list, viewGroup, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        holder.lin_item.setTag(i);
        // Setting the same listener again on each bind changes nothing. The tag set just before
        // carries the current position, which keeps recycled rows correct.
        holder.lin_item.setOnClickListener(this);

        holder.tv_licensePlate.setText(data.get(i).licensePlate);
        holder.tv_driver_name.setText(data.get(i).driver);

        // Appending an empty string turns each reading into text whatever its type. An int passed
        // straight to setText would instead be looked up as a string resource id.
        holder.tv_csc.setText(data.get(i).csc + "");
        holder.tv_cjs.setText(data.get(i).cjs + "");
        holder.tv_cjsc.setText(data.get(i).cjsc + "");
        // Only this reading gets an s suffix; a value of 12 shows as 12s.
        holder.tv_cnotm.setText(data.get(i).cnotm + "s");
    }

    @Override
    public int getItemCount() {
        // Null or empty data gives zero rows.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_item:
                // There is no null check here, so setItemClickListener must be called before any
                // row is tapped.
                onObdItemLick.onObdItemLick((Integer) v.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * RecyclerView点击事件1
     */
    public interface OnObdItemLick {
        void onObdItemLick(int i);
    }

    /**
     * RecyclerView点击事件2
     */
    public void setItemClickListener(OnObdItemLick onObdItemLick) {
        this.onObdItemLick = onObdItemLick;
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout lin_item;
        TextView tv_licensePlate;
        TextView tv_driver_name;
        TextView tv_csc;
        TextView tv_cjs;
        TextView tv_cjsc;
        TextView tv_cnotm;

        Holder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_licensePlate = itemView.findViewById(R.id.tv_licensePlate);
            tv_driver_name = itemView.findViewById(R.id.tv_driver_name);
            tv_csc = itemView.findViewById(R.id.tv_csc);
            tv_cjs = itemView.findViewById(R.id.tv_cjs);
            tv_cjsc = itemView.findViewById(R.id.tv_cjsc);
            tv_cnotm = itemView.findViewById(R.id.tv_cnotm);
        }
    }
}
