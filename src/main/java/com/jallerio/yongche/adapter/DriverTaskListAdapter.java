/*
 * Shows a driver's task orders, filling each row from the bean's nested order. The order state
 * string decides whether the action buttons appear, what the main button says and whether the top
 * tip shows. Five views per row share the adapter as their click listener: container, receive
 * button, cancel button, call icon and route icon. onClick picks one of the five
 * OnApproveListClick methods by view id and passes the position stored in that view's tag. Taps do
 * nothing until setItemClickListener has supplied a listener.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.DriverTaskListBean;
import com.jallerio.yongche.utils.StatueUtils;

import java.util.List;

public class DriverTaskListAdapter extends RecyclerView.Adapter<DriverTaskListAdapter.Holder> implements View.OnClickListener {
    public Context context;
    public List<DriverTaskListBean> data;
    private OnApproveListClick onApproveListClick;
    String type;

    /**
     * type is kept as given and is not read by the binding or click code here.
     */
    public DriverTaskListAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public void setData(List<DriverTaskListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout_driver_task, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Tags are set before the null check below, so even a row with no order reports its
        // current position when tapped.
        holder.mContainer.setTag(position);
        holder.mBtnReceiveOrder.setTag(position);
        holder.mBtnCancelOrder.setTag(position);
        holder.mIvUserCall.setTag(position);
        holder.mIVArrowRoute.setTag(position);
        DriverTaskListBean bean = data.get(position);
        // When the bean or its order is null, binding stops here, and the row keeps whatever text
        // and visibility its recycled holder last showed.
        if (bean == null || bean.getOrder() == null) return;
        holder.mTvOrderCode.setText(data.get(position).getOrder().getOrderNo());
        // StatueUtils fills the status view from the raw state string.
        StatueUtils.setCarDriverTaskStatue(context, holder.mTvOrderStatus, bean.getOrder().getState());
        // "1".equals(...) is false for null, so any orderType other than "1", null included, reads
        // the name and company from getUser/getCompany instead of getUUser/getUCompany.
        if ("1".equals(bean.getOrder().getOrderType())) {
            holder.mTvOrderUserName.setText(bean.getOrder().getUUser().getName());
            holder.mTvOrderUserCompany.setText(bean.getOrder().getUCompany().getName());
        } else {
            holder.mTvOrderUserName.setText(bean.getOrder().getUser().getName());
            holder.mTvOrderUserCompany.setText(bean.getOrder().getCompany().getName());
        }
        holder.mTvOrderStartTime.setText(bean.getOrder().getGoTime());
        holder.mTvOrderEndTime.setText(bean.getOrder().getBackTime());
        holder.mTvOrderStartPlace.setText(bean.getOrder().getByAddress());
        holder.mTvOrderEndPlace.setText(bean.getOrder().getDestination());

        holder.mBtnCancelOrder.setTag(position);
        holder.mBtnReceiveOrder.setTag(position);
        holder.mIvUserCall.setTag(position);
        holder.mIVArrowRoute.setTag(position);
        // The tip is reset to hidden on every bind so a recycled holder that last showed state 80
        // or 90 does not keep it; only those two cases turn it on again.
        holder.topTip.setVisibility(View.GONE);
        // A switch on a String dereferences it, so a null state would throw NullPointerException
        // here.
        switch (bean.getOrder().getState()) {
            // State "70" shows one button labelled "开始行程" (start trip) and hides the cancel button
            // and divider; each case sets these views explicitly so recycled holders don't carry
            // over another state's layout.
            case "70":  // driver recv valid task.
                holder.ll_undrive_btn_container.setVisibility(View.VISIBLE);
                holder.mBtnReceiveOrder.setText("开始行程");
                holder.mBtnCancelOrder.setVisibility(View.GONE);  // 取消按键移除
                holder.viewMid.setVisibility(View.GONE);
                break;
            // State "60" is the only case that shows both buttons and the divider, labelled "接受任务"
            // (accept task) and "取消任务" (cancel task).
            case "60":  // driver recv new task.
                holder.ll_undrive_btn_container.setVisibility(View.VISIBLE);
                holder.mBtnCancelOrder.setVisibility(View.VISIBLE);  // 显示所有单独的按键
                holder.viewMid.setVisibility(View.VISIBLE);
                holder.mBtnReceiveOrder.setText("接受任务");
                holder.mBtnCancelOrder.setText("取消任务");
                break;
            // States "80" and "90" are handled the same way: a single "进入导航" (enter navigation)
            // button, no cancel or divider, and the top tip visible.
            case "80":   // has started
                holder.ll_undrive_btn_container.setVisibility(View.VISIBLE);
                holder.mBtnReceiveOrder.setText("进入导航");
                holder.mBtnCancelOrder.setVisibility(View.GONE);  // 取消按键移除
                holder.viewMid.setVisibility(View.GONE);
                holder.topTip.setVisibility(View.VISIBLE);
                break;
            case "90": // has started
                holder.ll_undrive_btn_container.setVisibility(View.VISIBLE);
                holder.mBtnReceiveOrder.setText("进入导航");
                holder.mBtnCancelOrder.setVisibility(View.GONE);  // 取消按键移除
                holder.viewMid.setVisibility(View.GONE);
                holder.topTip.setVisibility(View.VISIBLE);
                break;
            // Any other state hides the whole button container, so the buttons inside keep their
            // last visibility and labels but are not shown.
            default:
                holder.ll_undrive_btn_container.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // With no listener every tap is dropped, including those on the buttons and icons.
        if (onApproveListClick == null) return;
        switch (v.getId()) {
            // The view id picks the callback: container to onItemClick, receive button to
            // onSureButtonClick, cancel button to onCancelButtonClick, call icon to onCallClick,
            // route icon to onRouteClick.
            case R.id.ll_task_item_container:
                onApproveListClick.onItemClick((Integer) v.getTag());
                break;
            case R.id.btn_order_receive:
                onApproveListClick.onSureButtonClick((Integer) v.getTag());
                break;
            case R.id.btn_order_cancel:
                onApproveListClick.onCancelButtonClick((Integer) v.getTag());
                break;
            case R.id.iv_call_user:
                onApproveListClick.onCallClick((Integer) v.getTag());
                break;
            case R.id.iv_route_arrow:
                onApproveListClick.onRouteClick((Integer) v.getTag());
                break;
        }
    }

    /**
     * All view lookups and click registrations happen once per inflated row; binding only sets
     * text, tags and visibility.
     */
    class Holder extends RecyclerView.ViewHolder {
        LinearLayout mContainer,ll_undrive_btn_container;
        TextView mTvOrderCode, mTvOrderStatus, mTvOrderUserCompany,
                mTvOrderUserName, mTvOrderStartTime, mTvOrderEndTime, mTvOrderStartPlace, mTvOrderEndPlace,topTip;
        View viewMid,mViewOrderStatusSignal;
        ImageView mIvUserCall, mIVArrowRoute;
        Button mBtnReceiveOrder, mBtnCancelOrder;

        Holder(View itemView) {
            super(itemView);
            mContainer = itemView.findViewById(R.id.ll_task_item_container);
            mTvOrderCode = itemView.findViewById(R.id.tv_order_code);
            topTip = itemView.findViewById(R.id.tv_top_traveling_tip);
            // The tip starts hidden, and onBindViewHolder shows it only for states "80" and "90".
            topTip.setVisibility(View.GONE);
            mViewOrderStatusSignal = itemView.findViewById(R.id.v_signal_order_status);
            mTvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            mTvOrderUserName = itemView.findViewById(R.id.tv_order_user_name);
            mTvOrderUserCompany = itemView.findViewById(R.id.tv_order_user_company);
            mTvOrderStartTime = itemView.findViewById(R.id.tv_travel_start_time);
            mTvOrderEndTime = itemView.findViewById(R.id.tv_travel_end_time);
            mTvOrderStartPlace = itemView.findViewById(R.id.tv_travel_start_place);
            mTvOrderEndPlace = itemView.findViewById(R.id.tv_travel_end_place);
            mIvUserCall = itemView.findViewById(R.id.iv_call_user);
            mIVArrowRoute = itemView.findViewById(R.id.iv_route_arrow);
            mBtnReceiveOrder = itemView.findViewById(R.id.btn_order_receive);
            mBtnCancelOrder = itemView.findViewById(R.id.btn_order_cancel);
            viewMid = itemView.findViewById(R.id.view_mid);
            ll_undrive_btn_container = itemView.findViewById(R.id.ll_undrive_btn_container);
            mContainer.setOnClickListener(DriverTaskListAdapter.this);
            mBtnReceiveOrder.setOnClickListener(DriverTaskListAdapter.this);
            mBtnCancelOrder.setOnClickListener(DriverTaskListAdapter.this);
            mIvUserCall.setOnClickListener(DriverTaskListAdapter.this);
            mIVArrowRoute.setOnClickListener(DriverTaskListAdapter.this);
        }
    }

    /**
     * Each method gets the adapter position taken from the tapped view's tag, not the bean, so the
     * caller looks the order up in its own list.
     */
    public interface OnApproveListClick {
        void onCallClick(int position);

        void onSureButtonClick(int position);

        void onCancelButtonClick(int position);

        void onItemClick(int position);

        void onRouteClick(int position);
    }

    public void setItemClickListener(OnApproveListClick onApproveListClick) {
        this.onApproveListClick = onApproveListClick;
    }
}
