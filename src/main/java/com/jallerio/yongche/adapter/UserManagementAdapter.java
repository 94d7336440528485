/*
 * Displays UserMessageBean entries as rows of item_user_management, each showing name, no and
 * perCompanyName, and reports taps by position. onBindViewHolder tags lin_item with the position
 * and sets the adapter as its click listener. onClick reads the tag and passes it to the
 * OnUserItemClick given to setItemClickListener. setData replaces the list and refreshes all rows.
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
import com.jallerio.yongche.bean.UserMessageBean;

import java.util.List;

public class UserManagementAdapter extends RecyclerView.Adapter<UserManagementAdapter.Holder> implements View.OnClickListener{

    public Context context;
    public List<UserMessageBean> data;
    private OnUserItemClick onUserItemClick;

    public UserManagementAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserMessageBean> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public UserManagementAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_management, parent, false);
        return  new UserManagementAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserManagementAdapter.Holder holder, int position) {

        // The tag is refreshed on each bind because recycled rows keep their old tag. The listener
        // is reattached here too, replacing any earlier one on the same view.
        holder.lin_item.setTag(position);
        holder.lin_item.setOnClickListener(this);
        holder.tv_name.setText(data.get(position).name);
        holder.tv_phone.setText(data.get(position).no);
        holder.tv_company_name.setText(data.get(position).perCompanyName);
    }

    @Override
    public int getItemCount() {
        // Returns zero for a null or empty list, so binds happen only once setData has supplied
        // entries.
        return data != null && data.size() > 0 ? data.size() : 0;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lin_item) {
            // There is no null check on the listener, so setItemClickListener is a precondition
            // for tapping a row.
            onUserItemClick.onUserItemClick((Integer) view.getTag());
        }
    }

    class Holder extends RecyclerView.ViewHolder{

        LinearLayout lin_item;
        TextView tv_name,tv_phone,tv_company_name;

        Holder(View item) {
            super(item);
            lin_item = item.findViewById(R.id.lin_item);
            tv_name = item.findViewById(R.id.tv_name);
            tv_phone = item.findViewById(R.id.tv_phone);
            tv_company_name = item.findViewById(R.id.tv_company_name);
        }
    }

    public void setItemClickListener(OnUserItemClick onUserItemClick){
        this.onUserItemClick = onUserItemClick;
    }

    public interface OnUserItemClick {
        void onUserItemClick(int position);
    }
}
