/*
 * Binds a list of rating entries to rows that show a description, a status icon, the status text
 * and an edit control. setData replaces the list and redraws all rows. onBindViewHolder tags each
 * row's edit view with its position, and onClick passes that position to the listener set through
 * setItemClickListener. Taps elsewhere on a row are not handled here.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.ManageRatingBean;

import java.util.List;

public class ManageRatingsAdapter extends RecyclerView.Adapter<ManageRatingsAdapter.Holder> implements View.OnClickListener {

    public Context context;
    private OnRatingsItemClick onRatingsItemClick;
    public List<ManageRatingBean> data;

    public ManageRatingsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ManageRatingBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_manage_ratings, viewGroup, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {

        holder.tv_title.setText(data.get(i).describe);

        // Only a status exactly equal to the literal "启用" gets the green icon; any other value,
        // even one differing only in spacing, gets the grey icon. equals is called on status
        // itself, so each bean needs a non-null status.
        if (data.get(i).status.equals("启用")) {
            holder.iv_statue.setImageResource(R.mipmap.icon_drop_green);
        } else {
            holder.iv_statue.setImageResource(R.mipmap.icon_drop_grey);
        }

        // The raw status string is shown beside the icon, unchanged.
        holder.tv_statue.setText(data.get(i).status);

        // Only the edit view carries the position, so only taps on it report which entry to edit.
        holder.tv_edt.setTag(i);
        holder.tv_edt.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder is never reached before
        // setData supplies entries.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edt:
                // The listener is used without a null check, so it must be registered before the
                // edit view can be tapped.
                onRatingsItemClick.onRatingEdtClick((Integer) v.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * RecyclerView点击事件1
     */
    public interface OnRatingsItemClick {
        void onRatingEdtClick(int i);
    }

    /**
     * RecyclerView点击事件2
     */
    public void setItemClickListener(OnRatingsItemClick onRatingsItemClick) {
        this.onRatingsItemClick = onRatingsItemClick;
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_edt;
        ImageView iv_statue;
        TextView tv_statue;

        Holder(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            tv_edt = itemView.findViewById(R.id.tv_edt);
            iv_statue = itemView.findViewById(R.id.iv_statue);
            tv_statue = itemView.findViewById(R.id.tv_statue);
        }
    }
}
