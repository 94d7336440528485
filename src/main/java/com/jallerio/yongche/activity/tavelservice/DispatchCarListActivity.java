/*
 * Lets a user pick a car or a car-source company for an order, sends the dispatch to the server
 * and returns RESULT_OK to the caller on success. Loading is chained through onMsgResponse. The
 * company list request from initData starts the suggested-car request, but only when it returns at
 * least one company, and an empty suggestion list switches to the all-cars tab, whose listener
 * loads page 1 of all cars. The adapter shows suggested cars first, then one filter row, then all
 * cars, and each car selection index here is an adapter position in that layout. Car type, company
 * and scrolling to the end reload or extend the all-cars list, and the confirm button picks the
 * dispatch request from the user's role flags.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.MySelectActivity;
import com.jallerio.yongche.adapter.DispatchCarListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.CarTypeBeanNew;
import com.jallerio.yongche.bean.DispatchAllCarsPageBean;
import com.jallerio.yongche.bean.DispatchCompanyListBean;
import com.jallerio.yongche.bean.SuggestCarsListBean;
import com.jallerio.yongche.bean.UserInfoBean;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.result.CarSourceCompanyListResult;
import com.jallerio.yongche.bean.result.DispatchAllCarsDataResult;
import com.jallerio.yongche.bean.result.DispatchComResult;
import com.jallerio.yongche.bean.result.SuggestCarsDataResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.interfaces.OnDispatchCarItemClickListener;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class DispatchCarListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        OnDispatchCarItemClickListener {
    /**
     * companyId is overwritten with the clicked car's company and sent by the manager car
     * dispatch; selCompanyName is only shown in the adapter's filter row.
     */
    String companyName, selCompanyName, companyId;
    String selCarType;
    String orderCarId;
    String orderId;
    String carInfoId;
    String carType;
    String seatNum;
    DispatchCarListAdapter selectCarListAdapter;
    RecyclerView mRvCars;
    RadioButton mRbSuggestCars, mRbAllCars;
    TextView tv_sure;
    private LinearLayoutManager linearLayoutManager;

    /**
     * suggestCarsList fills adapter positions 0 to size-1, and allCarsList starts one row after
     * it, past the filter row.
     */
    private List<SuggestCarsListBean> suggestCarsList, allCarsList;
    private List<CarTypeBeanNew> carTypeList;
    private List<DispatchCompanyListBean> companyList;
    /**
     * Adapter position of the selected car, -1 when none; decoded against both lists as described
     * in onClick.
     */
    private int selCarItemPos = -1;
    /**
     * Index into carTypeList of the currently marked type, -1 before any type is clicked.
     */
    private int selCarTypePos = -1;
    /**
     * hasMore gates the scroll-triggered page load; isRefreshCarList tells onMsgResponse whether
     * the incoming page replaces or extends allCarsList.
     */
    private boolean hasMore, isRefreshCarList;
    /**
     * Current all-cars page, overwritten by the server's pageNo on every all-cars response.
     */
    private int pageNo = 1;
    /**
     * Id of the company chosen in the picker; empty means no company filter and, for managers, no
     * company-only dispatch.
     */
    String selCompanyId = "";

    /**
     * Starts the screen without company_id or orderCarId extras; initData then sets companyId to
     * an empty string and leaves orderCarId null for the dispatcher-only confirm path.
     */
    public static void startDispatchCarListActivityForResult(Activity activity, String orderId, String type, String seatNum, int code) {
        Intent intent = new Intent(activity, DispatchCarListActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("car_type", type);
        intent.putExtra("seat_num", seatNum);
        activity.startActivityForResult(intent, code);
    }

    /**
     * Variant that also passes the order-car id used by the dispatcher-only confirm path and a
     * company id; the extra keys must match those read back in initData.
     */
    public static void startDispatchCarListActivityForResult(Activity activity, String orderId, String orderCarId, String companyId, String type, String seatNum, int code) {
        Intent intent = new Intent(activity, DispatchCarListActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("company_id", companyId);
        intent.putExtra("orderCarId", orderCarId);
        intent.putExtra("car_type", type);
        intent.putExtra("seat_num", seatNum);
        activity.startActivityForResult(intent, code);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("派车");
    }

    //查询可以派的车辆
    private void reflashSuggestData() {
        // Requests the recommended cars for this order's car type and seat count, with no progress
        // dialog; the reply reaches onMsgResponse as a SuggestCarsDataResult. It is only called
        // once the company list has loaded with at least one entry.
        SuggestCarsDataResult result = new SuggestCarsDataResult();

        CommonParams params = new CommonParams();
        params.userId = BaseApplication.userInfo.getUser().id;
        params.orderId = orderId;
        params.type = carType;
        params.seatNum = seatNum;

        MyOkHttpUtils.getInstances().request_FormPost(this, "orderApi/findTjCarInfoList", result, params, mUserCallBack, null);
    }

    //查询所有车辆
    private void reflashAllData(boolean isRefreshCarList, String selCompanyId, String selCarType, int pageNo) {
        // The flag is kept in a field because onMsgResponse reads it to decide whether the
        // returned page replaces or extends allCarsList; with several requests in flight it holds
        // the latest call's value. Empty type or company filters are left out of the params, and a
        // refresh asks for page 1 whatever pageNo is passed.
        this.isRefreshCarList = isRefreshCarList;
        DispatchAllCarsDataResult result = new DispatchAllCarsDataResult();
        CommonParams params = new CommonParams();
        params.userId = BaseApplication.userInfo.getUser().id;
        params.orderId = orderId;
        if (!TextUtils.isEmpty(selCarType)) {
            params.type = selCarType;
        }
        if (!TextUtils.isEmpty(selCompanyId)) {
            params.companyId = selCompanyId;
        }
        if (isRefreshCarList) {
            params.pageNo = "1";
        } else {
            params.pageNo = String.valueOf(pageNo);
        }
        params.seatNum = seatNum;

        MyOkHttpUtils.getInstances().request_FormPost(this, "orderApi/findAllCarInfoList", result, params, mUserCallBack, myProgressDialog);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_dispatch_car_list);
    }

    @Override
    protected void initView() {
        mRvCars = findViewById(R.id.rv_dispatch_car);
        mRbSuggestCars = findViewById(R.id.rb_dispatch_suggest);
        mRbAllCars = findViewById(R.id.rb_dispatch_all);
        tv_sure = findViewById(R.id.tv_sure);
    }

    @Override
    protected void initData() {
        // Lists are only created when missing, so the size checks in the click, scroll and reset
        // handlers have a list to read before any response arrives.
        if (suggestCarsList == null) {
            suggestCarsList = new ArrayList<>();
        }
        if (allCarsList == null) {
            allCarsList = new ArrayList<>();
        }

        orderId = baseBundle.getString("orderId");
        companyId = baseBundle.getString("company_id");
        orderCarId = baseBundle.getString("orderCarId");
        // With the first starter there is no company_id extra, so the id is set to an empty string
        // instead of null.
        if (TextUtils.isEmpty(companyId)) {
            companyId = "";
        }
        carType = baseBundle.getString("car_type");
        seatNum = baseBundle.getString("seat_num");

        // First request of the loading chain; it uses the full URL, and its response in
        // onMsgResponse starts the suggested-car request.
        CarSourceCompanyListResult companyListResult = new CarSourceCompanyListResult();
        CommonParams params = new CommonParams();
        params.userId = BaseApplication.userInfo.getUser().id;
        MyOkHttpUtils.getInstances().requestUrl_FormPost(this, BaseConfig.RequestUrl + "orderApi/getCarCompanyListByJSON", companyListResult, params, mUserCallBack, null);
    }

    @Override
    protected void initListener() {
        tv_sure.setOnClickListener(this);
        mRvCars.addOnScrollListener(onScrollListener);
        mRbSuggestCars.setOnCheckedChangeListener(this);
        mRbAllCars.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initAdapter() {
        // Copies the application's car types into a local list; addAll copies references, so the
        // selected flags set here live on those shared elements and are cleared again in
        // onDestroy.
        carTypeList = new ArrayList<>();
        carTypeList.addAll(BaseApplication.getInstance().getCarTypeList());
        // The adapter starts with empty suggested and all-car lists; the server responses fill
        // them through setSuggestCarsData and setAllCarsData.
        selectCarListAdapter = new DispatchCarListAdapter(this, new ArrayList<>(), new ArrayList<>(), carTypeList);
        selectCarListAdapter.setmListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        mRvCars.setLayoutManager(linearLayoutManager);
        mRvCars.setAdapter(selectCarListAdapter);
    }

    private void setSuggestData() {
        if (selectCarListAdapter != null) {
            selectCarListAdapter.setSuggestCarsData(suggestCarsList);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_sure:
                // Role flags are matched by substring, so a user may hold both a manager and a
                // dispatcher role.
                String roleFlags = BaseApplication.userInfo.getUser().getRoleFlags();
                boolean manager = roleFlags.contains("aj_manager") || roleFlags.contains("aj_discar");
                boolean dispatcher = roleFlags.contains("car_manager") || roleFlags.contains("car_discar");
                // manager roles take precedence over dispatcher roles
                if (dispatcher && !manager) {
                    // Dispatcher-only users must pick a specific car; their request is keyed by
                    // orderCarId rather than orderId and sends no company.
                    if (selCarItemPos == -1) {
                        ToastUtil.showLong(this, "请先选择车辆");
                        return;
                    }
                    // Maps the adapter position to a list: positions below the suggested count are
                    // suggested cars, the next row is the filter row, and later rows are all cars
                    // offset by suggested count plus one. For example, with 3 suggested cars,
                    // position 5 selects allCarsList index 1. Positions past the end return
                    // without a request.
                    if (selCarItemPos < suggestCarsList.size()) {
                        SuggestCarsListBean scl = suggestCarsList.get(selCarItemPos);
                        carInfoId = scl.id;
                    } else if (selCarItemPos < suggestCarsList.size() + allCarsList.size() + 1) {
                        SuggestCarsListBean scl = allCarsList.get(selCarItemPos - suggestCarsList.size() - 1);
                        carInfoId = scl.id;
                    } else {
                        return;
                    }

                    DispatchComResult result = new DispatchComResult();
                    CommonParams params = new CommonParams();
                    params.orderCarId = orderCarId;
                    params.userId = BaseApplication.userInfo.getUser().id;
                    params.carInfoId = carInfoId;

                    MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.ORDERASSIGNCARINFO, result, params, mUserCallBack, myProgressDialog);
                    return;
                }
                // Managers may dispatch to a company alone when no car is selected, but need
                // either a car or a chosen car-source company. Users with neither role flag fall
                // through with no request and no message.
                if (manager) {
                    if (selCarItemPos == -1) {
                        if (TextUtils.isEmpty(selCompanyId)) {
                            ToastUtil.showLong(this, "请先选择车辆或车源公司");
                            return;
                        }
                        DispatchComResult result = new DispatchComResult();
                        CommonParams params = new CommonParams();
                        params.orderId = orderId;
                        params.userId = BaseApplication.userInfo.getUser().id;
                        params.companyId = selCompanyId;

                        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.ORDERMANAGEASSIGNCARCOMPPANY, result, params, mUserCallBack, myProgressDialog);
                        return;
                    }
                    // With a car selected, the company sent is the car's own company, not the one
                    // picked in the company picker.
                    if (selCarItemPos < suggestCarsList.size()) {
                        SuggestCarsListBean scl = suggestCarsList.get(selCarItemPos);
                        companyId = scl.getCompany().id;
                        carInfoId = scl.id;
                    } else if (selCarItemPos < suggestCarsList.size() + allCarsList.size() + 1) {
                        SuggestCarsListBean scl = allCarsList.get(selCarItemPos - suggestCarsList.size() - 1);
                        companyId = scl.getCompany().id;
                        carInfoId = scl.id;
                    } else {
                        return;
                    }
                    DispatchComResult result = new DispatchComResult();
                    CommonParams params = new CommonParams();
                    params.orderId = orderId;
                    params.userId = BaseApplication.userInfo.getUser().id;
                    params.companyId = companyId;
                    params.carInfoId = carInfoId;

                    // Unlike the company-only and dispatcher requests, this one passes no progress
                    // dialog.
                    MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.ORDERMANAGEASSIGNCARINFO, result, params, mUserCallBack, null);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onMsgResponse(Object msg) {
        super.onMsgResponse(msg);
        // Responses are routed by their result type; the string "200" means success, and any other
        // code shows the server's message.
        if (msg instanceof DispatchAllCarsDataResult) {
            DispatchAllCarsDataResult result = (DispatchAllCarsDataResult) msg;
            if (result.result.equals("200")) {
                DispatchAllCarsPageBean data = result.getData();
                if (data == null || data.getList() == null) {
                    return;
                }

                // The page number follows the server's reply, so the next scroll load asks for the
                // page after the one actually returned.
                pageNo = data.pageNo;
                // A refresh replaces the list and clears the car selection, so confirm stays
                // enabled only if a company filter is chosen.
                if (isRefreshCarList) {
                    setSureBg(!TextUtils.isEmpty(selCompanyId));
                    selCarItemPos = -1;
                    allCarsList = result.getData().getList();
                } else {
                    List<SuggestCarsListBean> tempList = result.getData().getList();
                    allCarsList.addAll(tempList);
                }
                // More pages exist while fewer cars are held than the server's total; e.g. a total
                // of 25 after two pages of 10 gives 20 < 25, so another load is allowed.
                hasMore = allCarsList.size() < data.count;
                selectCarListAdapter.setAllCarsData(allCarsList);
            } else {
                ToastUtil.showLong(this, result.message);
            }
        } else if (msg instanceof DispatchComResult) {
            DispatchComResult result = (DispatchComResult) msg;
            if (result.result.equals("200")) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showLong(this, result.message);
            }
        } else if (msg instanceof SuggestCarsDataResult) {
            SuggestCarsDataResult result = (SuggestCarsDataResult) msg;
            if (result.result.equals("200")) {
                suggestCarsList = result.getData();
                // No list counts as no suggested car.
                if (suggestCarsList == null) {
                    suggestCarsList = new ArrayList<>();
                }
                // With no suggestions the tabs flip to all cars; setChecked fires
                // onCheckedChanged, which loads the first all-cars page.
                if (suggestCarsList.size() > 0) {
                    setSuggestData();
                } else {
                    if (mRbSuggestCars != null) {
                        mRbSuggestCars.setChecked(false);
                    }
                    if (mRbAllCars != null) {
                        mRbAllCars.setChecked(true);
                    }
                }
            } else {
                ToastUtil.showLong(this, result.message);
            }
        } else if (msg instanceof CarSourceCompanyListResult) {
            CarSourceCompanyListResult result = (CarSourceCompanyListResult) msg;
            if (result.result.equals("200")) {
                companyList = result.data;
                // A missing or empty company list stops the chain here, so suggested cars are
                // never requested.
                if (companyList != null && companyList.size() > 0) {
                    reflashSuggestData();
                }
            } else {
                ToastUtil.showLong(this, result.message);
            }
        }
    }

    @SuppressLint("NewApi")
    private void setSureBg(boolean hasSelComp) {
        // Turns clickability and the blue or gray look on and off together; Context.getColor(int)
        // needs API 23, hence the lint suppression.
        tv_sure.setClickable(hasSelComp);
        if (hasSelComp) {
            tv_sure.setBackgroundResource(R.drawable.bg_blue_big_radius);
            tv_sure.setTextColor(getColor(R.color.white));
        } else {
            tv_sure.setBackgroundResource(R.drawable.bg_gray_big_radius);
            tv_sure.setTextColor(getColor(R.color.select_text_default));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        switch (compoundButton.getId()) {
            case R.id.rb_dispatch_suggest:
                if (checked) {
                    // Checking the suggested tab with no suggested cars is ignored and the text
                    // sizes stay unchanged.
                    if (suggestCarsList.size() <= 0) {
                        return;
                    }
                    mRbSuggestCars.setTextSize(16f);//设置字体大小
                    mRbAllCars.setTextSize(14f);
                    if (mRvCars != null) {
                        mRvCars.scrollToPosition(0);
                    }
                }
                break;
            case R.id.rb_dispatch_all:
                if (checked) {
                    mRbSuggestCars.setTextSize(14f);//设置字体大小
                    mRbAllCars.setTextSize(16f);
                    // All cars are only loaded when none are held yet; the selection is cleared
                    // first because a page-1 load replaces the list.
                    if (allCarsList == null || allCarsList.size() <= 0) {
                        resetItemSelectStatus();
                        selCarItemPos = -1;
                        reflashAllData(true, selCompanyId, selCarType, 1);
                    }
                    // Scrolls to the filter row, which sits directly after the suggested cars.
                    if (mRvCars != null) {
                        mRvCars.scrollToPosition(suggestCarsList.size());
                    }
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onRvCarItemClick(int position) {
        // Any car click enables confirm; resetItemSelectStatus must run before selCarItemPos is
        // overwritten, since it unmarks the previous item by that stored position.
        setSureBg(true);
        resetItemSelectStatus();
        if (position < suggestCarsList.size()) {
            SuggestCarsListBean scl = suggestCarsList.get(position);
            scl.setSelected(true);
            companyId = scl.getCompany().id;
            carInfoId = scl.id;
        } else if (position < suggestCarsList.size() + allCarsList.size() + 1) {
            SuggestCarsListBean scl = allCarsList.get(position - suggestCarsList.size() - 1);
            scl.setSelected(true);
            companyId = scl.getCompany().id;
            carInfoId = scl.id;
        }
        selCarItemPos = position;
        // Only the new row is redrawn here; the previous row was redrawn by resetItemSelectStatus.
        selectCarListAdapter.notifyItemChanged(position);
    }

    @Override
    public void onRvCarTypeItemClick(View view, int postion) {
        // Unmarks the previous type before marking the new one, so only one car type shows as
        // selected; the filter row at position suggestCarsList.size() is then redrawn.
        if (selCarTypePos != -1) {
            carTypeList.get(selCarTypePos).setSelected(false);
        }
        CarTypeBeanNew ctbn = carTypeList.get(postion);
        ctbn.setSelected(true);
        selCarTypePos = postion;
        selCarType = ctbn.getValue();
        selectCarListAdapter.notifyItemChanged(suggestCarsList.size());//刷新推荐车辆之后的车型筛选item
        // A type change reloads page 1 filtered by type and company, so the old car selection is
        // dropped first.
        resetItemSelectStatus();
        selCarItemPos = -1;
        reflashAllData(true, selCompanyId, selCarType, 1);
    }

    @Override
    public void onCarCompanyClick(View view, int postion) {
        // No company list yet (still loading, or its request failed): there is nothing to pick from.
        if (null == companyList) {
            return;
        }
        // Picker entries are built in companyList order, so the firstSelect index returned in
        // onActivityResult maps straight back to companyList.
        SelectBean selBean = new SelectBean();
        List<SelectFirstBean> firstList = new ArrayList<>();
        SelectFirstBean firstData;
        for (DispatchCompanyListBean bean : companyList) {
            firstData = new SelectFirstBean();
            firstData.setName(bean.getName());
            firstList.add(firstData);
        }
        selBean.setFistData(firstList);
        selBean.setTitle("请选择车源公司");
        MySelectActivity.startMySelectActivity(this, selBean, BaseKey.SELECT_COM_SOURCE);
    }

    @Override
    protected void onDestroy() {
        // Removes the scroll listener and clears the selected flag on each car type, since those
        // objects came from the list returned by the application.
        super.onDestroy();
        if (null != mRvCars) {
            mRvCars.clearOnScrollListeners();
        }
        if (null != carTypeList) {
            for (CarTypeBeanNew ctbn : carTypeList) {
                ctbn.setSelected(false);
            }
        }
    }

    /**
     * Loads the next all-cars page when scrolling stops with the last row fully visible, the
     * latest movement was downward and hasMore is set. isSlidingToLast holds the direction of the
     * most recent onScrolled call.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 获取最后一个完全显示的ItemPosition
                int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int totalItemCount = linearLayoutManager.getItemCount();

                if (lastVisibleItem == (totalItemCount - 1) && isSlidingToLast && hasMore) {
                    // pageNo is raised before the request; the response then overwrites it with
                    // the server's page number.
                    pageNo += 1;
                    //提交查询
                    reflashAllData(false, selCompanyId, selCarType, pageNo);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                //大于0表示，正在向下滚动
                isSlidingToLast = true;
            } else {
                //小于等于0 表示停止或向上滚动
                isSlidingToLast = false;
            }
        }
    };

    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the company picker's reply; both the platform RESULT_OK and BaseKey.RESULT_OK
        // are accepted.
        if (requestCode == BaseKey.SELECT_COM_SOURCE) {
            switch (resultCode) {
                case RESULT_OK:
                case BaseKey.RESULT_OK:
                    if (null != data) {
                        int firstSelect = data.getIntExtra("firstSelect", -1);
                        if (firstSelect != -1) {
                            if (null == companyList)
                                return;
                            // A valid choice clears the car selection, shows the company name,
                            // stores its id as the filter, reloads page 1 and enables confirm.
                            resetItemSelectStatus();
                            selCarItemPos = -1;
                            DispatchCompanyListBean bean = companyList.get(firstSelect);
                            selCompanyName = bean.getName();
                            selectCarListAdapter.setCompanyName(selCompanyName);
                            selCompanyId = bean.getCompanyId();
                            reflashAllData(true, selCompanyId, selCarType, 1);
                            setSureBg(true);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Unmarks the selected car using the same position-to-list mapping as onClick and redraws that
     * row; it does nothing when selCarItemPos is -1. Callers reset selCarItemPos themselves
     * afterwards.
     */
    private void resetItemSelectStatus() {
        if (selCarItemPos != -1) {//之前有item选中,先改变样式
            if (selCarItemPos < suggestCarsList.size()) {
                suggestCarsList.get(selCarItemPos).setSelected(false);
            } else if (selCarItemPos < suggestCarsList.size() + allCarsList.size() + 1) {
                allCarsList.get(selCarItemPos - suggestCarsList.size() - 1).setSelected(false);
            }
            selectCarListAdapter.notifyItemChanged(selCarItemPos);
        }
    }
}
