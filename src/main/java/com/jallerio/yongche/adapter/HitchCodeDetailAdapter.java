/*
 * Shows a list of fault entries that expand and collapse in place. Each bean's isExtend flag
 * decides whether onBindViewHolder shows the detail section with describe, reason and proposal
 * text, and switches the arrow icon to match. Tapping an entry's title row flips that flag on the
 * bean itself and rebinds only that row. The expanded state therefore lives in the data list and
 * survives scrolling and recycling.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.HitchCodeDetailBean;

import java.util.List;

public class HitchCodeDetailAdapter extends RecyclerView.Adapter<HitchCodeDetailAdapter.Holder> implements View.OnClickListener {
    public List<HitchCodeDetailBean> data;
    public Context context;


    public HitchCodeDetailAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HitchCodeDetailBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hitchcode_detail, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Collapsed rows skip setting the detail texts because the section is hidden; the texts
        // are filled when the row is expanded and rebound.
        if (!data.get(position).isExtend) {
            holder.mIvArrow.setImageResource(R.mipmap.icon_to_right_blue);
            holder.mDetailContainer.setVisibility(View.GONE);
        } else {
            holder.mDetailContainer.setVisibility(View.VISIBLE);
            holder.mTvHitchDescribe.setText(data.get(position).describe);
            holder.mTvHitchReason.setText(data.get(position).reason);
            holder.mTvHitchSuggest.setText(data.get(position).proposal);
            holder.mIvArrow.setImageResource(R.mipmap.icon_to_down_blue);
        }
        // The grade is shown in both states.
        holder.mTvHitchGrade.setText(data.get(position).grade);
        // The tag gives onClick the position to toggle, refreshed on each bind.
        holder.mItemContainer.setTag(position);

    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout mItemContainer;
        ImageView mIvArrow;
        LinearLayout mDetailContainer;
        TextView mTvHitchGrade;

        TextView mTvHitchDescribe;
        TextView mTvHitchReason;
        TextView mTvHitchSuggest;




        Holder(View itemView) {
            super(itemView);

            mItemContainer = itemView.findViewById(R.id.ll_hitch_detail_title);
            mIvArrow = itemView.findViewById(R.id.iv_extend_arrow);
            mDetailContainer = itemView.findViewById(R.id.ll_detail_contaner);
            mTvHitchGrade = itemView.findViewById(R.id.tv_hitch_grade);
            mTvHitchDescribe = itemView.findViewById(R.id.tv_hitch_describe);
            mTvHitchReason = itemView.findViewById(R.id.tv_hitch_reason);
            mTvHitchSuggest = itemView.findViewById(R.id.tv_hitch_suggest);

            mItemContainer.setOnClickListener(HitchCodeDetailAdapter.this::onClick);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hitch_detail_title:
                // The bean is changed directly, so the flag persists in the list passed to
                // setData.
                int pos = (int) v.getTag();
                HitchCodeDetailBean hitchCodeDetailBean = data.get(pos);
                if (hitchCodeDetailBean == null) return;
                hitchCodeDetailBean.isExtend = !hitchCodeDetailBean.isExtend;
                // Rebinding a single row is enough because only this bean changed.
                notifyItemChanged(pos);
                break;
        }

    }


}
