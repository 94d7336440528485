/*
 * Combines suggested cars, one header row for picking a company and car type, and all cars into a
 * single list. With s suggested and a remaining cars, positions 0 to s-1 are suggestions, position
 * s is the header (view type 1), and positions s+1 to s+a are the other cars, for s+a+1 rows in
 * total. The header holds a nested CarTypeAdapter grid that is only built in setmListener, which
 * also wires that grid to the same listener. Car-row and company taps report the adapter position,
 * and getSuggestItemData or getAllCarsItemData map it back to a bean.
 */
package com.jallerio.yongche.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.bean.CarTypeBeanNew;
import com.jallerio.yongche.bean.CompanyBean;
import com.jallerio.yongche.bean.SuggestCarsListBean;
import com.jallerio.yongche.interfaces.OnDispatchCarItemClickListener;

import java.util.List;
import java.util.Locale;

public class DispatchCarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final LayoutInflater inflater;
    /**
     * Both lists are held by reference and must be non-null, because getItemCount and
     * getItemViewType read their sizes directly.
     */
    private List<SuggestCarsListBean> suggestCarsData, allCarsData;
    private List<CarTypeBeanNew> carTypeList;
    private Context mContext;
    private CompanyBean companyBean;
    private OnDispatchCarItemClickListener mListener;
    private CarTypeAdapter carTypeAdapter;

    private int selCarType = -1;
    /**
     * Text shown on the header's company selector. It starts empty and is changed by
     * setCompanyName.
     */
    private String companyName = "";

    public DispatchCarListAdapter(Context context, List<SuggestCarsListBean> suggestCarsData,
                                  List<SuggestCarsListBean> allCarsData, List<CarTypeBeanNew> carTypeList) {
        mContext = context;
        this.suggestCarsData = suggestCarsData;
        this.allCarsData = allCarsData;
        this.carTypeList = carTypeList;

        inflater = LayoutInflater.from(context);

    }

    //设置建议车辆信息的数据源
    public void setSuggestCarsData(List<SuggestCarsListBean> data) {

        this.suggestCarsData = data;
        notifyDataSetChanged();
    }

    //设置全部车辆信息的数据源
    public void setAllCarsData(List<SuggestCarsListBean> data) {

        this.allCarsData = data;
        notifyDataSetChanged();
    }

    public void setAllDatas(List<SuggestCarsListBean> suggest, List<SuggestCarsListBean> all) {
        // The held lists are changed in place, so they must be mutable. The arguments must be
        // different objects from the held lists, since each held list is cleared before it is
        // copied into. Any outside holder of these lists sees the new contents.
        suggestCarsData.clear();
        suggestCarsData.addAll(suggest);

        allCarsData.clear();
        allCarsData.addAll(all);

        notifyDataSetChanged();
    }

    public void setmListener(OnDispatchCarItemClickListener mListener) {
        this.mListener = mListener;
        // Every call builds a new CarTypeAdapter over the current carTypeList. Only a header bound
        // after this call gets the grid.
        carTypeAdapter = new CarTypeAdapter(mContext, carTypeList);
        carTypeAdapter.setItemClickListener(mListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        RecyclerView.ViewHolder holder;

        // Only the header uses view type 1. Every other position gets the car-row layout.
        if (viewType != 1) {
            View view = inflater.inflate(R.layout.item_dispatch_car, viewGroup, false);
            holder = new SuggestItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_dispatch_sel_company_and_cartype_layout, viewGroup, false);
            // This check runs when the header view is created, so a recycled header keeps the
            // visibility it was given then.
            if (BaseApplication.userInfo.getUser().getRoleFlags().contains("car_manager")
                    || BaseApplication.userInfo.getUser().getRoleFlags().contains("car_discar")) {//调度员或调度员管理不显示选择公司
                view.findViewById(R.id.tv_select_company).setVisibility(View.GONE);
            }
            holder = new SelectCompanyViewHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Valid positions run from 0 to s+a, so only a position past the last row is skipped.
        if (position > suggestCarsData.size() + allCarsData.size()) {
            return;
        }

        int viewType = holder.getItemViewType();
        if (viewType == 0) {
            SuggestItemViewHolder svh = (SuggestItemViewHolder) holder;
            svh.mItemContainer.setTag(position);

            SuggestCarsListBean bean;
            if (position < suggestCarsData.size()) {
                bean = suggestCarsData.get(position);
            } else {
                // The extra -1 skips the header. For example, with s=2, position 3 reads
                // allCarsData.get(0) and position 5 reads get(2).
                bean = allCarsData.get(position - suggestCarsData.size() - 1);
            }
            if (bean == null) {
                return;
            }

            // Both branches set a background, so a recycled row does not keep another row's
            // selection highlight.
            if (bean.isSelected()) {
                svh.mItemContainer.setBackgroundResource(R.drawable.bg_dispatch_blue_radius_darkblue_stroke);
            } else {
                svh.mItemContainer.setBackgroundResource(R.drawable.bg_white_radius_4);
            }

            svh.tvDrive.setText(bean.getCarDriver().getName());
            svh.tvCarName.setText(bean.getName());
            svh.tvCarPlate.setText(bean.getCarPlate());
            // Locale.CHINA fixes how the %d seat count is formatted in the label.
            svh.tvSeatNb.setText(String.format(Locale.CHINA, "可坐%d人", bean.getSeatNum()));
            svh.tvCompany.setText(bean.getCompany().getName());
            // The gap and the time are shown with "Km" and "Min" suffixes and no further
            // formatting.
            svh.tvDistance.setText(String.format("%sKm", String.valueOf(bean.getGap())));
            svh.tvComeTime.setText(String.format("%sMin", bean.getTime()));
        } else if (viewType == 1) {
            SelectCompanyViewHolder cvh = (SelectCompanyViewHolder) holder;
            cvh.tvSelCompany.setTag(position);
            cvh.tvSelCompany.setText(companyName);
            // Every header bind creates a fresh 4-column GridLayoutManager and attaches the
            // car-type adapter again. Nested scrolling is turned off so the grid moves with the
            // outer list.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,4);
            cvh.rvSelCarType.setLayoutManager(gridLayoutManager);
            cvh.rvSelCarType.setNestedScrollingEnabled(false);
            // Until setmListener has run, carTypeAdapter is null, so the grid is given no adapter
            // and stays empty.
            if (carTypeAdapter != null) {
                carTypeAdapter.setCarTypeList(carTypeList);
            }
            cvh.rvSelCarType.setAdapter(carTypeAdapter);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the header, so even with both lists empty there is one row, the header at
        // position 0.
        return suggestCarsData.size() + allCarsData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header sits right after the suggestions. For example, with no suggestions it is at
        // position 0.
        if (position == suggestCarsData.size()) {
            return 1;
        } else

            return 0;
    }

    /**
     * Returns null for the header and for any position after it, so callers must check the result.
     */
    public SuggestCarsListBean getSuggestItemData(int pos) {

        SuggestCarsListBean bean = null;

        if (pos < suggestCarsData.size()) {
            bean = suggestCarsData.get(pos);
        }

        return bean;
    }

    //获得完整的建议车辆List
    public List<SuggestCarsListBean> getSuggestData() {

        return suggestCarsData;
    }

    /**
     * pos is an adapter position greater than s. For example, with s=2, pos 3 gives index 0, while
     * pos s or below does not map to a car in allCarsData.
     */
    public SuggestCarsListBean getAllCarsItemData(int pos) {

        // 建议车辆之后有一个选择公司/车型的条目
        return allCarsData.get(pos - suggestCarsData.size() - 1);
    }

    //获得完整的全部车辆List
    public List<SuggestCarsListBean> getAllCarsData() {

        return allCarsData;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }

        // Both clickable views are tagged in onBindViewHolder, and a tap on the company text
        // always carries s.
        int pos = (int) view.getTag();

        if (view.getId() == R.id.lin_item) {
            // The adapter position is passed as is, not a list index. It covers suggested cars and
            // all cars alike.
            mListener.onRvCarItemClick(pos);
        } else if (view.getId() == R.id.tv_select_company) {
            mListener.onCarCompanyClick(view, pos);
        }
    }


    class SuggestItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mItemContainer;
        TextView tvDrive;
        TextView tvSeatNb;
        TextView tvCarName;
        TextView tvCompany;
        TextView tvDistance;
        TextView tvComeTime;
        TextView tvCarPlate;

        SuggestItemViewHolder(View v) {
            super(v);
            mItemContainer = v.findViewById(R.id.lin_item);
            tvDrive = v.findViewById(R.id.tv_driver_name);
            tvSeatNb = v.findViewById(R.id.tv_car_seat_nb);
            tvCarName = v.findViewById(R.id.tv_car_name);
            tvCompany = v.findViewById(R.id.tv_car_conpany);
            tvDistance = v.findViewById(R.id.tv_dispatch_distance);
            tvComeTime = v.findViewById(R.id.tv_dispatch_use_time);
            tvCarPlate = v.findViewById(R.id.tv_car_plate);

            mItemContainer.setOnClickListener(DispatchCarListAdapter.this);
        }
    }

    class SelectCompanyViewHolder extends RecyclerView.ViewHolder {

        TextView tvSelCompany;
        RecyclerView rvSelCarType;

        SelectCompanyViewHolder(View v) {
            super(v);
            tvSelCompany = v.findViewById(R.id.tv_select_company);
            rvSelCarType = v.findViewById(R.id.rv_dispatch_car_type);
            // A method reference to the same onClick. The company id is then routed to
            // onCarCompanyClick.
            tvSelCompany.setOnClickListener(DispatchCarListAdapter.this::onClick);
        }
    }

    public void setCompanyName(String name) {
        companyName = name;
        // Only the header row at position s is refreshed, not the whole list.
        notifyItemChanged(suggestCarsData.size());
    }
}
