/*
 * Lists drivers with their vehicle plate, company, and an average score drawn as five stars.
 * setData replaces the list and redraws every row, and getItemCount reports 0 for a null or empty
 * list. Each row's container is tagged with its position and wired to this adapter, which forwards
 * clicks to the registered OnEvaluationItemClick.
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
import com.jallerio.yongche.bean.EvaluationStatisticsBean;

import java.util.List;

public class EvaluationStatisticsAdapter extends RecyclerView.Adapter<EvaluationStatisticsAdapter.Holder> implements View.OnClickListener {
    public List<EvaluationStatisticsBean> data;
    public Context context;
    private OnEvaluationItemClick onEvaluationItemClick;


    public EvaluationStatisticsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EvaluationStatisticsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_evaluation_statistics, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The tag is reset on each bind so a recycled row reports its current position when
        // clicked.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);

        holder.tv_name.setText(data.get(position).driver);
        holder.tv_linse.setText(data.get(position).licensePlate);
        holder.tv_org_name.setText(data.get(position).companyName);

        // All five stars are reset to empty first, because a recycled holder may still show the
        // previous row's stars.
        holder.iv_1.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_star_false));
        holder.iv_2.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_star_false));
        holder.iv_3.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_star_false));
        holder.iv_4.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_star_false));
        holder.iv_5.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_star_false));

        // Star n lights when scoavg exceeds n minus 1, so any fraction rounds up. A score of 3.2
        // exceeds 0, 1, 2 and 3 and lights four stars; 3.0 lights three; 0 or below lights none.
        if (data.get(position).scoavg > 0.0) {
            holder.iv_1.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_star_true));
        }

        if (data.get(position).scoavg > 1.0) {
            holder.iv_2.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_star_true));
        }

        if (data.get(position).scoavg > 2.0) {
            holder.iv_3.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_star_true));
        }

        if (data.get(position).scoavg > 3.0) {
            holder.iv_4.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_star_true));
        }

        // Only a score above 4.0 fills the fifth star, so exactly 4.0 shows four.
        if (data.get(position).scoavg > 4.0) {
            holder.iv_5.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_star_true));
        }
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
        TextView tv_name;
        TextView tv_org_name;
        TextView tv_linse;

        ImageView iv_1;
        ImageView iv_2;
        ImageView iv_3;
        ImageView iv_4;
        ImageView iv_5;


        Holder(View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_org_name = itemView.findViewById(R.id.tv_org_name);
            tv_linse = itemView.findViewById(R.id.tv_linse);

            iv_1 = itemView.findViewById(R.id.iv_1);
            iv_2 = itemView.findViewById(R.id.iv_2);
            iv_3 = itemView.findViewById(R.id.iv_3);
            iv_4 = itemView.findViewById(R.id.iv_4);
            iv_5 = itemView.findViewById(R.id.iv_5);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_item:
                // Assumes setItemClickListener was called before rows are clicked; the tag is the
                // position stored in onBindViewHolder.
                onEvaluationItemClick.onEvaluationItemClick((int) v.getTag());
                break;
        }
    }

    /**
     * The callback receives the positions tagged during binding.
     */
    public void setItemClickListener(OnEvaluationItemClick onEvaluationItemClick) {
        this.onEvaluationItemClick = onEvaluationItemClick;
    }

    public interface OnEvaluationItemClick {
        void onEvaluationItemClick(int position);
    }
}
