/*
 * Binds notice titles into a RecyclerView and reports taps by list position. Each holder attaches
 * the adapter as its click listener once. Every bind rewrites the position tags, so a recycled row
 * reports the position it currently shows. onClick reads the tag and forwards it to the registered
 * callback.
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
import com.jallerio.yongche.bean.AppNoticeBean;

import java.util.List;

//公告管理

public class AfficheAdministerAdapter extends RecyclerView.Adapter<AfficheAdministerAdapter.Holder> implements View.OnClickListener {
    /**
     * Held by reference, not copied. It is null until setData, and getItemCount treats that as an
     * empty list.
     */
    public List<AppNoticeBean> data;
    public Context context;
    private OnAfficheAdministerClick onAfficheAdministerClick;

    public AfficheAdministerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AppNoticeBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AfficheAdministerAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_affiche_administer, parent, false);
        return new AfficheAdministerAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AfficheAdministerAdapter.Holder holder, int position) {
        // The row container and the edit button carry the same position, so the callback cannot
        // tell which of them was tapped.
        holder.mTvAdContainer.setTag(position);
        holder.tv_edt.setTag(position);
        holder.tv_title.setText(data.get(position).title);

    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    public void setItemClickListener(OnAfficheAdministerClick onAfficheAdministerClick) {
        this.onAfficheAdministerClick = onAfficheAdministerClick;
    }


    class Holder extends RecyclerView.ViewHolder {
        LinearLayout mTvAdContainer;
        TextView tv_title;
        TextView tv_edt;

        Holder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_edt = itemView.findViewById(R.id.tv_edt);
            mTvAdContainer = itemView.findViewById(R.id.ll_ad_container);
            mTvAdContainer.setOnClickListener(AfficheAdministerAdapter.this);
            tv_edt.setOnClickListener(AfficheAdministerAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        // setItemClickListener must have been called before the first tap reaches here.
        switch (v.getId()) {
            case R.id.ll_ad_container:
                onAfficheAdministerClick.onAfficheAdministerClick((int) v.getTag());
                break;
            case R.id.tv_edt:
                onAfficheAdministerClick.onAfficheAdministerClick((int) v.getTag());
                break;
        }
    }

    /**
     * Receives the adapter position of the tapped row; container taps and edit taps arrive alike.
     */
    public interface OnAfficheAdministerClick {
        void onAfficheAdministerClick(int position);
    }


}
