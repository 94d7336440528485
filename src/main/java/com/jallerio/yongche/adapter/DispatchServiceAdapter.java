/*
 * Shows dispatch service entries in a RecyclerView, one row per OutlistBean with its driver name
 * and apply code. setData stores the list, replacing null with an empty list, and redraws every
 * row. onBindViewHolder writes each row's text and tags the row container with its adapter
 * position. Each Holder registers the adapter itself as that container's click listener, so
 * onClick reads the tag back and hands the position to the IRvItemClickListener set through
 * setItemClickListener, if there is one.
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
import com.jallerio.yongche.base.IRvItemClickListener;
import com.jallerio.yongche.bean.DispatchServiceBean;

import java.util.ArrayList;
import java.util.List;

public class DispatchServiceAdapter extends RecyclerView.Adapter<DispatchServiceAdapter.Holder> implements View.OnClickListener {
    public Context context;
    public List<DispatchServiceBean.OutlistBean> data;
    private IRvItemClickListener iRvItemClickListener;

    public DispatchServiceAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list becomes an empty ArrayList, so later reads of data always find a list;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void setData(List<DispatchServiceBean.OutlistBean> data) {
        this.data = data;
        if (data == null) {
            this.data = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_dispatch_service, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.mTvDriverName.setText(data.get(position).getDriver());
        holder.mTvOrderNb.setText(data.get(position).getApplyCode());
        // onClick reads this tag. A recycled holder is rebound with its new position, so a tap
        // always reports the row's current position.
        holder.mItemContainer.setTag(position);
    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    /**
     * The holder is an inner class rather than a static one so its constructor can pass
     * DispatchServiceAdapter.this as the click listener.
     */
    class Holder extends RecyclerView.ViewHolder {
        TextView mTvOrderNb, mTvDriverName, mTvReview;
        LinearLayout mItemContainer;

        Holder(View itemView) {
            super(itemView);
            mItemContainer = itemView.findViewById(R.id.lin_item);
            mTvDriverName = itemView.findViewById(R.id.tv_driver_name);
            mTvOrderNb = itemView.findViewById(R.id.tv_order_nb);
            mTvReview = itemView.findViewById(R.id.tv_review);
            // The listener is attached once, when the holder is created, not on every bind; the
            // tag set at bind time is what tells rows apart.
            mItemContainer.setOnClickListener(DispatchServiceAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_item:
                if (iRvItemClickListener != null) {
                    // The tag is the Integer boxed from setTag(position), and the cast unboxes it
                    // to the int the listener takes.
                    iRvItemClickListener.onRvItemClick((Integer) v.getTag());
                }
                break;
        }
    }

    public void setItemClickListener(IRvItemClickListener iRvItemClickListener) {
        this.iRvItemClickListener = iRvItemClickListener;
    }
}
