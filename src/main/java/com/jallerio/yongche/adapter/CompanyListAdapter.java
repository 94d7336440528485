/*
 * Lists companies by name and added date. A tap on a row container reports the row position
 * through IRvItemClickListener. onClick dispatches by view id and acts only on the row container.
 * The listener is called without a null check, so setItemClickListener must be called before rows
 * can be tapped.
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
import com.jallerio.yongche.base.IRvItemClickListener;
import com.jallerio.yongche.bean.CarSourceComBean;

import java.util.List;

public class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.Holder> implements View.OnClickListener {

    public Context context;
    public List<CarSourceComBean> data;
    private IRvItemClickListener iRvItemClickListener;

    public CompanyListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarSourceComBean> list) {
        this.data = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(context).inflate(R.layout.item_car_source_company_list, parent, false);
        return new Holder(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The date is shown as it comes in addDate, with no formatting.
        holder.mTvCompanyName.setText(data.get(position).companyName);
        holder.mTvDate.setText(data.get(position).addDate);
        holder.mItemContainer.setTag(position);
        // The adapter registers itself again on every bind. The tapped row is known from the tag
        // set just above, not from the listener.
        holder.mItemContainer.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if (data == null || data.size() <= 0) {
            return 0;
        }
        return data.size();
    }

    @Override
    public void onClick(View view) {
        // Only the row container id is acted on. Any other view routed here is ignored.
        switch (view.getId()) {
            case R.id.lin_item:
                // The tag is stored as an autoboxed Integer and unboxed when passed to the
                // listener.
                iRvItemClickListener.onRvItemClick((Integer) view.getTag());
                break;
            default:
                break;
        }
    }

    class Holder extends RecyclerView.ViewHolder {

        TextView mTvCompanyName, mTvDate;
        ImageView mTvReview;
        LinearLayout mItemContainer;

        Holder(View itemView) {
            super(itemView);
            mItemContainer = itemView.findViewById(R.id.lin_item);
            mTvCompanyName = itemView.findViewById(R.id.tv_company_name);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvReview = itemView.findViewById(R.id.tv_review);
        }
    }

    public void setItemClickListener(IRvItemClickListener iRvItemClickListener) {
        this.iRvItemClickListener = iRvItemClickListener;
    }
}
