/*
 * Shows picked media in a square grid with a trailing add cell. setData supplies the LocalMedia
 * list. getItemCount adds one extra cell while there are at most five items and caps the grid at
 * six cells, and onBindViewHolder hides the image in any cell past the end of the list. Clicks
 * pass a FastClickUtils check and then go to the listener: the add area reports through
 * onApproveListClick, the image through onImgClick.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.jallerio.yongche.R;
import com.jallerio.yongche.utils.FastClickUtils;

import java.util.List;

public class FeedImageListAdapter extends RecyclerView.Adapter<FeedImageListAdapter.Holder> implements View.OnClickListener {
    public List<LocalMedia> data;
    public Context context;
    private OnApproveListClick onApproveListClick;
    /**
     * Its current width sizes each cell in onCreateViewHolder.
     */
    private final GridLayoutManager gridLayoutManager;


    public FeedImageListAdapter(Context context, GridLayoutManager gridLayoutManager) {
        this.context = context;
        this.gridLayoutManager = gridLayoutManager;
    }

    public void setData(List<LocalMedia> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_feed_image_layout, parent, false);
        int width = gridLayoutManager.getWidth();
        // Cells are square, each a third of the grid width at creation time: 900 px gives 300 by
        // 300.
        view.getLayoutParams().height = width / 3;
        view.getLayoutParams().width = width / 3;
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.mIconAdd.setTag(position);
        holder.lin_item.setTag(position);
        // A position at or past the list size is the add cell, so its image is hidden.
        if (null != data && data.size() > position) {
            holder.mIvImage.setVisibility(View.VISIBLE);
            LocalMedia media = data.get(position);
            Glide.with(context).load(media.getPath()).into(holder.mIvImage);
        } else {
            holder.mIvImage.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        if (null != data) {
            // Five or fewer items get one extra cell, so 3 images give 4 cells. Six or more show
            // exactly six, leaving no add cell. Null data still shows the single add cell.
            if (data.size() <= 5) {
                return data.size() + 1;
            } else {
                return Math.min(data.size(), 6);
            }
        } else {
            return 1;
        }

    }


    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout lin_item;
        LinearLayout mIconAdd;
        ImageView mIvImage;

        Holder(View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.rl_lin_item);
            mIvImage = itemView.findViewById(R.id.iv_iamge);
            mIconAdd = itemView.findViewById(R.id.ll_add_pic);
            mIconAdd.setOnClickListener(FeedImageListAdapter.this);
            mIvImage.setOnClickListener(FeedImageListAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        // Handling continues only when isFastClick returns true.
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        if (onApproveListClick == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_add_pic:
                onApproveListClick.onApproveListClick((int) v.getTag());
                break;
            case R.id.iv_iamge:
                // The image reads its position from its direct parent's tag, which must be one of
                // the views tagged in onBindViewHolder.
                ViewGroup parent = (ViewGroup) v.getParent();
                if (null != parent) {
                    int tag = (Integer) parent.getTag();
                    onApproveListClick.onImgClick(tag);
                }
                break;
        }
    }

    public void setItemClickListener(OnApproveListClick onApproveListClick) {
        this.onApproveListClick = onApproveListClick;
    }

    public interface OnApproveListClick {
        void onApproveListClick(int position);

        void onImgClick(int position);
    }
}
