/*
 * Shows the entries of a list while skipping its first three items, and reports taps as indices
 * into the full list. setData swaps in a new list and refreshes every row. getItemCount and
 * onBindViewHolder apply the same offset of three, so row r binds list item r + 3. Each bound row
 * tags its container with that shifted index, and onClick passes the tag to the listener
 * registered through setItemClickListener.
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
import com.jallerio.yongche.bean.MainFunctionBean;

import java.util.List;

public class MainFunctionAdapter extends RecyclerView.Adapter<MainFunctionAdapter.Holder> implements View.OnClickListener {

    public Context context;
    private OnMainFunctionCLickListener onMainFunctionCLickListener;
    public List<MainFunctionBean> data;

    public MainFunctionAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MainFunctionBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_function, viewGroup, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        // Shifts the adapter position past the first three entries; with seven items, rows 0 to 3
        // show items 3 to 6.
        i = i + 3;

        // Returns and leaves the row as it was when the shifted index falls past the end of the
        // list.
        if (i >= data.size()) {
            return;
        }

        holder.iv_icon.setImageDrawable(context.getResources().getDrawable(data.get(i).rid));
        holder.tv_name.setText(data.get(i).name);
        // The tag stores the shifted index, so the listener gets a position in the full list: row
        // 0 reports 3.
        holder.lin_item.setTag(i);
        holder.lin_item.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // Lists of three or fewer items give no rows; seven items give four.
        if (data != null && data.size() > 3) {
            return data.size() - 3;
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_item:
                // Only views with id lin_item reach here. setItemClickListener must have been
                // called before the first tap, because the listener is used without a null check.
                onMainFunctionCLickListener.onMainFunctionClick((Integer) v.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * RecyclerView点击事件1
     */
    public interface OnMainFunctionCLickListener {
        void onMainFunctionClick(int i);
    }

    /**
     * RecyclerView点击事件2
     */
    public void setItemClickListener(OnMainFunctionCLickListener onMainFunctionCLickListener) {
        this.onMainFunctionCLickListener = onMainFunctionCLickListener;
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout lin_item;
        ImageView iv_icon;
        TextView tv_name;

        Holder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
