/*
 * Shows VehicleInfoBean entries as rows of item_vehicle_check, each showing effectiveDate and
 * licensePlate, on alternating background colours. setData takes the list together with a type
 * value and refreshes. onBindViewHolder reads type to choose tv_update's visibility. Row taps
 * reach the OnVehicleCheckItemClick as the position stored in lin_item's tag.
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

public class VehicleCheckAdapter extends RecyclerView.Adapter<VehicleCheckAdapter.Holder> implements View.OnClickListener{

    public Context context;
    public List<VehicleInfoBean> data;
    private OnVehicleCheckItemClick onVehicleCheckItemClick;
    /**
     * Starts at 0 until setData supplies a value, and is read on every bind.
     */
    public int type = 0;

    public VehicleCheckAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list and the type are set together before the single refresh, so every redrawn row sees
     * the new type.
     */
    public void setData(List<VehicleInfoBean> data,int type){
        this.data = data;
        this.type = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VehicleCheckAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vehicle_check, parent, false);
        return  new VehicleCheckAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VehicleCheckAdapter.Holder holder, int position) {

        // The tag and listener are reset on each bind so a recycled row reports its current
        // position.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);
        holder.tv_date.setText(data.get(position).effectiveDate);
        holder.tv_linse.setText(data.get(position).licensePlate);
        // Visibility is set on every bind so a reused row does not keep a state from an earlier
        // item.
        if (type == 0){
            holder.tv_update.setVisibility(View.GONE);
        }else {
            holder.tv_update.setVisibility(View.GONE);
        }

        // alternate row background
        if ((position & 1) == 1){
            // The lowest bit picks the colour. Position 3 gives 3 & 1 = 1 and so f2f2f7, while
            // position 4 gives 0 and white. Both branches set a colour, so a recycled row never
            // keeps its previous shade.
            holder.lin_item.setBackgroundColor(context.getResources().getColor(R.color.f2f2f7));
        }else {
            holder.lin_item.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lin_item) {
            // The listener is used without a null check, so setItemClickListener must be called
            // first.
            onVehicleCheckItemClick.onVehicleCheckItemClick((Integer) view.getTag());
        }
    }

    class Holder extends RecyclerView.ViewHolder{

        LinearLayout lin_item;
        TextView tv_date,tv_update,tv_linse;

        Holder(View item) {
            super(item);
            lin_item = item.findViewById(R.id.lin_item);
            tv_date = item.findViewById(R.id.tv_date);
            tv_update = item.findViewById(R.id.tv_update);
            tv_linse = item.findViewById(R.id.tv_linse);
        }
    }

    public void setItemClickListener(OnVehicleCheckItemClick onVehicleCheckItemClick){
        this.onVehicleCheckItemClick = onVehicleCheckItemClick;
    }

    public interface OnVehicleCheckItemClick {
        void onVehicleCheckItemClick(int position);
    }
}
