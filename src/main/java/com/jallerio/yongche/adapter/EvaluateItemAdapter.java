/*
 * Shows evaluation tips as check boxes in one of two modes. setData supplies editable tip beans
 * whose selection is shown and can be clicked. setData2 supplies order dimensions, keeps those
 * flagged "1", and shows their evaluation text as checked boxes that cannot be clicked. Each
 * setter nulls the other list, so onBindViewHolder and getItemCount see only one source at a time.
 * A click on a box sends its bound position to the registered OnApproveListClick.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.bean.EvaluateTipBean;
import com.jallerio.yongche.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class EvaluateItemAdapter extends RecyclerView.Adapter<EvaluateItemAdapter.Holder> implements View.OnClickListener {
    public List<EvaluateTipBean> data;
    public Context context;
    private OnApproveListClick onApproveListClick;
    /**
     * Filtered list built by setData2; it is null whenever the tip-list mode is active.
     */
    private List<OrderDetailBean.OrderDimensionListBean> orderDimensionList;


    public EvaluateItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<EvaluateTipBean> data) {
        this.data = data;
        // Clearing the dimension list lets the tip branch of onBindViewHolder match.
        orderDimensionList = null;
        notifyDataSetChanged();
    }

    /**
     * The list must be non-null. Only beans whose getYesNo() equals "1" are kept, so positions
     * refer to the filtered list: flags 1, 0, 1 give two rows.
     */
    public void setData2(List<OrderDetailBean.OrderDimensionListBean> list) {
        orderDimensionList = new ArrayList<>();
        for (OrderDetailBean.OrderDimensionListBean bean : list) {
            if ("1".equals(bean.getYesNo())) {
                orderDimensionList.add(bean);
            }
        }
        data = null;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inner_evalute_layout, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The tag is refreshed on every bind so onClick reports the row's current position.
        holder.cbTip.setTag(position);
        if ((null != data) && (null == orderDimensionList)) {
            EvaluateTipBean bean = data.get(position);
            // A null tip skips the rest of the bind for this row.
            if (bean == null) {
                return;
            }
            holder.cbTip.setClickable(true);
            holder.cbTip.setChecked(bean.isSelected());
            holder.cbTip.setText(data.get(position).getContent());
        } else if ((null == data) && (null != orderDimensionList)) {
            OrderDetailBean.OrderDimensionListBean.OrderEvaluateBean orderEvaluate = orderDimensionList.get(position).getOrderEvaluate();
            // A dimension without an evaluation is not bound.
            if (orderEvaluate == null) {
                return;
            }
            // Dimension rows are display-only: always checked and not clickable.
            holder.cbTip.setChecked(true);
            holder.cbTip.setClickable(false);
            holder.cbTip.setText(orderEvaluate.getContent());
        }
    }

    @Override
    public int getItemCount() {
        // The tip list takes precedence. An empty tip list falls through to the dimension list,
        // and with neither list the count is 0.
        if (data != null && data.size() > 0) {
            return data.size();
        } else if (orderDimensionList != null && orderDimensionList.size() > 0) {
            return orderDimensionList.size();
        } else {
            return 0;
        }

    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout lin_item;
        CheckBox cbTip;

        Holder(View itemView) {
            super(itemView);
            lin_item = itemView.findViewById(R.id.lin_item);
            cbTip = itemView.findViewById(R.id.cb_tip);
            cbTip.setOnClickListener(EvaluateItemAdapter.this::onClick);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_tip:
                // A listener must be set before any box is clicked; the tag holds the position set
                // in onBindViewHolder.
                onApproveListClick.onApproveListClick((int) v.getTag());
                break;
        }
    }

    public void setItemClickListener(OnApproveListClick onApproveListClick) {
        this.onApproveListClick = onApproveListClick;
    }

    public interface OnApproveListClick {
        void onApproveListClick(int position);
    }
}
