/*
 * Shows audit entries in which every displayed field except the entry's own state comes from the
 * nested task returned by getTdTask(). setData replaces the list and refreshes. onBindViewHolder
 * builds the title from the task's user name and car type, and hands the entry state plus the
 * task's audit state to StatueUtils.setApprovalStatue. It then fills the date, reason and order
 * number. The click listener is attached once per holder, and onClick forwards the row's tagged
 * position to the callback set by setItemClickListener, ignoring taps while none is set.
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
import com.jallerio.yongche.bean.MyInnerAuditListBean;
import com.jallerio.yongche.utils.StatueUtils;

import java.util.List;

public class MyAuditListAdapter extends RecyclerView.Adapter<MyAuditListAdapter.Holder> implements View.OnClickListener {

    public Context context;
    private OnApproveListClick onApproveListClick;
    public List<MyInnerAuditListBean> data;

    public MyAuditListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MyInnerAuditListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_approve_list, viewGroup, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        MyInnerAuditListBean bean = data.get(i);
        // Only the tag is refreshed on each bind. The click listener was attached when the holder
        // was created, so a recycled holder must get its new position here, or a tap would report
        // the old one.
        holder.lin_item.setTag(i);
        // getTdTask() and its user must be non-null for every entry, since the title dereferences
        // both.
        holder.tv_name.setText(String.format("%s的用车(%s)申请", bean.getTdTask().getUUser().getName(), bean.getTdTask().getCarType()));
        // The entry's own state and its task's audit state are passed together; StatueUtils maps
        // them to text.
        StatueUtils.setApprovalStatue(
                context,
                holder.tv_statue,
                bean.getState(),
                bean.getTdTask().getAuditState()
        );
        holder.tv_time.setText(String.format("填报时间：%s", bean.getTdTask().getCreateDate()));
        holder.tv_type.setText(String.format("用车事由：%s", bean.getTdTask().getReason()));
        holder.tv_code.setText(String.format("订单编号：%s", bean.getTdTask().getOrderNo()));
    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_item:
                // Taps that arrive before setItemClickListener is called are dropped rather than
                // failing.
                if (onApproveListClick != null) {
                    onApproveListClick.onApproveListClick((Integer) v.getTag());
                }
                break;
            default:
                break;
        }
    }

    /**
     * RecyclerView点击事件1
     */
    public interface OnApproveListClick {
        void onApproveListClick(int i);
    }

    /**
     * RecyclerView点击事件2
     */
    public void setItemClickListener(OnApproveListClick onApproveListClick) {
        this.onApproveListClick = onApproveListClick;
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout lin_item;
        TextView tv_name;
        TextView tv_statue;
        TextView tv_time;
        TextView tv_type;
        TextView tv_code;

        Holder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_statue = itemView.findViewById(R.id.tv_statue);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_code = itemView.findViewById(R.id.tv_code);

            // Registered once per holder rather than on each bind. The adapter itself is the
            // listener and tells rows apart only by the tag set in onBindViewHolder.
            lin_item.setOnClickListener(MyAuditListAdapter.this);
        }
    }
}
