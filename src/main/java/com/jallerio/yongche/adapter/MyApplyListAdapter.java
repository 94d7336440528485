/*
 * Lists application entries and picks each row's title from the category fixed at construction and
 * the entry's order type. setData replaces the list and refreshes. onBindViewHolder fills the
 * title and hands the status label to StatueUtils.setApplyStatue with the entry's state and audit
 * state. It then writes the creation date, reason and order number behind fixed labels. Each row's
 * container is tagged with its position, and onClick passes that position to the listener from
 * setItemClickListener.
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
import com.jallerio.yongche.bean.MyApplyListBean;
import com.jallerio.yongche.utils.StatueUtils;

import java.util.List;

public class MyApplyListAdapter extends RecyclerView.Adapter<MyApplyListAdapter.Holder> implements View.OnClickListener {

    public Context context;
    private OnApproveListClick onApproveListClick;
    /**
     * Fixed for the adapter's lifetime. The values "my_order" and "my_apply" select a title
     * without the applicant's name; any other value, including null, selects the title that
     * includes it.
     */
    private String cateType;
    public List<MyApplyListBean> data;

    public MyApplyListAdapter(Context context, String cateType) {
        this.context = context;
        this.cateType = cateType;
    }

    public void setData(List<MyApplyListBean> data) {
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
        MyApplyListBean bean = data.get(i);
        holder.lin_item.setTag(i);
        holder.lin_item.setOnClickListener(this);

        // Order type "1" reads the applicant from getuUser(); every other value, including null,
        // reads it from getUser(). The two lookups differ only when the title includes a name.
        if ("1".equals(bean.getOrderType())) {
            // For the "my_order" and "my_apply" categories both order types produce the same
            // title, built from the car type alone, so the user object is not touched.
            if ("my_order".equals(cateType) || "my_apply".equals(cateType)) {
                holder.tv_name.setText(String.format("%s的用车申请", data.get(i).getCarType()));
            } else {
                // In other categories the title puts the applicant's name before the car type, so
                // the user object for this order type must be non-null.
                holder.tv_name.setText(String.format("%s的用车(%s)申请", data.get(i).getuUser().getName(), data.get(i).getCarType()));
            }
        } else {
            if ("my_order".equals(cateType) || "my_apply".equals(cateType)) {
                holder.tv_name.setText(String.format("%s的用车申请", data.get(i).getCarType()));
            } else {
                holder.tv_name.setText(String.format("%s的用车(%s)申请", data.get(i).getUser().getName(), data.get(i).getCarType()));
            }
        }
        // The status text is delegated. Both the overall state and the audit state are passed, and
        // StatueUtils decides how they combine.
        StatueUtils.setApplyStatue(
                context,
                holder.tv_statue,
                data.get(i).getState(),
                data.get(i).getAuditState()
        );
        // Each footer line puts a fixed label before its value; String.format renders a null value
        // as the text null.
        holder.tv_time.setText(String.format("填报时间：%s", data.get(i).getCreateDate()));
        holder.tv_type.setText(String.format("用车事由：%s", data.get(i).getReason()));
        holder.tv_code.setText(String.format("订单编号：%s", data.get(i).getOrderNo()));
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
                // The listener is called without a null check, so setItemClickListener must run
                // before rows can be tapped.
                onApproveListClick.onApproveListClick((Integer) v.getTag());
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
        }
    }
}
