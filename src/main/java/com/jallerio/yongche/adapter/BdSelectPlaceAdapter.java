/*
 * Lists Baidu map POI search results, one row per PoiInfo with its name and address, and reports
 * the position of the tapped row to a callback. The listener is attached once per holder, while
 * bind refreshes the position tag, so a recycled row reports the position it now shows.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.jallerio.yongche.R;

import java.util.List;

/**
 * 百度地图选择 适配器
 */
public class BdSelectPlaceAdapter extends RecyclerView.Adapter<BdSelectPlaceAdapter.Holder> implements View.OnClickListener {
    /**
     * Held by reference. It is null until setData and is counted as zero rows.
     */
    public List<PoiInfo> data;
    public Context context;
    private OnPlaceListClick onPlaceListClick;

    public BdSelectPlaceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PoiInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BdSelectPlaceAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_place, parent, false);
        return new BdSelectPlaceAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BdSelectPlaceAdapter.Holder holder, int position) {

        holder.tvPlaceTitle.setText(data.get(position).name);
        holder.tvPlaceContent.setText(data.get(position).address);
        // Refreshed on every bind: the holder's listener was set only once, so a reused holder
        // must report its new position through this tag.
        holder.rl_place_container.setTag(position);

    }

    @Override
    public int getItemCount() {
        // Null or empty data gives 0 rows.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    public void setItemClickListener(OnPlaceListClick onPlaceListClick) {
        this.onPlaceListClick = onPlaceListClick;
    }


    class Holder extends RecyclerView.ViewHolder {
        TextView tvPlaceTitle;
        TextView tvPlaceContent;
        RelativeLayout rl_place_container;

        Holder(View itemView) {
            super(itemView);
            rl_place_container = itemView.findViewById(R.id.rl_place_container);
            tvPlaceTitle = itemView.findViewById(R.id.tv_place_title);
            tvPlaceContent = itemView.findViewById(R.id.tv_place_content);
            rl_place_container.setOnClickListener(BdSelectPlaceAdapter.this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The callback must be set before the first tap. It receives the tag as an int
            // position.
            case R.id.rl_place_container:
                onPlaceListClick.onPlaceClick((int) v.getTag());
                break;
        }
    }

    /**
     * Receives the adapter position of the tapped place, which indexes the same list passed to
     * setData.
     */
    public interface OnPlaceListClick {
        void onPlaceClick(int position);
    }
}
