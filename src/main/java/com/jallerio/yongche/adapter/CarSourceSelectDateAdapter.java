/*
 * Shows a list of years as single-select rows and marks the selected row with an indicator view.
 * setData assumes the last year starts out selected, and prePos tracks the selected index from
 * then on. Each tap clears the old row's isSelected flag, sets the tapped row's flag, redraws the
 * whole list and then passes the position to the listener. The listener is called without a null
 * check, so setItemClickListener must be called before any row can be tapped.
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
import com.jallerio.yongche.bean.DateBean;

import java.util.List;

public class CarSourceSelectDateAdapter extends RecyclerView.Adapter<CarSourceSelectDateAdapter.Holder> implements View.OnClickListener {

    public Context context;
    public List<DateBean> dataList;
    private ISelectDataItemClickListener iSelectDataItemClickListener;

    public CarSourceSelectDateAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DateBean> dataList) {
        this.dataList = dataList;
        // The last item is taken as the one already selected, but its isSelected flag is not set
        // here. With three years prePos is 2, so the first tap clears dataList.get(2).isSelected.
        prePos = this.dataList.size() - 1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(context).inflate(R.layout.item_car_source_year_list, parent, false);
        return new Holder(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DateBean selectBean = dataList.get(position);
        // The year is shown with a year suffix. For example, a date of "2020" shows as "2020年".
        holder.mTvSelectDate.setText(String.format("%s年", dataList.get(position).date));
        // Both branches set the visibility, so a recycled row never keeps the previous row's
        // indicator.
        if (selectBean.isSelected) {
            holder.mViewIndicator.setVisibility(View.VISIBLE);
        } else {
            holder.mViewIndicator.setVisibility(View.GONE);
        }
        // The tag carries the adapter position, which lets the single shared onClick know which
        // row was tapped. Rebinding refreshes the tag when a view is recycled.
        holder.mItemContainer.setTag(position);
        holder.mItemContainer.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        if (dataList == null || dataList.size() <= 0) {
            return 0;
        }
        return dataList.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_item:
                // The old flag is cleared before prePos is reassigned. For example, with prePos 2
                // and a tap on row 0, item 2 becomes false, prePos becomes 0 and item 0 becomes
                // true.
                dataList.get(prePos).isSelected = false;
                prePos = (int) view.getTag();
                dataList.get(prePos).isSelected = true;
                notifyDataSetChanged();
                iSelectDataItemClickListener.onDataItemClick((int) view.getTag());
                break;
            default:
                break;
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView mTvSelectDate;
        LinearLayout mItemContainer;
        View mViewIndicator;

        Holder(View itemView) {
            super(itemView);
            mItemContainer = itemView.findViewById(R.id.lin_item);
            mTvSelectDate = itemView.findViewById(R.id.tv_select_date);
            mViewIndicator = itemView.findViewById(R.id.view_indicator);
        }
    }

    /**
     * Index of the currently selected item. onClick keeps it in step with the isSelected flags in
     * dataList.
     */
    private int prePos;

    public void setItemClickListener(ISelectDataItemClickListener iSelectDataItemClickListener) {
        this.iSelectDataItemClickListener = iSelectDataItemClickListener;
    }

    public interface ISelectDataItemClickListener {
        void onDataItemClick(int pos);
    }
}
