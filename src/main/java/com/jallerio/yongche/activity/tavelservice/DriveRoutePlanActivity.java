/*
 * Builds the ride request screen: it plots a driving route between two places on a Baidu map, lets
 * the user pick a vehicle type, a passenger count and a departure and return time, and submits an
 * order. Setup runs through initView, initAdapter, initData and initListener, and the driving
 * search starts only once the map reports it has loaded. The vehicle type list comes back as a
 * JSON string and fills both the icon ViewPager and the title strip in the same order, so a page
 * index is also a list index. Swiping to a type resets the passenger choices, and choosing a
 * departure time clears and then asks for the return time. Submit sends every choice as one form
 * post, and the reply either opens the apply list or shows the server message.
 */
package com.jallerio.yongche.activity.tavelservice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.bumptech.glide.Glide;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jallerio.yongche.R;
import com.jallerio.yongche.activity.MySelectActivity;
import com.jallerio.yongche.activity.main.MainTabAppActivity;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.base.BaseConfig;
import com.jallerio.yongche.base.BaseKey;
import com.jallerio.yongche.base.BaseResult;
import com.jallerio.yongche.bean.CarTypeBeanNew;
import com.jallerio.yongche.bean.params.ApplyUseCarParams;
import com.jallerio.yongche.bean.params.CommonParams;
import com.jallerio.yongche.bean.select.SelectBean;
import com.jallerio.yongche.bean.select.SelectFirstBean;
import com.jallerio.yongche.http.MyOkHttpUtils;
import com.jallerio.yongche.utils.TimeUtil;
import com.jallerio.yongche.utils.ToastUtil;
import com.jallerio.yongche.view.BDDrivingRouteOverlay;
import com.jallerio.yongche.view.ByCarDatePicker;
import com.jallerio.yongche.view.MyDrivingRouteOverLay;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class DriveRoutePlanActivity extends BaseActivity implements BaiduMap.OnMapLoadedCallback, CompoundButton.OnCheckedChangeListener {
    MapView mv_main;
    BaiduMap baiduMap;
    /**
     * Start and end places, filled in onMapLoaded from the "from" and "to" extras written by
     * startRouteActivity; both the route search and the order body read their locations.
     */
    PoiInfo from = null;
    PoiInfo to = null;
    private EditText edt_use_car_reason;
    private RoutePlanSearch mSearch;
    private Button callCar;
    private CheckBox isCbPinche;
    /**
     * Passenger count choices as the strings "1" to N, where N is the first element of a seat
     * count resource array; the picker result index points into this list.
     */
    private List<String> useCarNbList;
    private LinearLayout ll_content_container;
    private TextView mTvUseCarNb;
    private TextView mTvUseCarDate;
    private TextView mTvReturnDate;
    /**
     * Chosen passenger count; empty means nothing is chosen yet and blocks submit.
     */
    private String useCarNb;
    /**
     * Departure and return times as strings from the date picker at minute precision; seconds are
     * added only when the order is built.
     */
    private String goTime;
    private String backTime;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private ViewPager mViewPager;
    private AdvertisingAdapter mPagerAdapter;
    private List<View> carIconList;
    private List<CarTypeBeanNew> carTypeList;
    private LocationClient mLocClient;
    /**
     * Value of the selected vehicle type, sent as the order's carType; it stays "0" until a page
     * change sets it.
     */
    private String carType = "0";
    private boolean isFirstLoc = true;

    /**
     * Puts both places into the intent as Parcelable extras; onMapLoaded reads them back under the
     * same keys.
     */
    public static void startRouteActivity(Activity activity, PoiInfo from, PoiInfo to) {
        Intent intent = new Intent(activity, DriveRoutePlanActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("to", to);
        activity.startActivity(intent);
    }

    /**
     * Map gestures are turned off, so the camera moves only through the route fit and the
     * recentring code below.
     */
    private void initMap() {
        mv_main.showScaleControl(false);
        mv_main.showZoomControls(false);
        baiduMap = mv_main.getMap();
        baiduMap.getUiSettings().setAllGesturesEnabled(false);
        // Registers this activity so onMapLoaded, which starts the route search, waits until the
        // map is ready.
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        initLocation();
        mSearch = RoutePlanSearch.newInstance();
        // The listener field is set by its initializer when the activity object is built, so it is
        // already non-null here.
        mSearch.setOnGetRoutePlanResultListener(listener);
    }

    @Override
    protected void setContent() {
        setContentView(R.layout.activity_drive_route_plan_layout);
    }

    @Override
    protected void initView() {
        initTitle("用车申请");
        mv_main = (MapView) findViewById(R.id.mv_main);
        ll_content_container = (LinearLayout) findViewById(R.id.ll_content_container);
        mViewPager = (ViewPager) findViewById(R.id.vp_car_label);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        edt_use_car_reason = (EditText) findViewById(R.id.edt_use_car_reason);
        isCbPinche = (CheckBox) findViewById(R.id.cb_is_pinche);
        isCbPinche.setVisibility(View.GONE);
        mTvUseCarNb = (TextView) findViewById(R.id.tv_use_car_nb);
        mTvUseCarDate = (TextView) findViewById(R.id.tv_use_car_date);
        mTvReturnDate = (TextView) findViewById(R.id.tv_return_car_date);
        callCar = (Button) findViewById(R.id.btn_sure);
        // Runs before initMap, which needs the views found above.
        getScreenWithHeight();
        initMap();
    }

    @SuppressLint("NewApi")
    @Override
    protected void initAdapter() {
        magicIndicator.setBackgroundColor(getColor(R.color.white));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        int screenWidth = UIUtil.getScreenWidth(this);
        // Padding of half the screen on each side lets the first and last titles scroll to the
        // middle of the strip.
        commonNavigator.setRightPadding(screenWidth / 2);
        commonNavigator.setLeftPadding(screenWidth / 2);
        mPagerAdapter = new AdvertisingAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Fires only on a page change, so the first type keeps the default carType and the
            // small car seat list until the user swipes or taps.
            @Override
            public void onPageSelected(int position) {
                carType = carTypeList.get(position).getValue();
                resetSiteNb(carTypeList.get(position).getLabel());
            }
        });
    }

    @Override
    protected void initData() {
        useCarNbList = new ArrayList<>();
        // Default seat list built from the first element of the small car array; for a value of 4
        // the list becomes "1" to "4".
        int[] car_site_nb_small_car = getResources().getIntArray(R.array.car_site_nb_small_car);
        for (int i = 1; i <= car_site_nb_small_car[0]; i++) {
            useCarNbList.add(String.valueOf(i));
        }
        CommonParams commonParams = new CommonParams();
        // The car type list request passes null as its result object; the list arrives through the
        // String overload of onMsgResponse.
        MyOkHttpUtils.getInstances().requestUrl_FormPost(this,
                BaseConfig.RequestUrl + BaseConfig.GETCARINFOTYPELIST,
                null,
                commonParams,
                mUserCallBack,
                myProgressDialog);
    }

    /**
     * 定位初始化
     */
    public void initLocation() {
        //开启定位
        baiduMap.setMyLocationEnabled(true);
        //LocationClient初始化
        mLocClient = new LocationClient(this);
        // Location is taken once (setOnceLocation) in bd09ll coordinates; mLocClient is stopped in
        // onDestroy.
        LocationClientOption mOption = new LocationClientOption();
        mOption.setOpenGps(true);//打开GPS
        mOption.setCoorType("bd09ll");//设置坐标类型
        mOption.setIsNeedAddress(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setNeedDeviceDirect(true);
        mOption.setIsNeedLocationPoiList(true);
        mOption.setOnceLocation(true);
        mLocClient.setLocOption(mOption);
        mLocClient.start();
    }

    @Override
    protected void initListener() {
        mTvUseCarNb.setOnClickListener(this);
        mTvUseCarDate.setOnClickListener(this);
        mTvReturnDate.setOnClickListener(this);
        callCar.setOnClickListener(this);
        isCbPinche.setOnCheckedChangeListener(this);
    }

    @SuppressLint("NewApi")
    private void initMagicIndicator() {
        //设置navigator
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return carTypeList == null ? 0 : carTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(carTypeList.get(index).getDescription());
                clipPagerTitleView.setTextColor(getColor(R.color.half_black));
                clipPagerTitleView.setClipColor(getColor(R.color.text_blue));
                clipPagerTitleView.setClipToOutline(true);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager; the page listener then updates carType
                        // and the seat list.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline wraps the title text and is shifted by 10 dp.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setXOffset(UIUtil.dip2px(context, 10));
                indicator.setColors(getColor(R.color.text_blue));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the title strip in step with pager scrolling in both directions.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_sure:
                // Checks run in this order and stop at the first missing value: passenger count,
                // then departure, then return time.
                if (TextUtils.isEmpty(useCarNb)) {
                    ToastUtil.showShort(this, "请选择用车人数");
                } else if (TextUtils.isEmpty(goTime)) {
                    ToastUtil.showShort(this, "请选择用车时间");
                } else if (TextUtils.isEmpty(backTime)) {
                    ToastUtil.showShort(this, "请选择返程时间");
                } else {
                    ApplyUseCarParams params = new ApplyUseCarParams();
                    // Picker times end at minutes, so ":00" adds the seconds field to both.
                    params.backTime = backTime + ":00";
                    params.goTime = goTime + ":00";
                    params.blat = String.valueOf(from.getLocation().latitude);
                    params.blng = String.valueOf(from.getLocation().longitude);
                    params.byAddress = from.getName();
                    params.carType = carType;
                    params.destination = to.getName();
                    params.dlat = String.valueOf(to.getLocation().latitude);
                    params.dlng = String.valueOf(to.getLocation().longitude);
                    params.num = String.valueOf(useCarNb);
                    params.reason = edt_use_car_reason.getText().toString();
                    params.userId = BaseApplication.userInfo.getUser().id;
                    // The checkbox is hidden in initView, so whatever state it holds decides
                    // whether "1" or "0" is sent.
                    params.isCar = isCbPinche.isChecked() ? "1" : "0";
                    // This post passes a BaseResult instance, and onMsgResponse(Object) handles a
                    // BaseResult by checking for code "200".
                    MyOkHttpUtils.getInstances().request_FormPost(
                            this,
                            "orderApi/addOrder",
                            new BaseResult(),
                            params,
                            mUserCallBack,
                            myProgressDialog
                    );
                }
                break;
            // Both time fields open the departure picker, because a new return time is always
            // chosen right after a departure time.
            case R.id.tv_return_car_date:
            case R.id.tv_use_car_date:
                selectUseTime();
                break;
            case R.id.tv_use_car_nb:
                // Builds one picker entry per passenger count; the picked position comes back in
                // onActivityResult under "firstSelect".
                SelectBean selectBean = new SelectBean();
                List<SelectFirstBean> firstBeans = new ArrayList<>();
                for (String nb : useCarNbList) {
                    SelectFirstBean selectFirstBean1 = new SelectFirstBean();
                    selectFirstBean1.setName(nb);
                    firstBeans.add(selectFirstBean1);
                }
                selectBean.setFistData(firstBeans);
                selectBean.setTitle("请选择用车人数");
                MySelectActivity.startMySelectActivity(this, selectBean, BaseKey.SELECT_USE_CAR_NB);
                break;
            default:
                break;
        }
    }

    /**
     * 任选车型后重置座位选项
     *
     * @param carTitle
     */
    private void resetSiteNb(String carTitle) {
        // Clears the earlier count so a number chosen for another vehicle type cannot be
        // submitted.
        useCarNb = "";
        mTvUseCarNb.setText("用车人数");
        int[] car_site_default = null;
        // The label picks a seat count array and any unknown label falls back to the default
        // array; only element 0 is used as the largest count.
        switch (carTitle) {
            case "电动汽车":
                car_site_default = getResources().getIntArray(R.array.car_site_nb_electricity_car);
                break;
            case "商务车":
                car_site_default = getResources().getIntArray(R.array.car_site_nb_mpv);
                break;
            case "越野车":
                car_site_default = getResources().getIntArray(R.array.car_site_nb_suv);
                break;
            case "大巴车":
                car_site_default = getResources().getIntArray(R.array.car_site_big_bus);
                break;
            case "中巴车":
                car_site_default = getResources().getIntArray(R.array.car_site_nb_mid_bus);
                break;
            case "面包车":
                car_site_default = getResources().getIntArray(R.array.car_site_small_bus);
                break;
            case "皮卡车":
                car_site_default = getResources().getIntArray(R.array.car_site_nb_truck);
                break;
            case "小轿车":
                car_site_default = getResources().getIntArray(R.array.car_site_nb_small_car);
                break;
            case "6米8货车":
                car_site_default = getResources().getIntArray(R.array.car_site_8_freight_car);
                break;
            case "双排货车":
                car_site_default = getResources().getIntArray(R.array.car_site_double_freight_car);
                break;
            default:
                car_site_default = getResources().getIntArray(R.array.car_site_nb_default);
                break;
        }
        useCarNbList.clear();
        // Rebuilds the list as "1" to N; for N = 7 the picker shows 7 choices.
        for (int i = 0; i < car_site_default[0]; i++) {
            this.useCarNbList.add(String.valueOf(i + 1));
        }
    }

    /**
     * 选择用车时间
     */
    private void selectUseTime() {
        ByCarDatePicker datePicker = new ByCarDatePicker(this,
                new ByCarDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        mTvUseCarDate.setVisibility(View.VISIBLE);
                        // Drops the first five characters (the year and its dash) and turns dashes
                        // into slashes, so yyyy-MM-dd HH:mm shows as MM/dd HH:mm.
                        String substring = time.substring(5).replace("-", "/");
                        mTvUseCarDate.setText(substring);
                        goTime = time;
                        // Clearing backTime means a cancelled return picker leaves submit blocked
                        // until a return time is chosen.
                        backTime = "";//重置backTime;
                        selectBackTime();
                    }

                    @Override
                    public void cancleHandle() {
                    }
                },
                TimeUtil.getSysNowDateStr(),
                TimeUtil.getCurrentYear() + "-12-31 23:59"
        );
        datePicker.showSpecificTime(true);
        datePicker.setIsLoop(false);
        datePicker.setTitle("选择用车时间");
        datePicker.show(TimeUtil.stampToDate(System.currentTimeMillis() + ""));
    }

    /**
     * 筛选返程时间
     */
    private void selectBackTime() {
        // The lowest allowed return time is the departure plus 60 * 1000 ms, so the return is at
        // least one minute later; the picker also opens on that value.
        String currentSelectTime = TimeUtil.byCarTimeToString(TimeUtil.byCarTimestringToLong(goTime) + 60 * 1000);
        ByCarDatePicker datePicker = new ByCarDatePicker(this,
                new ByCarDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        String substring = time.substring(5).replace("-", "/");
                        // Same trimming as the departure text, shown with a leading " - " so both
                        // times read as a range.
                        mTvReturnDate.setText(String.format(" - %s", substring));
                        backTime = time;
                    }

                    @Override
                    public void cancleHandle() {
                    }
                },
                currentSelectTime,
                "2100-12-31 00:00");
        datePicker.showSpecificTime(true);
        datePicker.setIsLoop(false);
        datePicker.setTitle("选择返程时间");
        datePicker.show(currentSelectTime);
    }

    /**
     * 路径规划方案的监听
     */
    OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            //获取步行线路规划结果
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
            //获取公交换乘路径规划结果
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            //获取跨城综合公共交通线路规划结果
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            //获取驾车线路规划结果
            if (result != null && result.getRouteLines() != null && result.getRouteLines().size() > 0) {
                // Only the first route line is drawn.
                DrivingRouteLine drivingRouteLine = result.getRouteLines().get(0);
                BDDrivingRouteOverlay drivingRouteOverlay = new MyDrivingRouteOverLay(
                        baiduMap, true);
                // The overlay becomes the marker click listener, so marker taps on the map go to
                // it.
                baiduMap.setOnMarkerClickListener(drivingRouteOverlay);
                drivingRouteOverlay.setData(result.getRouteLines().get(0));
                drivingRouteOverlay.addToMap();
                {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    // The camera is fitted to the two end points, not to the whole route shape.
                    builder.include(from.location).include(to.location);
                    MapStatus mapStatus = baiduMap.getMapStatus();
                    if (mapStatus != null) {
                        // Fit width is the map window width less 200 px; for a window from 0 to
                        // 1080 that gives 880.
                        int width = mapStatus.winRound.right - baiduMap.getMapStatus().winRound.left;
                        width -= 200;
                        int height = ll_content_container.getMeasuredHeight();
                        // Fit height is the window bottom less the container's measured height and
                        // 200 px; with a bottom of 1920 and a container of 700 that gives 1020.
                        height = mapStatus.winRound.bottom - height;
                        height -= 200;
                        baiduMap
                                .setMapStatus(MapStatusUpdateFactory.newLatLngBounds(
                                        builder.build(), width,
                                        height));
                    }
                }
            } else {
                // Runs for a null result or one with no route lines.
                ToastUtil.showShort(getApplicationContext(), "获取路线失败");
            }
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }


        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
            //获取骑行线路规划结果
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        mv_main.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_main.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_main.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location, overlays, map view and search are released in this order after the base class
        // teardown.
        mLocClient.stop();
        baiduMap.clear();
        mv_main.onDestroy();
        mSearch.destroy();
    }

    @Override
    public void onMsgResponse(Object object) {
        super.onMsgResponse(object);
        if (object instanceof BaseResult) {
            BaseResult baseResult = (BaseResult) object;
            // "200" closes this screen and opens the apply list with the "my_order" argument; any
            // other code shows the server message.
            if ("200".equals(baseResult.result)) {
                finish();
                MyApplyListActivity.startMyApplyListActivity(this,"my_order");
            } else {
                ToastUtil.showShort(this, baseResult.message);
            }
        }
    }

    @Override
    public void onMsgResponse(final String result) {
        // Posted through getHandler(), so the views below are built on the handler's thread.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(result)) {
                    try {
                        // On a parse error carTypeList keeps its earlier value, null on first
                        // load; the icon pager then returns early and the title strip gets a count
                        // of 0.
                        carTypeList = gson.fromJson(result, new TypeToken<List<CarTypeBeanNew>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    // The parsed list is also stored on kApp before the views are built.
                    kApp.setCarTypeList(carTypeList);
                    initIconViewPager();
                    initMagicIndicator();
                }
            }
        });
    }

    /**
     * 初始化车型图标
     */
    private void initIconViewPager() {
        if (carIconList == null) {
            carIconList = new ArrayList<>();
        }
        if (carTypeList == null) {
            return;
        }
        for (CarTypeBeanNew car : carTypeList) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout
                    .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView item = new ImageView(this);
            item.setLayoutParams(layoutParams);
            // Glide.with throws on a destroyed activity, so the image load is skipped then, but
            // the empty view is still added to keep the order in step.
            if(!isDestroyed() && !isFinishing()){
                // The image address is RequestUrl3 joined with the type's photo path.
                Glide.with(this).load(BaseConfig.RequestUrl3+car.getPhoto()).into(item);
            }
            carIconList.add(item);
        }
        // The adapter copies these views into its own list and refreshes the pager.
        mPagerAdapter.setData(carIconList);
    }

    @Override
    public void onLeftTopClick() {
        // Opens the main tab screen without finishing this one.
        Intent intent = new Intent(this, MainTabAppActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseKey.SELECT_USE_CAR_NB && resultCode == RESULT_OK) {
            // firstSelect defaults to 0, and the size check drops an index that is past the end of
            // the current list.
            if (data == null) return;
            int firstSelect = data.getIntExtra("firstSelect", 0);
            if (useCarNbList.size() > firstSelect) {
                useCarNb = useCarNbList.get(firstSelect);
                mTvUseCarNb.setText(String.format("%s人", useCarNb));
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // from and to come from baseBundle when it is present; both are read right away to build
        // the plan nodes.
        if (baseBundle != null) {
            from = baseBundle.getParcelable("from");
            to = baseBundle.getParcelable("to");
        }
        PlanNode stNode = PlanNode.withLocation(from.getLocation());
        PlanNode enNode = PlanNode.withLocation(to.getLocation());
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        // The driving plan uses the traffic-aware policy; its result arrives in
        // listener.onGetDrivingRouteResult.
        drivingRoutePlanOption.trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC).from(stNode).to(enNode);
        mSearch.drivingSearch(drivingRoutePlanOption);

        int measuredHeight = ll_content_container.getMeasuredHeight();
        int mapHeight = mv_main.getMeasuredHeight();
        // Moves the map centre to the middle of the map height left above the container; with a
        // map height of 1600 and a container of 600 the point's y is 500, and x is half of the
        // inherited width.
        Point mapCenter = new Point(width / 2, (mapHeight - measuredHeight) / 2);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.targetScreen(mapCenter);
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only changes the label text; the checked state itself is read when the order is built.
        if (buttonView == isCbPinche) {
            if (isChecked) {
                isCbPinche.setText("拼 车");
            } else {
                isCbPinche.setText("是否拼车");
            }
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * 车型图标ViewPager的适配器
     */
    static public class AdvertisingAdapter extends PagerAdapter {
        private List<View> mList = new ArrayList<>();

        AdvertisingAdapter() {
        }

        /**
         * A null list is ignored and leaves the current pages in place.
         */
        public void setData(List<View> views) {
            if (views != null) {
                mList.clear();
                mList.addAll(views);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is the stored view itself, added at index 0 of the container and returned
            // as its own key.
            container.addView(mList.get(position), 0);
            return mList.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity match works because instantiateItem returns the same view it added.
            return obj == view;
        }
    }
}
