/*
 * Runs the car-booking home screen: a Baidu map whose centre pin picks the pickup point, a
 * scrolling notice ticker, and a panel for the order in progress. MapController reports GPS fixes,
 * reverse-geocoded addresses, route results and map moves back through the listener methods.
 * Server replies arrive in onMsgResponse, which branches on the result class. While an order is in
 * state "80", a chain runs: poll order, fetch detail, fetch car position, search driving route,
 * then wait 10 s and poll again. State "90" shows the return-car flow, which asks for the end
 * mileage.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.AfficheAdministerActivity;
import com.jallerio.yongche.activity.login.LoginActivity;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.bean.AppNoticeBean;
import com.jallerio.yongche.bean.CarLocationInfoBean;
import com.jallerio.yongche.bean.LocationOrgBean;
import com.jallerio.yongche.bean.OrderDetailBean;
import com.jallerio.yongche.bean.UserInfoBean;
import com.jallerio.yongche.bean.params.AppNoticesParams;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.result.AppNoticesResult;
import com.jallerio.yongche.bean.result.BackCarResult;
import com.jallerio.yongche.bean.result.CarLocationInfoResult;
import com.jallerio.yongche.bean.result.LocationCarListResult;
import com.jallerio.yongche.bean.result.OrderDetailResult;
import com.jallerio.yongche.bean.result.StartByCarResult;
import com.jallerio.yongche.bean.result.TravelingOrderResult;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.interfaces.IOnGeoRevertListener;
import com.jallerio.yongche.interfaces.IOnMapStatusListener;
import com.jallerio.yongche.interfaces.IOnMyLocationListener;
import com.jallerio.yongche.interfaces.IOnSearchRouteListener;
import com.jallerio.yongche.utils.MapController;
import com.jallerio.yongche.utils.SharePreferenceUtils;
import com.jallerio.yongche.utils.StringUtils;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.view.LooperTextView;
import com.jallerio.yongche.view.WalkingRouteOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the map, location, geocode and route callback interfaces so that the MapController
 * built in initMap can report every async result back to this one activity.
 */
public class MainLocationActivity extends BaseActivity implements LooperTextView.OnLooperClick, BaiduMap.OnMapLoadedCallback, IOnGeoRevertListener, IOnSearchRouteListener, IOnMapStatusListener, IOnMyLocationListener {

    /**
     * The what-code of the delayed handler message posted after each driving-route result;
     * onHandlerMessage answers it by polling the order again, but only while the order is in state
     * "80".
     */
    private static final int REQUEST_TRAVELING_ORDER = 1;
    MapView mv_main;
    List<LocationOrgBean> data;//部门信息
    LinearLayout ll_bottom_container;

    BaiduMap baiduMap;//地图操作类

    LooperTextView notice_content;//公告
    LinearLayout lin_title;
    List<String> notices;
    List<AppNoticeBean> noticeBeanList;

    // 用车用车订单
    ViewGroup mLlApplyContainer;
    ViewGroup mTravelingCarLocContainer;

    private RelativeLayout mTlTipContainer;
    private TextView mOnCarPlace;
    private TextView mOffCarPlace;

    /**
     * Current pickup point. It is replaced by a GPS fix, by a reverse-geocoded map centre, or by a
     * place chosen in BdSelectPlaceActivity, and it is the origin handed to
     * DriveRoutePlanActivity.
     */
    private PoiInfo onCarPoiItem;

    private MapController mapController;
    /**
     * Last GPS fix, null until the first one arrives. It is passed to the place picker and is the
     * start of the walking route to the car's destination.
     */
    private BDLocation mMyLocation;
    private ImageView mIvLocationPoi;
    RelativeLayout rlLocationPoiContainer;
    private RelativeLayout mTravelingTip;

    /**
     * First order from the latest successful poll, and the source of the state string the dialogs
     * and poll timer check. An empty poll result does not clear it; only travelingOrderId is reset
     * then.
     */
    private TravelingOrderResult.DataBean travelingData;
    /**
     * Order detail fetched for state "80". It supplies the driver's phone, the plate and the
     * driver name shown in the traveling panel.
     */
    private OrderDetailBean travelingDetailBean;
    /**
     * Empty when no order is in progress, otherwise the id of travelingData. Map-move handlers,
     * the confirm dialog and the poll timer all use it as the in-progress flag.
     */
    String travelingOrderId;
    /**
     * Bound to views inside the info-window layout; each call to showCarInfoWindow inflates a new
     * layout and rebinds both fields.
     */
    private TextView mInfoTVLeftTime;
    private TextView mInfoTVLeftTimeTitle;
    private DrivingRouteLine mRouteLine;
    // 地图中心点定位按钮
    private ImageView mIvTapToLocation;

    // 行程中司机信息
    private TextView tvPlate;
    private TextView tvDriver;
    private TextView tvDistance;
    private TextView tvLeftTime;
    private TextView tvLightNum;
    private ImageView ivCall;
    private TextView mBtnSure;

    /**
     * False after a camera move made by code (a GPS fix or a picked place). The next
     * onMapStatusChangeFinish then skips reverse geocoding once and sets this back to true, so
     * only later user drags replace the pickup point.
     */
    private boolean isUserChange;

    private InfoWindow mInfoWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Requests the notice list; the AppNoticesResult branch of onMsgResponse fills the ticker from
     * the reply.
     */
    private void refreshNoticeData() {
        AppNoticesParams params = new AppNoticesParams();
        MyOkHttpUtils.getInstances().requestUrl_FormPost(MainLocationActivity.this,
                BaseConfig.RequestUrl2 + BaseConfig.GETOANOTIFYLIST, new AppNoticesResult(), params, mUserCallBack, null);
    }

    /**
     * Registers this activity for all four MapController callbacks before the map and location are
     * started. mv_main must already be found, which is why initView calls this last.
     */
    private void initMap() {
        mapController = new MapController(getApplicationContext());
        mapController.setOnGeoRevertListener(this);
        mapController.setOnSearchRouteListener(this);
        mapController.setOnMapStatusListener(this);
        mapController.setmLocationListener(this);

        // Keeps the BaiduMap handle for camera moves, clearing overlays and showing info windows.
        baiduMap = mapController.initMap(mv_main,this);

        mapController.initLocation();
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_main_location);
    }

    @Override
    protected void initView() {
        initTitle("用车申请");
        showRightFourTitle(0, "我的订单");
        mv_main = findViewById(R.id.mv_main);
        mTravelingTip = findViewById(R.id.rl_travel_tip);
        mTlTipContainer = findViewById(R.id.location_tip_container);
        ll_bottom_container = findViewById(R.id.ll_bottom_container);
        rlLocationPoiContainer = findViewById(R.id.rl_location_poi_container);
        mIvLocationPoi = findViewById(R.id.iv_location_poi);

        // The order banner stays hidden until a poll reports an order in state "80" or "90".
        mTravelingTip.setVisibility(View.GONE);
        mIvTapToLocation = findViewById(R.id.iv_tap_to_location);

        mLlApplyContainer = findViewById(R.id.home_nowll);
        mTravelingCarLocContainer = findViewById(R.id.home_traveling_order_container);
        // The car-position panel stays hidden until showBottomTravelingCarLocInfo has a route and
        // order detail to show.
        mTravelingCarLocContainer.setVisibility(View.GONE);
        mOnCarPlace = findViewById(R.id.tv_on_place);
        mOffCarPlace = findViewById(R.id.tv_off_place);

        notice_content = findViewById(R.id.notice_content);
        lin_title = findViewById(R.id.lin_title);
        tvPlate = findViewById(R.id.tv_dialog_plate);
        tvDriver = findViewById(R.id.tv_dialog_driver);
        tvDistance = findViewById(R.id.tv_dialog_distance);
        tvLeftTime = findViewById(R.id.tv_dialog_left_time);
        tvLightNum = findViewById(R.id.tv_dialog_light_num);
        ivCall = findViewById(R.id.iv_dialog_call);
        mBtnSure = findViewById(R.id.tv_sure_by_car);
        initMap();
    }

    @Override
    protected void initData() {
        refreshNoticeData();
    }

    @Override
    protected void initListener() {
        notice_content.setClick(this);
        mTravelingTip.setOnClickListener(this);
        mIvTapToLocation.setOnClickListener(this);

        ivCall.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);

    }


    /**
     * initLogin runs on every resume, so login state is re-read and order polling restarts each
     * time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mv_main.onResume();
        initLogin();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_sure_by_car:
                showBackCarDialog();
                break;
            case R.id.iv_dialog_call:
                // The number comes from the order detail fetched for state "80";
                // travelingDetailBean stays null until that reply arrives.
                final String phoneNumber = travelingDetailBean.getOrderCar().getCarDriver().getMobile();
                new AlertDialog.Builder(this)
                        .setTitle("是否呼叫司机")
                        .setMessage(phoneNumber)
                        .setPositiveButton("呼叫", (dialog, which) -> {
                            // ACTION_DIAL only opens the dialer with the number filled in; the
                            // user still places the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + phoneNumber));
                            startActivity(intent);
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .create()
                        .show();
                break;
            case R.id.rl_travel_tip:
                // The banner opens the same confirm dialog as the sure button, and its wording and
                // action depend on the order state.
                showBackCarDialog();
                break;
            case R.id.ll_select_up_place:
                // 获取上车地址
                BdSelectPlaceActivity.startBdSelectPlaceActivityForResult(this, BaseKey.SELECT_ON_CAR_BDPLACE, mMyLocation);
                break;
            case R.id.ll_select_down_place:
                // 获取下车地址
                if (TextUtils.isEmpty(mOnCarPlace.getText().toString().trim())) {
                    ToastUtil.showShort(MainLocationActivity.this, "请先选择上车地点");
                    return;
                }
                BdSelectPlaceActivity.startBdSelectPlaceActivityForResult(this, BaseKey.SELECT_OFF_CAR_BDPLACE, mMyLocation);
                break;
            case R.id.iv_tap_to_location:
                // The button stays disabled until onReceiveMyLocation re-enables it, so repeated
                // taps do not stack location requests.
                mIvTapToLocation.setEnabled(false);
                mapController.initLocation();
                break;
            default:
        }
    }

    @Override
    public void onRightTopClick(int i) {
        if (i == 4) {
            //我的订单
            MyApplyListActivity.startMyApplyListActivity(MainLocationActivity.this, "my_order");
        }
    }

    /**
     * 使用地图SDK底图
     */
    @Override
    public void onMapLoaded() {
        // 把定位图标移动到地图中央
        int[] locationPosition = new int[2];
        mIvLocationPoi.getLocationOnScreen(locationPosition);

        int measuredHeight = mIvLocationPoi.getMeasuredHeight();
        int measuredWidth = mIvLocationPoi.getMeasuredWidth();

        locationPosition[0] += measuredWidth / 2;
        locationPosition[1] -= measuredHeight / 2;

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.targetScreen(new Point(locationPosition[0], locationPosition[1]));
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public void onReceiveMyLocation(BDLocation location) {
        mIvTapToLocation.setEnabled(true);
        if (location != null && mv_main != null) {
            mMyLocation = location;
            isUserChange = false;
            onCarPoiItem = new PoiInfo();
            onCarPoiItem.name = location.getLocationDescribe();
            onCarPoiItem.location = new LatLng(location.getLatitude(), location.getLongitude());
            onCarPoiItem.address = location.getAddress().address;
            mOnCarPlace.setText(location.getLocationDescribe());
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        mTlTipContainer.setVisibility(View.GONE);
        mIvTapToLocation.setEnabled(false);
        if (mIvLocationPoi != null) {
            mIvLocationPoi.clearAnimation();
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (!TextUtils.isEmpty(travelingOrderId)) {
            return;
        }
        if (baiduMap.getProjection() == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvLocationPoi, "translationY", 0.0f, -50.0f, 0.0f);
        animator.setDuration(500);
        animator.start();
        // A move made by code already set the pickup, so this shows the tip and re-enables the
        // button without geocoding, then arms geocoding for the next user drag.
        if (!isUserChange) {
            if (mTlTipContainer != null && TextUtils.isEmpty(travelingOrderId)) {
                mTlTipContainer.setVisibility(View.VISIBLE);
            }
            isUserChange = true;
            mIvTapToLocation.setEnabled(true);
            return;
        }
        // A user drag ends here; the map centre under the pin is reverse-geocoded and
        // onGetReverseGeoCodeResult updates the pickup.
        mapController.reverseGeoCode(status.target);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        String address = result.getAddress();
        if (!TextUtils.isEmpty(address)) {
            onCarPoiItem = new PoiInfo();
            onCarPoiItem.name = result.getSematicDescription();
            onCarPoiItem.location = result.getLocation();
            onCarPoiItem.address = address;
            if (mOnCarPlace != null) {
                mOnCarPlace.setText(onCarPoiItem.getName());
                if (mTlTipContainer != null && TextUtils.isEmpty(travelingOrderId)) {
                    mTlTipContainer.setVisibility(View.VISIBLE);
                }
            }

        }

        mIvTapToLocation.setEnabled(true);
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
        if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        getHandler().sendEmptyMessageDelayed(REQUEST_TRAVELING_ORDER, 10000);

        if (result.getRouteLines() != null && result.getRouteLines().size() > 0) {
            mapController.addDriveOverLay(result);
            // Kept for the info window and the bottom panel. The ST_EN_TOO_NEAR branch below
            // reuses the line from the previous successful search, and waits for one when none
            // has come yet.
            mRouteLine = result.getRouteLines().get(0);
            // Anchors the info window at the route start, which is the car position passed to
            // searchDriveRoute.
            showCarInfoWindow(mRouteLine.getStarting().getLocation());
            LatLng latLng = mRouteLine.getTerminal().getLocation();
            // The walking route is skipped until a GPS fix exists.
            if (mMyLocation != null) {
                mapController.searchWalkRoute(new LatLng(mMyLocation.getLatitude(), mMyLocation.getLongitude()), latLng);
            }
            // 显示底部信息
            showBottomTravelingCarLocInfo();
        } else if (result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR && mRouteLine != null) {
            // 接驾中太近，重叠了
            showCarInfoWindow(mRouteLine.getStarting().getLocation());
            if (mInfoTVLeftTime != null) {
                mInfoTVLeftTime.setText("");
            }
            if (mInfoTVLeftTimeTitle != null) {
                mInfoTVLeftTimeTitle.setText("车辆已到达预定上车点附近");
            }
            showBottomTravelingCarLocInfo();
        }
    }

    /**
     * Keeps a single dialog by cancelling any previous one first. Needs travelingData to be set;
     * its text and sure action follow the state. State "80" confirms boarding through uUserStart;
     * state "90" moves on to the mileage dialog. For any other state the text keeps its layout
     * default and sure only closes the dialog.
     */
    private void showBackCarDialog() {
        if (customDialog != null) {//清除dialog防止弹窗不消失
            customDialog.cancel();
        }

        customDialog = new AppCompatDialog(this);
        customDialog.setContentView(R.layout.dialog_notice_select_layout);
        Window window = customDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_white_radius);
        }

        ImageView iconView = customDialog.findViewById(R.id.iv_notice_icon);
        TextView contentText = customDialog.findViewById(R.id.tv_notice_content);

        if (iconView != null) {
            iconView.setImageResource(R.mipmap.icon_auditing);
        }
        if (contentText != null) {
            if (travelingData.getState().equals("80")) {
                // 等待上车
                contentText.setText("是否已经上车？");
            } else if (travelingData.getState().equals("90")) {

                // 结算订单
                contentText.setText("是否立即结束用车并还车？");
            }

        }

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
                // If a poll cleared the order while the dialog was open, sure just closes it.
                if (TextUtils.isEmpty(travelingOrderId)) {
                    return;
                }
                if (travelingData.getState().equals("80")) {
                    // 等待上车
                    CommonParams params = new CommonParams();
                    params.userId = BaseApplication.userInfo.getUser().id;
                    params.orderId = travelingData.id;
                    String url = BaseConfig.RequestUrl + "orderApi/uUserStart";
                    MyOkHttpUtils.getInstances().requestUrl_FormPost(MainLocationActivity.this, url,
                            new StartByCarResult(), params, mUserCallBack, myProgressDialog);
                } else if (travelingData.getState().equals("90")) {
                    // 结算订单
                    // 输入行程结束里程
                    showInputMillionDialog();
                }

            }
        });


        customDialog.setCancelable(true);
        customDialog.show();
    }

    /**
     * Replaces the confirm dialog with a mileage field. An empty or blank entry leaves the dialog
     * open and sends nothing. Otherwise the trimmed text is posted to uUserEnd with the order id,
     * and BackCarResult handles the reply.
     */
    private void showInputMillionDialog() {
        if (customDialog != null) {
            customDialog.cancel();
        }
        customDialog = new AppCompatDialog(this);
        customDialog.setCancelable(true);
        customDialog.setContentView(R.layout.dialog_input_million_layout);
        EditText edt_back_million = customDialog.findViewById(R.id.edt_back_million);
        LinearLayout layout = customDialog.findViewById(R.id.dialog_container);
        if (layout != null) {
            layout.setBackgroundResource(R.drawable.bg_white_radius);
        }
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
                if (customDialog != null && edt_back_million != null) {
                    String mileage = edt_back_million.getText().toString().trim();
                    if (TextUtils.isEmpty(mileage)) {
                        return;
                    }
                    customDialog.cancel();
                    // 提交还车数据
                    CommonParams params = new CommonParams();
                    params.userId = BaseApplication.userInfo.getUser().id;
                    params.orderId = travelingData.id;
                    params.mileage = mileage;
                    MyOkHttpUtils.getInstances().request_FormPost(MainLocationActivity.this,
                            "orderApi/uUserEnd", new BackCarResult(), params, mUserCallBack, myProgressDialog);
                }
            }
        });
        customDialog.show();
    }

    /**
     * Shows a toast only when no route has come yet. A missing panel, order detail or order car
     * returns silently and leaves the apply panel showing. Distance is shown as the route's bare
     * number, and the duration is divided by 60 to give minutes.
     */
    private void showBottomTravelingCarLocInfo() {
        if (mRouteLine == null) {
            ToastUtil.showShort(MainLocationActivity.this, "未获取到车辆位置");
            return;
        }
        if (mLlApplyContainer == null || mTravelingCarLocContainer == null) {
            return;
        }
        if (travelingDetailBean == null) {
            return;
        }
        if (travelingDetailBean.getOrderCar() == null) {
            return;
        }
        mLlApplyContainer.setVisibility(View.GONE);

        tvPlate.setText(travelingDetailBean.getOrderCar().getCarInfo().getCarPlate());
        tvDriver.setText(travelingDetailBean.getOrderCar().getCarDriver().getName());
        tvDistance.setText(String.valueOf(mRouteLine.getDistance()));
        int min = (int) ((mRouteLine.getDuration() / 60) + 0.5);
        String leftMin = String.valueOf(min);
        tvLeftTime.setText(String.format("%s分钟", leftMin));
        tvLightNum.setText(String.valueOf(mRouteLine.getLightNum()));

        mTravelingCarLocContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to the apply panel; the state "90" poll branch uses it to drop the car-position
     * panel.
     */
    private void recoveryBottomView() {
        if (mTravelingCarLocContainer != null && mLlApplyContainer != null) {
            mLlApplyContainer.setVisibility(View.VISIBLE);
            mTravelingCarLocContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(int position) {
        AfficheAdministerActivity.startAfficheAdministerActivity(this);
    }

    /**
     * Stored user JSON decides login. Gson returns null for empty input, so
     * BaseApplication.userInfo is null exactly when the login screen is opened. Pending handler
     * messages are removed first, so the poll started here does not run alongside an older 10 s
     * timer.
     */
    private void initLogin() {
        String userinfo = SharePreferenceUtils.getString(MainLocationActivity.this,
                "userinfo", "");
        BaseApplication.userInfo = gson.fromJson(userinfo,
                UserInfoBean.class);
        getHandler().removeCallbacksAndMessages(null);
        if (StringUtils.isStrEmpty(userinfo)) {
            JPushInterface.stopPush(getApplicationContext());
            LoginActivity.startLoginActivity(MainLocationActivity.this);
        } else {
            JPushInterface.resumePush(getApplicationContext());
            // 开始轮询订单状态
            refreshTravelingOrder();
        }
    }

    /**
     * Needs BaseApplication.userInfo to be non-null, which initLogin ensures before it calls this.
     */
    private void refreshTravelingOrder() {
        CommonParams commonParams = new CommonParams();
        commonParams.userId = BaseApplication.userInfo.getUser().id;
        MyOkHttpUtils.getInstances().request_FormPost(MainLocationActivity.this, "orderApi/getGoingOrderList", new TravelingOrderResult(),
                commonParams, mUserCallBack, null);

    }

    /**
     * onStart runs before onResume, so push may be resumed here and then stopped again by
     * initLogin when no user is stored.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
    }

    @Override
    public void onHandlerMessage(Message msg) {
        if (msg.what == REQUEST_TRAVELING_ORDER) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (!TextUtils.isEmpty(travelingOrderId)) {
                if (travelingData.getState().equals("80")) {
                    // 等待上车，每10s刷新一次确保上车成功
                    refreshTravelingOrder();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_main.onPause();
    }


    /**
     * Dropping queued messages stops polling while the screen is hidden; onResume starts it again
     * through initLogin.
     */
    @Override
    protected void onStop() {
        super.onStop();
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_main.onSaveInstanceState(outState);
    }


    /**
     * Each branch acts only on result "200" and otherwise toasts the server message.
     */
    @Override
    public void onMsgResponse(Object o) {
        super.onMsgResponse(o);
        if (o instanceof LocationCarListResult) {
            LocationCarListResult locationCarListResult = (LocationCarListResult) o;
            if (locationCarListResult.result.equals("200")) {
                data = locationCarListResult.data;

            } else {
                ToastUtil.showLong(MainLocationActivity.this, locationCarListResult.message);
            }
        } else if (o instanceof TravelingOrderResult) {
            TravelingOrderResult travelingOrderResult = (TravelingOrderResult) o;
            if (travelingOrderResult.result.equals("200")) {
                List<TravelingOrderResult.DataBean> data = travelingOrderResult.getData();
                // Resets to no-order mode before reading the list, so an empty list hides the
                // banner and re-enables map-drag geocoding.
                travelingOrderId = "";
                mTravelingTip.setVisibility(View.GONE);
                if (data != null && data.size() > 0) {
                    // Only the first order in the list is tracked.
                    travelingData = data.get(0);
                    if (travelingData == null) {
                        return;
                    }
                    travelingOrderId = travelingData.id;
                    // Waiting to board: hides the pickup pin, labels the banner, and starts the
                    // detail → car position → route chain.
                    if (travelingData.getState().equals("80")) {
                        if (rlLocationPoiContainer != null) {
                            rlLocationPoiContainer.setVisibility(View.GONE);
                        }
                        mTravelingTip.setVisibility(View.VISIBLE);
                        TextView textView = mTravelingTip.findViewById(R.id.tv_traveling_status);
                        textView.setText("确认上车");
                        getOrderDetailInfo();
                    } else if (data.get(0).getState().equals("90")) {
                        // 结算，还车状态
                        mTravelingTip.setVisibility(View.VISIBLE);
                        if (rlLocationPoiContainer != null) {
                            rlLocationPoiContainer.setVisibility(View.VISIBLE);
                        }
                        TextView textView = mTravelingTip.findViewById(R.id.tv_traveling_status);
                        textView.setText("结算还车");
                        recoveryBottomView();
                    }
                }
            } else {
                ToastUtil.showLong(MainLocationActivity.this, travelingOrderResult.message);
            }
        } else if (o instanceof BackCarResult) {
            // After the car is returned, overlays are cleared, the order is polled again to reset
            // the screen, and the evaluation page opens for the finished order.
            BackCarResult backCarResult = (BackCarResult) o;
            if (backCarResult.result.equals("200")) {
                ToastUtil.showShort(MainLocationActivity.this, backCarResult.message);
                baiduMap.clear();
                refreshTravelingOrder();
                mTravelingTip.setVisibility(View.GONE);
                if (rlLocationPoiContainer != null) {
                    rlLocationPoiContainer.setVisibility(View.VISIBLE);
                }
                if (travelingData != null) {
                    EvaluateOrderActivity.startEvaluateOrderActivityForResult(this,
                            travelingData.id, travelingData.getOrderNo(), travelingData.getCarType(),
                            travelingData.getCreateDate(),BaseKey.EVALUATE_FROM_PAGE_MAIN, BaseKey.REQUSET_APPROVEL_REFLASH);
                }


            } else {
                ToastUtil.showLong(MainLocationActivity.this, backCarResult.message);
            }
        } else if (o instanceof StartByCarResult) {
            // Boarding confirmed: clears the car route and re-polls so the new state drives the
            // banner.
            StartByCarResult startByCarResult = (StartByCarResult) o;
            if (startByCarResult.result.equals("200")) {
                ToastUtil.showShort(MainLocationActivity.this, startByCarResult.message);
                baiduMap.clear();
                refreshTravelingOrder();
            } else {
                ToastUtil.showLong(MainLocationActivity.this, startByCarResult.message);
            }
        } else if (o instanceof AppNoticesResult) {
            AppNoticesResult noticesResult = (AppNoticesResult) o;
            if (noticesResult.result.equals("200")) {
                // The ticker list is rebuilt from scratch; when data is null the ticker keeps its
                // previous titles.
                notices = new ArrayList<>();
                if (noticesResult.data != null) {
                    noticeBeanList = noticesResult.data.getList();
                    for (AppNoticeBean noticeBean : noticeBeanList) {
                        notices.add(noticeBean.title);
                    }
                    notice_content.setList(notices);
                    notice_content.startScroll();
                }
            } else {
                ToastUtil.showLong(MainLocationActivity.this, noticesResult.message);
            }
        } else if (o instanceof OrderDetailResult) {
            // Each missing level of the detail ends the chain silently. The car's obd value is the
            // device id for the position request.
            OrderDetailResult orderDetailResult = (OrderDetailResult) o;
            if (orderDetailResult.result.equals("200")) {
                travelingDetailBean = orderDetailResult.data;
                if (travelingDetailBean == null) {
                    return;
                }
                if (travelingDetailBean.getOrderCar() == null) {
                    return;
                }
                if (travelingDetailBean.getOrderCar().getCarInfo() == null) {
                    return;
                }
                getCarLocation(travelingDetailBean.getOrderCar().getCarInfo().getObd());
            } else {
                ToastUtil.showLong(MainLocationActivity.this, orderDetailResult.message);
            }
        } else if (o instanceof CarLocationInfoResult) {
            // A position reply without data ends the chain without drawing a route.
            CarLocationInfoResult carLocationInfoResult = (CarLocationInfoResult) o;
            if (carLocationInfoResult.result.equals("200")) {
                if (carLocationInfoResult.data == null) {
                    return;
                }
                searchRoute(carLocationInfoResult.data);
            } else {
                ToastUtil.showLong(MainLocationActivity.this, carLocationInfoResult.message);
            }
        }
    }

    /**
     * Uses the travelingOrderId the poll has just set.
     */
    private void getOrderDetailInfo() {
        CommonParams commonParams = new CommonParams();
        commonParams.userId = BaseApplication.userInfo.getUser().id;
        commonParams.orderId = travelingOrderId;
        MyOkHttpUtils.getInstances().requestUrl_FormPost(this,
                BaseConfig.RequestUrl + BaseConfig.GETORDERDETAILS,
                new OrderDetailResult(), commonParams, mUserCallBack, myProgressDialog);
    }

    /**
     * 获取车辆设备当前位置
     */
    private void getCarLocation(String macids) {
        // An empty device id ends the chain, so no route and no re-poll timer follow.
        if (TextUtils.isEmpty(macids)) {
            return;
        }
        CommonParams commonParams = new CommonParams();
        commonParams.macids = macids;
        MyOkHttpUtils.getInstances().requestUrl_FormPost(this,
                BaseConfig.RequestUrl + "Obdapi/getCarInfoRtsl", new CarLocationInfoResult(),
                commonParams, mUserCallBack, myProgressDialog);
    }

    /**
     * Clears all overlays, including the previous car icon, route and info window, before
     * redrawing. The route runs from the car's reported position to the order's Blat/Blng point; a
     * non-numeric coordinate string makes parseDouble throw NumberFormatException.
     */
    private void searchRoute(CarLocationInfoBean cb) {
        baiduMap.clear();
        if (TextUtils.isEmpty(cb.getLat()) || TextUtils.isEmpty(cb.getLng())) {
            return;
        }
        if (travelingData == null) {
            return;
        }
        LatLng latLng = new LatLng(Double.parseDouble(cb.getLat()), Double.parseDouble(cb.getLng()));
        mapController.showCarLocationIcon(latLng, cb.getDirection());
        PlanNode stNode = PlanNode.withLocation(new LatLng(Double.parseDouble(cb.getLat()),
                Double.parseDouble(cb.getLng())));
        PlanNode enNode = PlanNode.withLocation(new LatLng(Double.parseDouble(travelingData.getBlat()),
                Double.parseDouble(travelingData.getBlng())));
        mapController.searchDriveRoute(stNode, enNode);
    }

    /**
     * Inflates a fresh window layout each time and draws it 150 px above the given point. It reads
     * mRouteLine, which both callers have already checked is non-null. A zero duration leaves the
     * minutes text at its layout default.
     */
    private void showCarInfoWindow(LatLng latLng) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.marker_car_location_info_layout, null);
        view.findViewById(R.id.marker_info_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mInfoTVLeftTime = view.findViewById(R.id.tv_left_time_info);
        mInfoTVLeftTimeTitle = view.findViewById(R.id.tv_left_info);
        mInfoWindow = new InfoWindow(view, latLng, -150);
        if (mInfoTVLeftTime != null) {
            if (mRouteLine.getDuration() > 0) {
                int duration = (int) ((mRouteLine.getDuration() / 60) + 0.5);
                String leftMin = String.valueOf(duration);
                mInfoTVLeftTime.setText(String.format("%s分钟", leftMin));
            }
        }

        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Both the platform RESULT_OK and BaseKey.RESULT_OK count as success.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseKey.SELECT_ON_CAR_BDPLACE) {
            // 应该在这里获取地址
            if (resultCode == RESULT_OK || resultCode == BaseKey.RESULT_OK) {
                if (data != null) {
                    onCarPoiItem = data.getParcelableExtra("on_car_bd_address");
                    if (onCarPoiItem != null) {
                        mOnCarPlace.setText(onCarPoiItem.name);

                        // Arms the one-time skip before moving the camera, so the
                        // onMapStatusChangeFinish that follows the move does not overwrite the
                        // picked place with a reverse-geocoded one.
                        isUserChange = false;

                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(onCarPoiItem.getLocation());
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                }
            }
        } else if (requestCode == BaseKey.SELECT_OFF_CAR_BDPLACE) {
            // 下车地点
            if (resultCode == RESULT_OK || resultCode == BaseKey.RESULT_OK) {
                if (data != null) {
                    // The drop-off picker returns its place under the same extra key as the
                    // pickup; a place without a name is ignored.
                    PoiInfo info = data.getParcelableExtra("on_car_bd_address");
                    if (info != null && !TextUtils.isEmpty(info.name)) {
                        DriveRoutePlanActivity.startRouteActivity(this, onCarPoiItem, info);
                    }
                }
            }
        }
    }

    @Override
    public void onBackClick() {
        // Back first closes an open dialog and only leaves the screen when none is showing.
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.cancel();
        } else {
            super.onBackClick();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the map view, then releases the controller that holds the location and search
        // listeners.
        super.onDestroy();
        mv_main.onDestroy();
        mapController.release();
    }
}
