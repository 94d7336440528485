/*
 * Lists vehicles in a swipeable list, filtered by search text and by a company chosen in
 * MySelectActivity. It opens in one of two modes from the "selectType" extra: in mode 1 a tapped
 * vehicle is returned to the caller, and in any other mode a tap opens VehicleMessageActivity, and
 * an add button is shown. Every network answer (vehicle list, delete, company list) arrives in
 * onMsgResponse and is told apart by its type. Loads always go through reflashData with the
 * current search text and companyName, so a delete, a returned edit or a company pick reloads with
 * the same filters. The company list is kept in comData, so a picker index can be mapped back to a
 * name.
 */
package com.jallerio.yongche.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jallerio.yongche.R;
import com.jallerio.yongche.adapter.VehicleManagementAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.CarSourceComBean;
import com.jallerio.yongche.bean.VehicleInfoNewBean;
import com.jallerio.yongche.bean.params.CarSourceComParams;
import com.jallerio.yongche.bean.params.VehicleDeleteParams;
import com.jallerio.yongche.bean.params.VehicleManagementParams;
import com.jallerio.yongche.bean.result.ComListResult;
import com.jallerio.yongche.bean.result.VehicleDeleteResult;
import com.jallerio.yongche.bean.result.VehicleManagementResult;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class VehicleManagementActivity extends BaseActivity implements VehicleManagementAdapter.OnVehicleItemClick {

    SwipeRecyclerView rec_list;

    VehicleManagementAdapter vehicleManagementAdapter;

    /**
     * 1 means pick mode; it comes from the launching Intent in initData.
     */
    int selectType;
    /**
     * 搜索
     */
    EditText edt_search;

    TextView tv_num;

    LinearLayout lin_com_select;
    TextView tv_company_name;
    /**
     * Company filter sent with every list query; it stays null until a company is picked in the
     * selector.
     */
    public String companyName;

    DelayQueryRunnable delayQueryTask;
    //搜索内容
    String searchString;

    /**
     * Company list from the server; its order matches the picker rows, and onActivityResult
     * depends on that.
     */
    List<CarSourceComBean> comData;
    /**
     * Backing list for the adapter; swipe-delete and item clicks use adapter positions as indexes
     * into it.
     */
    List<VehicleInfoNewBean> data;

    public static void startVehicleManagementActivity(Activity activity) {
        Intent intent = new Intent(activity, VehicleManagementActivity.class);
        // Launched this way, the screen is in mode 0, so tapping a vehicle opens its details.
        intent.putExtra("selectType", 0);
        activity.startActivity(intent);
    }

    public static void startVehicleManagementActivityForResult(Activity activity, int selectType, int Code) {
        Intent intent = new Intent(activity, VehicleManagementActivity.class);
        intent.putExtra("selectType", selectType);
        activity.startActivityForResult(intent, Code);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitle("车辆管理");
        // Relies on selectType having been read by initData before this check; otherwise it reads
        // the default 0.
        if (selectType != 1)//选择车辆的入口没有新增权限
            showRightOneTitle(R.mipmap.icon_add);
        reflashData("");
    }

    private void reflashData(String input) {
        VehicleManagementParams vehicleManagementParams = new VehicleManagementParams();
        vehicleManagementParams.input = input;
        vehicleManagementParams.companyName = companyName;
        // The answer arrives in onMsgResponse as a VehicleManagementResult.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.VENUM, new VehicleManagementResult(), vehicleManagementParams, mUserCallBack, null);
    }


    @Override
    protected void setContent() {
        setContentView(R.layout.activity_vehicle_management);
    }

    @Override
    protected void initView() {
        rec_list = findViewById(R.id.rec_list);
        rec_list.setLayoutManager(new LinearLayoutManager(this));

        edt_search = findViewById(R.id.edt_search);
        tv_num = findViewById(R.id.tv_num);
        lin_com_select = findViewById(R.id.lin_com_select);
        tv_company_name = findViewById(R.id.tv_company_name);
    }

    @Override
    protected void initData() {
        data = new ArrayList<>();
        selectType = getBundle().getInt("selectType");
    }

    @Override
    protected void initListener() {
        lin_com_select.setOnClickListener(this);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clears the list and the adapter at once so stale rows don't show during the 500
                // ms delay; this needs the adapter from initAdapter.
                data.clear();
                vehicleManagementAdapter.setData(data);
                searchString = editable.toString();
                queryWithHandler(searchString);
            }


        });
    }

    @Override
    protected void initAdapter() {
        // The swipe menu creator is set up before the adapter is attached.
        initDelete();
        vehicleManagementAdapter = new VehicleManagementAdapter(this);
        rec_list.setAdapter(vehicleManagementAdapter);

        vehicleManagementAdapter.setItemClickListener(this);
    }

    public void initDelete() {
        SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(VehicleManagementActivity.this);
                // The width is 200 px. MATCH_PARENT makes the delete button fill the row height.
                deleteItem.setText("删除").setBackgroundColor(getResources().getColor(R.color.red)).setTextColor(Color.WHITE).setTextSize(15).setWidth(200).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            }
        };

        rec_list.setSwipeMenuCreator(mSwipeMenuCreator);

        OnItemMenuClickListener swipeMenuItemClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                // The menu closes first, and then the delete request goes out for that row.
                reflashDelete(adapterPosition);
            }
        };
        rec_list.setOnItemMenuClickListener(swipeMenuItemClickListener);

    }

    private void reflashDelete(int position) {
        VehicleDeleteParams vehicleDeleteParams = new VehicleDeleteParams();
        // The adapter position is used directly as an index into data, so the adapter must show
        // this same list in the same order.
        vehicleDeleteParams.id = data.get(position).id;
        // Unlike list loads, this passes myProgressDialog; success triggers a reload with the
        // current search text in onMsgResponse.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.VEHICLEDELETE, new VehicleDeleteResult(), vehicleDeleteParams, mUserCallBack,myProgressDialog);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lin_com_select://公司筛选
                // If the company list is cached, the picker opens at once; otherwise the list is
                // fetched and the ComListResult branch of onMsgResponse opens the picker when it
                // arrives.
                if (comData != null && comData.size() > 0) {
                    SelectBean selectBean = new SelectBean();
                    List<SelectFirstBean> firstBeans = new ArrayList<>();
                    for (CarSourceComBean carSourceComBean : comData) {
                        SelectFirstBean firstBean = new SelectFirstBean();
                        firstBean.setName(carSourceComBean.companyName);
                        firstBeans.add(firstBean);
                    }
                    selectBean.setFistData(firstBeans);
                    MySelectActivity.startMySelectActivity(this, selectBean, BaseKey.SELECT_COM);
                } else {
                    CarSourceComParams comParams = new CarSourceComParams();
                    MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.COMLIST, new ComListResult(), comParams, mUserCallBack, null);
                }

                break;
        }
    }

    @Override
    public void onRightTopClick(int index) {
        switch (index) {
            case 1://新增
                // The result comes back under ADD_VEHICLE_MESSAGE, and onActivityResult reloads
                // the list on success.
                VehicleMessageActivity.startVehicleMessageActivityForResult(this, 0, BaseKey.ADD_VEHICLE_MESSAGE);
                break;
        }
    }

    @Override
    public void onMsgResponse(Object response) {
        super.onMsgResponse(response);
        if (response instanceof VehicleManagementResult) {
            VehicleManagementResult vehicleManagementResult = (VehicleManagementResult) response;
            // Replaces data with the server's children list and sets the total count label from
            // data.num.
            if (vehicleManagementResult.result.equals("0")) {
                tv_num.setText(vehicleManagementResult.data.num);
                data = vehicleManagementResult.data.children;
                vehicleManagementAdapter.setData(data);
            } else {
                ToastUtil.showLong(this, vehicleManagementResult.message);
            }
        }
        // The three type checks are independent, so each response type is handled on its own.
        if (response instanceof VehicleDeleteResult) {
            VehicleDeleteResult vehicleDeleteResult = (VehicleDeleteResult) response;
            if (vehicleDeleteResult.result.equals("0")) {
                // After a delete the list is reloaded, not edited in place, so the count label is
                // refreshed too.
                reflashData(edt_search.getText().toString());
            } else {
                ToastUtil.showLong(this, vehicleDeleteResult.message);
            }
        }
        if (response instanceof ComListResult) {
            ComListResult comListResult = (ComListResult) response;
            if (comListResult.result.equals("0")) {
                // The list is cached before the picker opens, so a later tap skips the request and
                // the returned index can be resolved.
                comData = comListResult.data;
                if (comData != null && comData.size() > 0) {
                    SelectBean selectBean = new SelectBean();
                    List<SelectFirstBean> firstBeans = new ArrayList<>();
                    for (CarSourceComBean carSourceComBean : comData) {
                        SelectFirstBean firstBean = new SelectFirstBean();
                        firstBean.setName(carSourceComBean.companyName);
                        firstBeans.add(firstBean);
                    }
                    selectBean.setFistData(firstBeans);
                    MySelectActivity.startMySelectActivity(this, selectBean, BaseKey.SELECT_COM);
                } else {
                    // An empty but successful list opens no picker and leaves comData empty, so
                    // the next tap fetches again.
                    ToastUtil.showLong(this, "获取公司列表失败，请退出页面重新进入");
                }
            } else {
                ToastUtil.showLong(this, comListResult.message);
            }
        }
    }

    /**
     * One scheduled search for a fixed text; once cancelled, run does nothing even if the handler
     * still fires it.
     */
    private class DelayQueryRunnable implements Runnable {

        private boolean canceled = false;
        String mText;

        public DelayQueryRunnable(String text) {
            mText = text;
        }

        @Override
        public void run() {
            if (canceled) {
                return;
            }
            data.clear();
            reflashData(mText);
        }

        public void cancel() {
            canceled = true;
        }
    }

    /**
     * Debounces search: each change cancels the pending task, so typing "B" then "BJ" within 500
     * ms sends one query for "BJ".
     */
    private void queryWithHandler(String text) {
        if (delayQueryTask != null) {
            delayQueryTask.cancel();
            // This removes everything queued on the handler, not only the pending search.
            getHandler().removeCallbacksAndMessages(null);
        }
        //延迟查询，如果在延迟过程中用户输入搜索关键词，该请求被删除
        delayQueryTask = new DelayQueryRunnable(text);
        getHandler().postDelayed(delayQueryTask, 500);
    }

    @Override
    public void onVehicleItemClick(int position) {
        // In pick mode the tapped vehicle goes back to the caller as the "bean" extra and the
        // screen closes.
        if (selectType == 1) {//选择车辆的入口
            Intent intent = new Intent();
            intent.putExtra("bean", data.get(position));
            setResult(BaseKey.RESULT_OK, intent);
            finish();
        } else {//车辆
            // Opening details for result means a save reloads this list through onActivityResult.
            VehicleMessageActivity.startVehicleMessageActivityForResult(this, data.get(position), 1, BaseKey.ADD_VEHICLE_MESSAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Here data is the returned Intent, which hides the vehicle list field inside this method.
        if (requestCode == BaseKey.ADD_VEHICLE_MESSAGE && resultCode == BaseKey.RESULT_OK) {
            reflashData(edt_search.getText().toString());
        }
        if (requestCode == BaseKey.SELECT_COM && data != null) {
            // -1 is the default when the picker sent no selection, so nothing changes. For
            // example, index 2 selects comData.get(2).companyName as the filter and label.
            int firstSelect = data.getIntExtra("firstSelect", -1);
            if (firstSelect != -1) {
                companyName = comData.get(firstSelect).companyName;
                tv_company_name.setText(companyName);
                reflashData(edt_search.getText().toString());
            }
        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // a screen recreated while the picker is open reads the picker's answer against this list
        if (comData != null) {
            // The list is copied into an ArrayList so the Bundle always gets a Serializable list,
            // whatever list type the response held.
            outState.putSerializable("comList", new ArrayList<>(comData));
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If nothing was saved, getSerializable returns null, so comData stays empty and the next
        // company tap fetches the list again.
        comData = (List<CarSourceComBean>) savedInstanceState.getSerializable("comList");
    }
}
