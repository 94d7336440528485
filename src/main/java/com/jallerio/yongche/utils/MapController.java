/*
 * Wraps the Baidu map, location, route-planning and geocoding SDK objects behind one controller
 * that forwards their asynchronous results to optional listener interfaces set by the caller. The
 * constructor creates the route search and the geocoder and registers this object as their
 * callback. initMap must run before the map-dependent calls, since location updates, route
 * overlays and car markers all draw on the BaiduMap it stores. Searches started by reverseGeoCode,
 * searchWalkRoute and searchDriveRoute come back through the onGet callbacks, each of which hands
 * its result to the matching listener if one is set. A location fix requested by initLocation
 * flows through the inner MyLocationListener, which forwards it and recenters the map; release
 * tears the SDK objects down and clears the geocode, route and map-status listeners.
 */
package com.jallerio.yongche.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapCustomStyleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseApplication;
import com.jallerio.yongche.interfaces.IOnGeoRevertListener;
import com.jallerio.yongche.interfaces.IOnMapStatusListener;
import com.jallerio.yongche.interfaces.IOnMyLocationListener;
import com.jallerio.yongche.interfaces.IOnSearchRouteListener;
import com.jallerio.yongche.view.BDDrivingRouteOverlay;
import com.jallerio.yongche.view.CarLocInfoRouteOverLay;

/**
 * Implementing three SDK callback interfaces lets one instance act as the listener for its own
 * searches and for map status changes; callbacks it has no use for are left empty.
 */
public class MapController
        implements OnGetRoutePlanResultListener, OnGetGeoCoderResultListener, BaiduMap.OnMapStatusChangeListener {

    private Context context;
    private IOnGeoRevertListener  onGeoRevertListener;//定位后地址反查监听
    private IOnSearchRouteListener onSearchRouteListener;
    private IOnMapStatusListener   onMapStatusListener;


    private RoutePlanSearch       mRoutePlanSearch;//路线规划搜索
    private GeoCoder              geocoder;//地理编码搜索
    private BaiduMap              baiduMap;//百度地图实例
    private LocationClient        mLocClient;//定位
    /**
     * Created in the constructor so initLocation can register the same instance with the location
     * client.
     */
    private MyLocationListener    myLocationListener;//定位返回
    /**
     * Caller's location callback; MyLocationListener notifies it before its null checks, so it may
     * receive a null location.
     */
    private IOnMyLocationListener mLocationListener;

    /**
     * The context is kept for LocationClient in initLocation; the search objects created here are
     * destroyed in release.
     */
    public MapController(Context context) {
        this.context           = context;
        mRoutePlanSearch       = RoutePlanSearch.newInstance();
        mRoutePlanSearch.setOnGetRoutePlanResultListener(this);
        geocoder = GeoCoder.newInstance();
        geocoder.setOnGetGeoCodeResultListener(this);
        myLocationListener = new MyLocationListener();
    }

    /**
     * 反地理编码搜索
     *
     * @param center
     */
    public void reverseGeoCode(LatLng center) {
        // If the field is null, a new geocoder is made and this object is registered on it before
        // searching; the address arrives later in onGetReverseGeoCodeResult.
        if (geocoder == null) {
            geocoder = GeoCoder.newInstance();
            geocoder.setOnGetGeoCodeResultListener(this);
        }
        ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(center);
        geocoder.reverseGeoCode(option);
    }

    /**
     * 初始化地图
     *
     * @param mapView
     */
    public BaiduMap initMap(MapView mapView, BaiduMap.OnMapLoadedCallback mapLoadedCallback) {
        // Resolves a local path for the bundled style file through MapCommonUtil, using the
        // application instance rather than the stored context.
        String filePath = MapCommonUtil.getCustomStyleFilePath(BaseApplication.getInstance(),
                "8e77901507dedef802869499006206b7.sty");
        MapCustomStyleOptions customStyleOptions = new MapCustomStyleOptions();
        customStyleOptions.localCustomStylePath(filePath);
        customStyleOptions.customStyleId("YOUR_CUSTOM_STYLE_ID");
        mapView.setMapCustomStyle(customStyleOptions, null);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        // Until this assignment runs, baiduMap is null and MyLocationListener skips its map
        // update.
        baiduMap = mapView.getMap();
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.setTrafficEnabled(false);
        baiduMap.setOnMapLoadedCallback(mapLoadedCallback);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Routes pan and zoom events through this controller, which forwards the start and finish
        // events to onMapStatusListener.
        baiduMap.setOnMapStatusChangeListener(this);
        // Turns on the my-location layer, so the data set in MyLocationListener is drawn.
        baiduMap.setMyLocationEnabled(true);
        return baiduMap;
    }

    /**
     * 初始化定位sdk
     */
    public void initLocation() {
        // location client
        mLocClient = new LocationClient(context);
        // Registered before start() so the fix requested there is delivered to MyLocationListener.
        mLocClient.registerLocationListener(myLocationListener);
        // setting
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // bd09ll is Baidu's latitude and longitude system, the same one the map's LatLng values
        // use.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(true);
        option.setIsNeedLocationPoiList(true);
        // Requests one fix rather than periodic updates, so each start() leads to one
        // onReceiveLocation.
        option.setOnceLocation(true);
        mLocClient.setLocOption(option);
        mLocClient.start(); // start the client
    }

    /****************************************
     * Location Listener
     ************************************/
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The caller is notified first, even when the location is null or the map has not been
            // initialised.
            if (mLocationListener != null) {
                mLocationListener.onReceiveMyLocation(location);
            }
            if (location == null || baiduMap == null) {
                return;
            }
            // Accuracy circle radius comes from the fix; direction is set to 0 regardless of the
            // device heading.
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    .direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);

            LatLng             ll      = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder  builder = new MapStatus.Builder();
            MapStatusUpdate    msuNew;
            // Centers on the fix at zoom 18, a close street-level view, animated from the current
            // map state.
            builder.target(ll).zoom(18.0f);
            msuNew = MapStatusUpdateFactory.newMapStatus(builder.build());
            baiduMap.animateMapStatus(msuNew);
        }


    }

    /**
     * 步行路线搜索回调
     *
     * @param walkingRouteResult
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // Results, including failed searches, go to the listener unchanged; with no listener set
        // they are dropped.
        if (onSearchRouteListener != null) {
            onSearchRouteListener.onGetWalkingRouteResult(walkingRouteResult);
        }
    }

    /**
     * 驾车路线搜索回调
     *
     * @param drivingRouteResult
     */
    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // Every result reaches the listener, which checks its error and route lines, as the
        // walking results do.
        if (onSearchRouteListener != null) {
            onSearchRouteListener.onGetDrivingRouteResult(drivingRouteResult);
        }
    }

    /**
     * 骑行路线搜索回调
     *
     * @param bikingRouteResult
     */
    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    /**
     * 公交路线搜索回调
     *
     * @param transitRouteResult
     */
    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    /**
     * 跨城公交路线搜索回调
     *
     * @param massTransitRouteResult
     */
    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    /**
     * 室内路线搜索回调
     *
     * @param indoorRouteResult
     */
    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    /**
     * 地址正向编码回调
     *
     * @param geoCodeResult
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    /**
     * 地址反向编码回调
     *
     * @param reverseGeoCodeResult
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The result is passed through unchecked, so the listener must handle error results
        // itself.
        if (onGeoRevertListener != null) {
            onGeoRevertListener.onGetReverseGeoCodeResult(reverseGeoCodeResult);
        }
    }

    /**
     * Clears all overlays, destroys both search objects and stops location updates. Afterwards the
     * geocode, route and map-status listeners are null, so any later SDK callbacks are ignored;
     * mLocationListener stays set.
     */
    public void release() {
        if (baiduMap != null) {
            baiduMap.clear();
        }
        if (geocoder != null) {
            geocoder.destroy();
        }
        if (mRoutePlanSearch != null) {
            mRoutePlanSearch.destroy();
        }
        if (mLocClient != null) {
            mLocClient.stop();
        }
        onGeoRevertListener  = null;
        onSearchRouteListener = null;
        onMapStatusListener = null;

        context = null;
    }

    /**
     * 开始改变 地图中心点
     *
     * @param mapStatus
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Forwards the start of a pan or zoom, for example so the caller can react while the map
        // moves.
        if (onMapStatusListener != null) {
            onMapStatusListener.onMapStatusChangeStart(mapStatus);
        }
    }

    /**
     * 随着中心点变化的回调接口，不回返回详细地理位置
     *
     * @param mapStatus
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * 地图中心点
     *
     * @param mapStatus
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Forwards the settled map status; the caller can read the new center from it, for example
        // to pass to reverseGeoCode.
        if (onMapStatusListener != null) {
            onMapStatusListener.onMapStatusChangeFinish(mapStatus);
        }
    }

    /**
     * This overload with a reason code does nothing; only the single-argument start event is
     * forwarded.
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

    }

    /**
     * Each setter replaces the one stored listener of its kind; passing null stops forwarding that
     * result type.
     */
    public void setOnGeoRevertListener(IOnGeoRevertListener onGeoRevertListener) {
        this.onGeoRevertListener = onGeoRevertListener;
    }

    public void setOnSearchRouteListener(IOnSearchRouteListener onSearchRouteListener) {
        this.onSearchRouteListener = onSearchRouteListener;
    }

    public void setOnMapStatusListener(IOnMapStatusListener onMapStatusListener) {
        this.onMapStatusListener = onMapStatusListener;
    }

    public void setmLocationListener(IOnMyLocationListener mLocationListener) {
        this.mLocationListener = mLocationListener;
    }

    /**
     * 步行路线搜索
     *
     * @param startLatlngt
     * @param endLatlngt
     */
    public void searchWalkRoute(LatLng startLatlngt, LatLng endLatlngt) {
        // If the field is null, a new search object is made with this controller registered before
        // walkingSearch runs.
        if (mRoutePlanSearch == null) {
            mRoutePlanSearch = RoutePlanSearch.newInstance();
            mRoutePlanSearch.setOnGetRoutePlanResultListener(this);
        }
        // Both LatLng points are wrapped as plan nodes, so the caller passes coordinates, unlike
        // searchDriveRoute, which takes ready-made nodes.
        PlanNode start = PlanNode.withLocation(startLatlngt);
        PlanNode end   = PlanNode.withLocation(endLatlngt);

        WalkingRoutePlanOption option = new WalkingRoutePlanOption().from(start).to(end);
        mRoutePlanSearch.walkingSearch(option);
    }

    /**
     * 驾车路线搜索
     *
     * @param start
     * @param end
     */
    public void searchDriveRoute(PlanNode start, PlanNode end) {
        // Asks for a driving route together with traffic conditions along its path; the answer
        // arrives in onGetDrivingRouteResult.
        DrivingRoutePlanOption option = new DrivingRoutePlanOption().trafficPolicy(
                DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC).from(start).to(end);
        mRoutePlanSearch.drivingSearch(option);
    }

    /**
     * 添加规划路线
     *
     * @param result
     */
    public void addDriveOverLay(DrivingRouteResult result) {
        // Uses the map stored by initMap, so that method must run first.
        BDDrivingRouteOverlay overlay = new CarLocInfoRouteOverLay(baiduMap, true);
        // Marker clicks on the map now go to this overlay, replacing any earlier marker click
        // listener.
        baiduMap.setOnMarkerClickListener(overlay);
        // Only the first route line is drawn, so the result must hold at least one line; get(0) on
        // an empty list throws.
        overlay.setData(result.getRouteLines().get(0));
        overlay.addToMap();
        // Adjusts the camera so the whole drawn route fits on screen.
        overlay.zoomToSpan();
    }

    /**
     * 显示车辆位置
     *
     * @param latLng
     * @param rotation
     */
    public void showCarLocationIcon(LatLng latLng, int rotation) {
        // Each call adds another marker without removing earlier ones; release's clear() removes
        // them all.
        BitmapDescriptor bitmap        = BitmapDescriptorFactory.fromResource(R.mipmap.icon_car);
        // The rotation value is passed to the marker as its rotation angle in degrees, and alpha
        // 1.0 draws it fully opaque.
        OverlayOptions   loadingoption = new MarkerOptions().position(latLng).icon(bitmap).rotate(rotation).alpha(1.0F);
        baiduMap.addOverlay(loadingoption);
    }
}
