/*
 * Shows car types as a list of checkboxes, each checked or unchecked from its bean's isSelected
 * flag. A tap is not handled here. It goes to the OnDispatchCarItemClickListener with the row
 * position, so the caller must update the beans and call setCarTypeList to change what is shown.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.CarTypeBeanNew;
import com.jallerio.yongche.interfaces.OnDispatchCarItemClickListener;

import java.util.List;

public class CarTypeAdapter extends RecyclerView.Adapter<CarTypeAdapter.SelCarTypeViewHolder> implements View.OnClickListener {

    private LayoutInflater inflate;
    private List<CarTypeBeanNew> carTypeList;
    private String carType;
    private String carTypeLabel;

    private OnDispatchCarItemClickListener itemClickListener;

    public CarTypeAdapter(Context context, List<CarTypeBeanNew> carTypeList) {

        inflate = LayoutInflater.from(context);
        this.carTypeList = carTypeList;
    }

    public void setCarTypeList(List<CarTypeBeanNew> carTypeList) {
        this.carTypeList = carTypeList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelCarTypeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = inflate.inflate(R.layout.item_dispatch_sel_car_type_layout, viewGroup, false);
        return new SelCarTypeViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull SelCarTypeViewHolder holder, int i) {
        CarTypeBeanNew ctbn = carTypeList.get(i);

        // The position is stored on the checkbox because the one adapter-wide onClick reads it
        // back from the tapped view.
        holder.cbCarType.setTag(i);
        // Every bind overwrites carType and carTypeLabel, so the two getters return the values of
        // the row bound most recently. For example, after rows 0 to 3 are bound they return row
        // 3's values.
        carTypeLabel = ctbn.getDescription();
        carType = ctbn.getValue();
        holder.cbCarType.setText(carTypeLabel);
        // The checked state is set on every bind, so a recycled checkbox does not keep the
        // previous row's state. A tap toggles the box itself, but the next bind restores the
        // bean's state.
        holder.cbCarType.setChecked(ctbn.isSelected());
    }

    @Override
    public int getItemCount() {

        return carTypeList == null ? 0 : carTypeList.size();
    }

    public String getCarType() {
        return carType;
    }

    public String getCarTypeLabel() {
        return carTypeLabel;
    }

    @Override
    public void onClick(View view) {

        // The tag is always set in onBindViewHolder before the checkbox can be tapped, so the cast
        // gets the row position.
        int pos = (int) view.getTag();
        if (itemClickListener != null) {
            itemClickListener.onRvCarTypeItemClick(view, pos);
        }
    }

    class SelCarTypeViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cbCarType;

        SelCarTypeViewHolder(View view) {
            super(view);
            cbCarType = view.findViewById(R.id.cb_sel_car_type);
            // The click listener is registered once per holder, when the holder is created. The
            // row it refers to comes from the tag refreshed on each bind.
            cbCarType.setOnClickListener(CarTypeAdapter.this);

        }
    }

    public void setItemClickListener(OnDispatchCarItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
