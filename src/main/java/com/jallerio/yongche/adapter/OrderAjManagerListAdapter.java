/*
 * Shows order entries for a manager's review list, styling each row by order type and choosing its
 * status text by the current user's role flags. setData replaces the list and refreshes.
 * onBindViewHolder sets a type tip and a title, then reads the role flags from the
 * application-wide user info to pick one of two StatueUtils status setters. It ends by filling the
 * date, reason and order number. The click listener is attached once per holder, and onClick
 * forwards the tagged position to the callback from setItemClickListener when one is set.
 */
package com.jallerio.yongche.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.bean.MyOrderManagerAuditListBean;
import com.jallerio.yongche.utils.StatueUtils;

import java.util.List;

public class OrderAjManagerListAdapter extends RecyclerView.Adapter<OrderAjManagerListAdapter.Holder> implements View.OnClickListener {

    public Context context;
    private OnApproveListClick onApproveListClick;
    public List<MyOrderManagerAuditListBean.ListBean> data;

    public OrderAjManagerListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MyOrderManagerAuditListBean.ListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_manager_list, viewGroup, false);

        return new Holder(view);
    }

    /**
     * Silences the lint API-level warning for Context.getColor, which exists only from API 23.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int i) {
        MyOrderManagerAuditListBean.ListBean bean = data.get(i);
        // Only the tag changes on each bind. The listener was attached in the holder constructor,
        // so this tag is what keeps a recycled row's taps pointing at its current entry.
        holder.lin_item.setTag(i);
        // Order type "1" gets the orange tip, the out-order background and the name from
        // getUUser(). Any other value, including null, gets the blue tip, the inner background and
        // the name from getUser(). Both branches set all three tip properties, so a recycled row
        // never keeps the other style.
        if ("1".equals(bean.getOrderType())) {
            holder.tvOrderTypeTip.setText("外部");
            holder.tvOrderTypeTip.setTextColor(context.getColor(R.color.dark_orange));
            holder.tvOrderTypeTip.setBackgroundResource(R.drawable.shape_out_order_type_tip);

            holder.tv_name.setText(String.format("%s的用车(%s)申请", bean.getUUser().getName(), bean.getCarType()));
        } else {
            holder.tvOrderTypeTip.setText("内部");
            holder.tvOrderTypeTip.setTextColor(context.getColor(R.color.dark_blue));
            holder.tvOrderTypeTip.setBackgroundResource(R.drawable.shape_inner_order_type_tip);

            holder.tv_name.setText(String.format("%s的用车(%s)申请", bean.getUser().getName(), bean.getCarType()));
        }

        // Read from the global user info on every bind, so BaseApplication.userInfo and its user
        // must be set before the list is shown. A role change takes effect on the next bind.
        String roleFlags = BaseApplication.userInfo.getUser().getRoleFlags();
        // These are plain substring tests: a flags string such as "approver,car_manager" makes
        // both booleans true.
        boolean isAjManager = roleFlags.contains("aj_manager")
                || roleFlags.contains("approver")
                || roleFlags.contains("aj_discar");
        boolean isCarManager = roleFlags.contains("car_manager")
                || roleFlags.contains("car_discar");

        // The first group wins when both are true, so that example uses setAjAdminApprovalStatue.
        // With neither flag, tv_statue is not written at all, and a recycled row keeps the status
        // text of its earlier entry.
        if (isAjManager) {
            StatueUtils.setAjAdminApprovalStatue(
                    context,
                    holder.tv_statue,
                    bean.getState()
            );
        } else if (isCarManager) {
            StatueUtils.setCarManagerApprovalStatue(
                    context,
                    holder.tv_statue,
                    bean.getState()
            );
        }
        // The footer lines are filled the same way whichever status branch ran.
        holder.tv_time.setText(String.format("填报时间：%s", bean.getCreateDate()));
        holder.tv_type.setText(String.format("用车事由：%s", bean.getReason()));
        holder.tv_code.setText(String.format("订单编号：%s", bean.getOrderNo()));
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
                // Taps that arrive before setItemClickListener is called are ignored.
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
        TextView tvOrderTypeTip;
        TextView tv_name;
        TextView tv_statue;
        TextView tv_time;
        TextView tv_type;
        TextView tv_code;

        Holder(@NonNull View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            tvOrderTypeTip = itemView.findViewById(R.id.tv_order_type_tip);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_statue = itemView.findViewById(R.id.tv_statue);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_code = itemView.findViewById(R.id.tv_code);

            // Registered once per holder; the adapter tells rows apart only by the tag set in
            // onBindViewHolder.
            lin_item.setOnClickListener(OrderAjManagerListAdapter.this);
        }
    }
}
