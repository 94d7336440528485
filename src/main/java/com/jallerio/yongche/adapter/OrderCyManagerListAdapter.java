/*
 * Shows driver-task records as rows of item_order_manager_list in a RecyclerView. Each row shows
 * the requester's name, car type, approval state, creation date, reason and order number. setData
 * replaces the list and redraws every row. onBindViewHolder fills a recycled Holder and stores the
 * row's position as the tag on lin_item. Each Holder registers the adapter as lin_item's click
 * listener once, and onClick reads that tag back and passes the position to the OnApproveListClick
 * set through setItemClickListener.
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
import com.jallerio.yongche.bean.DriverTaskListBean;
import com.jallerio.yongche.utils.StatueUtils;

import java.util.List;

public class OrderCyManagerListAdapter extends RecyclerView.Adapter<OrderCyManagerListAdapter.Holder> implements View.OnClickListener{

    public Context context;
    /**
     * The list is kept by reference. Later changes by the caller appear only after setData or
     * another notify call.
     */
    public List<DriverTaskListBean> data;
    /**
     * Optional. While it is null, onClick drops row taps.
     */
    private OrderCyManagerListAdapter.OnApproveListClick onApproveListClick;

    public OrderCyManagerListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DriverTaskListBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OrderCyManagerListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_manager_list, parent, false);
        return  new OrderCyManagerListAdapter.Holder(view);
    }

    /**
     * NewApi is suppressed because Context.getColor(int) exists only from API 23.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull OrderCyManagerListAdapter.Holder holder, int position) {
        // The bean is read by position, so data must be non-null whenever the RecyclerView binds
        // rows. getItemCount returns zero in that case, so no binds happen then.
        DriverTaskListBean bean = data.get(position);
        // The tag is rewritten on every bind because a recycled row may still hold the position of
        // the row it showed before, and onClick relies on this value.
        holder.lin_item.setTag(position);
        // The literal is the receiver, so a null order type does not throw and falls to the else
        // branch. For example, an order type of "2" or null takes the name from getUser() with
        // blue styling, while "1" takes it from getUUser() with orange styling.
        if ("1".equals(bean.getOrder().getOrderType())){
            holder.tvOrderTypeTip.setText("外部");
            holder.tvOrderTypeTip.setTextColor(context.getColor(R.color.dark_orange));
            holder.tvOrderTypeTip.setBackgroundResource(R.drawable.shape_out_order_type_tip);
            holder.tv_name.setText(String.format("%s的用车(%s)申请", bean.getOrder().getUUser().getName(), bean.getOrder().getCarType()));
        }else{
            holder.tvOrderTypeTip.setText("内部");
            holder.tvOrderTypeTip.setTextColor(context.getColor(R.color.dark_blue));
            holder.tvOrderTypeTip.setBackgroundResource(R.drawable.shape_inner_order_type_tip);
            holder.tv_name.setText(String.format("%s的用车(%s)申请", bean.getOrder().getUser().getName(), bean.getOrder().getCarType()));
        }

        // The raw order state is handed to StatueUtils, which sets tv_statue.
        StatueUtils.setCarManagerApprovalStatue(context,holder.tv_statue,bean.getOrder().getState());
        holder.tv_time.setText(String.format("填报时间：%s", bean.getOrder().getCreateDate()));
        holder.tv_type.setText(String.format("用车事由：%s", bean.getOrder().getReason()));
        holder.tv_code.setText(String.format("订单编号：%s", bean.getOrder().getOrderNo()));
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so the adapter can be attached before
        // setData is first called.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on lin_item are forwarded. The position comes from the tag set in
        // onBindViewHolder.
        if (v.getId() == R.id.lin_item) {
            if (onApproveListClick != null) {
                onApproveListClick.onApproveListClick((Integer) v.getTag());
            }
        }
    }

    class Holder extends RecyclerView.ViewHolder{
        LinearLayout lin_item;
        TextView tv_name,tv_statue,tv_time,tv_type,tv_code,tvOrderTypeTip;

        Holder(View item) {
            super(item);
            lin_item =  item.findViewById(R.id.lin_item);
            tvOrderTypeTip = item.findViewById(R.id.tv_order_type_tip);
            tv_name =  item.findViewById(R.id.tv_name);
            tv_statue =  item.findViewById(R.id.tv_statue);
            tv_time = item.findViewById(R.id.tv_time);
            tv_type = item.findViewById(R.id.tv_type);
            tv_code = item.findViewById(R.id.tv_code);
            // Registered once per Holder rather than on each bind, because the listener is the
            // adapter itself and does not depend on the row.
            lin_item.setOnClickListener(OrderCyManagerListAdapter.this);
        }
    }

    public void setItemClickListener(OrderCyManagerListAdapter.OnApproveListClick onApproveListClick){
        this.onApproveListClick = onApproveListClick;
    }

    public interface OnApproveListClick {
        void onApproveListClick(int position);
    }
}
