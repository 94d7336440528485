/*
 * Shows the driver's paged order list, either current tasks or order history depending on the
 * launch type, and drives the accept, reject, start and navigation actions for each order. onStart
 * resets pageNo to 0 and calls refreshData, which asks the server for the next page; each reply
 * comes back through onMsgResponse, which replaces or extends data and refreshes the adapter and
 * the empty view. Adapter callbacks look up orders in data by position. Accepting or rejecting
 * reloads page one, while starting an order or acting on states 80/90 requests one location fix
 * whose listener plans a three-point route and opens the guide screen.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.driver.DemoGuideActivity;
import com.jallerio.yongche.adapter.DriverTaskListAdapter;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.DriverTaskBean;
import com.jallerio.yongche.bean.DriverTaskListBean;
import com.jallerio.yongche.bean.params.CarApprovalListParams;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.result.DriverTaskListResult;
import com.jallerio.yongche.bean.result.ReceiveApprovalResult;
import com.jallerio.yongche.bean.result.RejectApprovalResult;
import com.jallerio.yongche.bean.result.StartCarResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 行驶管理---任务列表，历史订单 activity
 */

public class DriverTaskListActivity extends BaseActivity implements DriverTaskListAdapter.OnApproveListClick {

    RecyclerView mRvTaskView;
    LinearLayout lin_no_data;
    private RadioButton unFinishedNum;

    DriverTaskListAdapter driverTaskListAdapter;
    private int type;
    /**
     * Backs the adapter: replaced when page 1 arrives, extended on later pages, and null until the
     * first successful response.
     */
    public List<DriverTaskListBean> data;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Last page loaded; refreshData pre-increments it, so 0 means the next request fetches page 1.
     */
    private int pageNo;
    /**
     * True while the number of loaded orders is below the total count reported by the server;
     * gates scroll-triggered paging.
     */
    private boolean hasMore;

    /**
     * The type travels in the "driver_task_list_type" extra and is read back in initData to pick
     * the title and the server filter.
     */
    public static void startDriverTaskListActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, DriverTaskListActivity.class);
        intent.putExtra("driver_task_list_type", type);
        activity.startActivity(intent);
    }


    public static void startDriverTaskListActivity(Context context, int type) {
        Intent intent = new Intent(context, DriverTaskListActivity.class);
        intent.putExtra("driver_task_list_type", type);
        // Needed when the caller is a plain Context rather than an Activity, which cannot start an
        // activity without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void setContent() {
        setContentView(R.layout.activity_driver_task_list);
    }

    @Override
    protected void initView() {
        mRvTaskView = findViewById(R.id.rv_task_list);
        lin_no_data = findViewById(R.id.lin_no_data);
        unFinishedNum = findViewById(R.id.rb_task_tab1);
    }

    @Override
    protected void initData() {
        // When baseBundle is null, type keeps its field default of 0 and no title is set.
        if (null != baseBundle) {
            type = baseBundle.getInt("driver_task_list_type", BaseKey.DRIVER_TASK_LIST_TYPE_READY);
            // Any type other than READY falls into the history branch.
            if (type == BaseKey.DRIVER_TASK_LIST_TYPE_READY) {  //任务列表
                initTitle("任务列表");
            } else {  //输入为1时， 历史订单
                initTitle("历史订单");
            }

        }
    }


    /**
     * Each call requests the page after pageNo, so callers reset pageNo to 0 to reload from the
     * top; for example, onStart sets 0 and the request goes out with pageNo "1".
     */
    private void refreshData() {
        CarApprovalListParams carApprovalListParams = new CarApprovalListParams();

        carApprovalListParams.userId = BaseApplication.userInfo.getUser().id;
        carApprovalListParams.pageNo = String.valueOf(++pageNo);
        if (type == BaseKey.DRIVER_TASK_LIST_TYPE_READY) {
            // The task list keeps orders whose ord.state is 60 to 110 and whose a.state is 1, 4 or
            // 2; history keeps the same order range with a.state 3.
            carApprovalListParams.remarks = "AND ord.state >= 60 AND ord.state <= 110 AND (a.state = 1 OR a.state = 4  OR a.state = 2)";
        } else {
            carApprovalListParams.remarks = "AND ord.state >= 60 AND ord.state <= 110 AND a.state = 3";
        }
        // The reply is delivered through mUserCallBack to onMsgResponse as a DriverTaskListResult.
        MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.GETORDERCARDRIVERLIST,
                new DriverTaskListResult(), carApprovalListParams, mUserCallBack, myProgressDialog);


    }

    @Override
    protected void initListener() {
        mRvTaskView.addOnScrollListener(onScrollListener);
        // driverTaskListAdapter is created in initAdapter, so that must already have run or this
        // line throws a NullPointerException.
        driverTaskListAdapter.setItemClickListener(this);
        unFinishedNum.setOnClickListener(this);
    }

    /**
     * Loads the next page only when scrolling stops with the last item fully visible, the last
     * movement was upward (dy > 0), and hasMore is true.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        boolean isSlidingToLast = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {  //在最后一条
                if (isSlidingToLast && hasMore) {
                    //是上拉，执行加载数据操作。
                    refreshData();
                }
            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Keeps only the direction of the most recent scroll step, so a scroll that last moved
            // up or not at all does not trigger paging.
            isSlidingToLast = dy > 0 ? true : false;
        }
    };


    @Override
    protected void initAdapter() {
        // The scroll listener reads this same manager to find the last fully visible item and the
        // item count.
        linearLayoutManager = new LinearLayoutManager(this);
        mRvTaskView.setLayoutManager(linearLayoutManager);
        driverTaskListAdapter = new DriverTaskListAdapter(this, "");
        mRvTaskView.setAdapter(driverTaskListAdapter);
    }

    @Override
    public void onMsgResponse(Object result) {
        super.onMsgResponse(result);
        // Branches on the concrete result type because every request in this screen shares one
        // callback.
        if (result instanceof DriverTaskListResult) {
            DriverTaskListResult rsp = (DriverTaskListResult) result;
            if (rsp.result.equals("200")) {
                DriverTaskBean data = rsp.data;
                if (data == null) {
                    return;
                }
                // The page number from the server overwrites the local counter, so the next
                // refreshData asks for the page after it.
                pageNo = data.getPageNo();
                // Page 1 replaces the list, which keeps reloads after accept or reject from
                // duplicating rows; later pages are appended.
                if (pageNo == 1) {
                    this.data = data.getList();
                } else {
                    List<DriverTaskListBean> list = data.getList();
                    this.data.addAll(list);
                }
                // Example: server count 25 with 20 loaded gives true; after page 2 brings it to
                // 25, it becomes false. A null list also gives false.
                hasMore = null == this.data || this.data.size() >= data.getCount() ? false : true;
                driverTaskListAdapter.setData(this.data);
                if (null == this.data || this.data.size() == 0) {
                    lin_no_data.setVisibility(View.VISIBLE);
                } else {
                    lin_no_data.setVisibility(View.GONE);
                }

            } else {
                // A non-200 reply shows the server message and switches on the empty-state view.
                ToastUtil.showLong(this, rsp.message);
                lin_no_data.setVisibility(View.VISIBLE);
            }
        } else if (result instanceof ReceiveApprovalResult) {
            ReceiveApprovalResult receiveApprovalResult = (ReceiveApprovalResult) result;
            if (receiveApprovalResult.result.equals("200")) {
                ToastUtil.showShort(this, receiveApprovalResult.message);
                // The order was accepted, so the list is reloaded from page 1 to show its new
                // state.
                pageNo = 0;
                refreshData();
            } else {
                ToastUtil.showLong(this, receiveApprovalResult.message);
            }
        } else if (result instanceof StartCarResult) {
            StartCarResult startCarResult = (StartCarResult) result;
            if (startCarResult.result.equals("200")) {
                // Resetting pageNo makes the next refreshData, such as the one in onStart, load
                // page 1; navigation then starts from a location fix for the order index saved in
                // position.
                pageNo = 0;

                getCurLocation();

            } else {
                ToastUtil.showLong(this, startCarResult.message);
            }
        } else if (result instanceof RejectApprovalResult) {
            RejectApprovalResult rejectApprovalResult = (RejectApprovalResult) result;
            if (rejectApprovalResult.result.equals("200")) {
                ToastUtil.showShort(this, rejectApprovalResult.message);

                // After a rejection, the list is reloaded from page 1.
                pageNo = 0;
                refreshData();

            } else {
                ToastUtil.showShort(this, rejectApprovalResult.message);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, including returns from the guide and detail
        // screens, so the list is always reloaded from page 1.
        pageNo = 0;
        refreshData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }

    }

    /**
     * Index of the order awaiting a location fix; set in onSureButtonClick and read by
     * MyLocationListener when the fix arrives.
     */
    private int position;


    /**
     * Picks the action from the order's state string; states other than 60, 70, 80 and 90 do
     * nothing, and state "1" in the params marks an acceptance or start.
     */
    @Override
    public void onSureButtonClick(int position) {
        DriverTaskListBean mDriverTaskListBean = data.get(position);

        if (null == mDriverTaskListBean) {
            return;
        }
        CommonParams carApproval = new CommonParams();

        carApproval.userId = BaseApplication.userInfo.getUser().id;
        carApproval.state = "1";

        String orderState = mDriverTaskListBean.getOrder().getState();


        switch (orderState) {

            case "60": //确认出车 派车时司机先拒绝
                // The receive endpoint is shared with rejection; here state "1" is sent and the
                // reply comes back as ReceiveApprovalResult.
                carApproval.orderCarId = mDriverTaskListBean.id;
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.ORDERCARDRIVERRECEIVE,
                        new ReceiveApprovalResult(), carApproval, mUserCallBack, myProgressDialog);
                break;
            case "70": //开始用车
                carApproval.orderCarId = mDriverTaskListBean.id;
                // Navigation for this state begins only after the server returns a 200
                // StartCarResult, which then calls getCurLocation.
                this.position = position;
                MyOkHttpUtils.getInstances().request_FormPost(this, BaseConfig.CARDRIVERSTART,
                        new StartCarResult(), carApproval, mUserCallBack, myProgressDialog);
                break;
            case "80": //到达约车人前往地点
                // States 80 and 90 go straight to a location fix and route planning without a
                // server call.
                this.position = position;
                getCurLocation();
                break;
            case "90": //开始导航
                this.position = position;
                getCurLocation();
                break;

        }


    }

    @Override
    public void onCancelButtonClick(int position) {
        showVerifyDialog(data.get(position));
    }


    /**
     * Cancels any dialog already open before building a new one. Confirming posts to the same
     * receive endpoint as acceptance, but with state "0" and an empty reason, and without a
     * progress dialog.
     */
    private void showVerifyDialog(DriverTaskListBean listBean) {
        if (customDialog != null) {
            customDialog.cancel();
        }
        customDialog = new AppCompatDialog(this);
        customDialog.setContentView(R.layout.dialog_notice_ifuse_option);
        ImageView ivIcon = customDialog.findViewById(R.id.iv_notice_icon);
        TextView tvContent = customDialog.findViewById(R.id.tv_notice_content);
        ivIcon.setImageResource(R.mipmap.icon_signal_yellow);
        tvContent.setText("是否确认拒接该订单");
        customDialog.findViewById(R.id.dialog_btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customDialog != null) {
                    customDialog.cancel();
                }
            }
        });
        customDialog.findViewById(R.id.dialog_btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customDialog != null) {
                    customDialog.cancel();
                }
                CommonParams carApproval = new CommonParams();
                carApproval.userId = BaseApplication.userInfo.getUser().id;
                carApproval.state = "0";
                carApproval.orderCarId = listBean.id;
                carApproval.reason = "";
                // The reply is parsed as RejectApprovalResult, and onMsgResponse then reloads page
                // 1.
                MyOkHttpUtils.getInstances().request_FormPost(getApplicationContext(), BaseConfig.ORDERCARDRIVERRECEIVE,
                        new RejectApprovalResult(), carApproval, mUserCallBack, null);
            }
        });
        customDialog.setCancelable(true);
        customDialog.show();
    }

    @Override
    public void onCallClick(int position) {
        DriverTaskListBean driverTaskListBean = data.get(position);
        String tel = "";
        // Orders of type "1" take the number from getUUser().getMobile(); all others use
        // getUser().getPhone().
        if ("1".equals(driverTaskListBean.getOrder().getOrderType())) {
            tel = driverTaskListBean.getOrder().getUUser().getMobile();
        } else {
            tel = driverTaskListBean.getOrder().getUser().getPhone();
        }
        // Copied into a final local so the lambda below can capture it.
        String finalTel = tel;
        new AlertDialog.Builder(this).setTitle("是否立即联系乘客").setMessage(tel).setPositiveButton("呼叫", (dialog, which) -> {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + finalTel);
            intent.setData(data);
            startActivity(intent);
        }).setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        }).create().show();
    }

    @Override
    public void onRouteClick(int position) {

    }

    @Override
    public void onItemClick(int position) {
        // Opens the order detail with a request code so the detail screen can report a change
        // back.
        InnerOrderDetailActivity.startInnerOrderDetailActivityForResult(this, "driver_task", data.get(position).getOrder().id, "", "", BaseKey.REQUSET_APPROVEL_REFLASH);
    }

    private void toBdRoute(int position) {
        String dlat = data.get(position).getOrder().getDlat();
        String dlng = data.get(position).getOrder().getDlng();

        String blat = data.get(position).getOrder().getBlat();
        String blng = data.get(position).getOrder().getBlat();

        String byAddress = data.get(position).getOrder().getByAddress();
        String destination = data.get(position).getOrder().getDestination();


        // Supplies the rest of the viaPoints value; joined with the "viaPoints={" prefix below, it
        // names a single via point with byAddress.
        String s =
                "\"viaPoints\":[" +
                "{\"name\":\"" + byAddress + "\"" +
                "}]" +
                "}";

        Intent baidu = new Intent();

        Uri uri = Uri.parse("baidumap://map/navi?" +
                "query=" + destination + "&" +
                "viaPoints={" +
                s +
                "&src=andr.baidu.openAPIdemo");

        baidu.setData(uri);
        // startActivity throws when no installed app handles the baidumap scheme, so the catch
        // shows an install prompt.
        try {
            startActivity(baidu); //启动调用
        } catch (Exception e) {
            ToastUtil.showLong(this, "请安装百度地图App");
            e.printStackTrace();
        }
    }


    private LocationClient mLocClient;

    /**
     * Shows the progress dialog, which stays up until the location listener or the route handler
     * dismisses it. It then requests a single fix in bd09ll coordinates, matching coordinateType 3
     * in startRoute.
     */
    private void getCurLocation() {
        if (myProgressDialog != null) {
            myProgressDialog.showAll();
        }
        // A new client is created on each call, and mLocClient keeps only the latest one, which
        // onDestroy stops.
        mLocClient = new LocationClient(this);
        MyLocationListener myListener = new MyLocationListener();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        option.setIsNeedLocationPoiList(true);
        option.setOnceLocation(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * On a null location, it hides the progress dialog and asks the user to check network and
     * permissions; otherwise it plans the route for the order saved in position.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                if (myProgressDialog != null) {
                    myProgressDialog.dissmissAll();
                    myProgressDialog.setAnimType(0);
                }
                ToastUtil.showShort(DriverTaskListActivity.this, "请检查网络和定位权限");
            } else {  //获取成功   设置起点，启动导航
                startRoute(location, position);
            }
        }
    }

    /**
     * Builds the route from the current fix through the boarding point to the destination.
     * Double.parseDouble throws if a coordinate string is null or not numeric.
     */
    private void startRoute(BDLocation bdLocation, int position) {
        DriverTaskListBean mDriverTaskListBean = data.get(position);
        String orderId = "";
        if (mDriverTaskListBean != null) {
            orderId = mDriverTaskListBean.getOrder().id;
        }

        String finalOrderId = orderId;

        List<BNRoutePlanNode> list = new ArrayList<>();

        String dlat = data.get(position).getOrder().getDlat();
        String dlng = data.get(position).getOrder().getDlng();

        String blat = data.get(position).getOrder().getBlat();
        String blng = data.get(position).getOrder().getBlng();

        String byAddress = data.get(position).getOrder().getByAddress();
        String destination = data.get(position).getOrder().getDestination();

        String locationDescribe = bdLocation.getLocationDescribe();
        double latitude = bdLocation.getLatitude();
        double longitude = bdLocation.getLongitude();

        // 坐标类型 3：百度经纬度坐标
        BNRoutePlanNode startNode = new BNRoutePlanNode.Builder()
                .latitude(latitude)
                .longitude(longitude)
                .name(locationDescribe)
                .description(locationDescribe)
                .coordinateType(3)
                .build();

        // The boarding point, from blat/blng and byAddress, becomes the via node.
        BNRoutePlanNode carWayNode = new BNRoutePlanNode.Builder()
                .latitude(Double.parseDouble(blat))
                .longitude(Double.parseDouble(blng))
                .name(byAddress)
                .description(byAddress)
                .coordinateType(3)
                .build();

        // The destination node, from dlat/dlng; it is also passed to the guide screen.
        BNRoutePlanNode carENode = new BNRoutePlanNode.Builder()
                .latitude(Double.parseDouble(dlat))
                .longitude(Double.parseDouble(dlng))
                .name(destination)
                .description(destination)
                .coordinateType(3)
                .build();

        // List order sets the route: start first, then the boarding point, then the destination.
        list.add(startNode);
        list.add(carWayNode);
        list.add(carENode);


        // The handler runs on the main looper, so it can touch the dialog and start activities;
        // the dialog is hidden on every message, whatever its code.
        BaiduNaviManagerFactory.getRoutePlanManager().routeplanToNavi(list, 1
                , null, new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // 隐藏等待框
                        if (myProgressDialog != null) {
                            myProgressDialog.dissmissAll();
                            myProgressDialog.setAnimType(0);
                        }
                        switch (msg.what) {
                            case 1000:
                                break;
                            case 1002:
                                break;
                            //打开百度导航 并且跳转到导航Activity
                            case 8000:
                                // Passes the via and end nodes plus the order id so the guide
                                // screen has the route targets and the order it belongs to.
                                Intent intent = new Intent(DriverTaskListActivity.this, DemoGuideActivity.class);
                                intent.putExtra("way_node", carWayNode);
                                intent.putExtra("end_node", carENode);
                                intent.putExtra("order_id", finalOrderId);
                                startActivity(intent);

                                break;
                            case 1003:
                                // Code 1003 is the only result that reports route-planning failure
                                // to the user.
                                Toast.makeText(getApplicationContext(), "路线规划失败，请检查网络或权限", Toast.LENGTH_LONG).show();
                                break;
                            default:
                                break;
                        }
                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops only the client from the latest location request; it is null if no location was
        // ever requested.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }
}
