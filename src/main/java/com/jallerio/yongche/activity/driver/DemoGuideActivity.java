/*
 * Hosts the in-car guidance screen on top of the navigation SDK's route guide manager. onCreate
 * reads the waypoint, end node and order id from the Intent, applies the global guidance settings
 * and then asks the manager for its guidance View, which becomes the content view. The Activity's
 * lifecycle, key, back, permission, result and configuration callbacks are handed to that same
 * manager, which is obtained in onCreate and nulled in onDestroy. The Activity is also the
 * IBNaviListener, so arriving at the first waypoint shows a toast and speaks a pickup prompt. A
 * main-looper Handler can switch the destination during guidance when it receives MSG_RESET_NODE.
 */
package com.jallerio.yongche.activity.driver;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;
import com.baidu.navisdk.adapter.IBNRouteGuideManager;
import com.baidu.navisdk.adapter.IBNTTSManager;
import com.baidu.navisdk.adapter.IBNaviListener;
import com.baidu.navisdk.adapter.map.BNItemizedOverlay;
import com.baidu.navisdk.adapter.map.BNOverlayItem;
import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.ui.routeguide.model.RGLineItem;
import com.baidu.tts.client.SpeechSynthesizer;
import com.jallerio.yongche.R;
import com.jallerio.yongche.base.BaseActivity;
import com.jallerio.yongche.bean.result.OrderDetailResult;
import com.jallerio.yongche.utils.ToastUtil;

import java.util.List;

/**
 * 导航页：从Intent中取得途经点和终点，通过BNRouteGuideManager.onCreate()获取导航View并显示。
 */
public class DemoGuideActivity extends BaseActivity implements IBNaviListener {
    private static final String TAG = DemoGuideActivity.class.getName();
    private static final int MSG_RESET_NODE = 3;  //  导航中重置终点
    /**
     * Set in onCreate and nulled at the end of onDestroy; the forwarding callbacks and the handler
     * call it without a null check, so it must exist whenever they run.
     */
    private IBNRouteGuideManager mRouteGuideManager;
    /**
     * Shared synthesizer instance, used only to speak the pickup prompt in onArrivedWayPoint.
     */
    private SpeechSynthesizer speechSynthesizer;
    private BNRoutePlanNode mBNRoutePlanNode;   //  途经点
    /**
     * Only read by supportFullScreen; nothing here reassigns it, so on API 23+ the light status
     * bar flag is always applied.
     */
    private IBNaviListener.DayNightMode mMode = IBNaviListener.DayNightMode.DAY;
    /**
     * Created by createHandler in onCreate; onDestroy drops its queued messages and nulls it.
     */
    private Handler hd = null;
    /**
     * Its latitude, longitude and name are copied into a new node when MSG_RESET_NODE arrives, so
     * it must be non-null before that message is sent.
     */
    private BNRoutePlanNode mResetEndPlanNode;  //  算路终点
    private String orderId;


    /**
     * Order matters here: window flags are changed by supportFullScreen before any content view
     * exists, and the navi listener, Intent nodes and SDK settings are all in place before
     * mRouteGuideManager.onCreate builds the guidance view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // True only on API 21 and above, where the window now lays out under the status bar; the
        // flag goes into the bundle as "is_support_full_screen".
        boolean isSupport = supportFullScreen();
        createHandler();

        Bundle bundle = new Bundle();
        speechSynthesizer = SpeechSynthesizer.getInstance();

        // 是否支持全屏
        bundle.putBoolean("is_support_full_screen", isSupport);
        //导航Manager控制对象
        mRouteGuideManager = BaiduNaviManagerFactory.getRouteGuideManager();
        // Routes IBNaviListener callbacks such as waypoint arrival to this Activity; onDestroy
        // detaches it again.
        mRouteGuideManager.setNaviListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra returns null when an extra is absent, so either node may end up
            // null.
            mBNRoutePlanNode = (BNRoutePlanNode) intent.getSerializableExtra("way_node");
            mResetEndPlanNode = (BNRoutePlanNode) intent.getSerializableExtra("end_node");
            orderId = intent.getStringExtra("order_id");
        }

        // 关闭多路线
        BaiduNaviManagerFactory.getCommonSettingManager().setMultiRouteEnable(false);

        // 开启实时路况
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setRealRoadCondition(true);

        // 开始导航时进入全览模式
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setStartByFullView(true);

        // 开启偏航提示音
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setYawSoundEnable(true);

        // 白天黑夜模式
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setDayNightMode(1);

        // 设置语音模式
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setVoiceMode(1);

        //显示主辅路/桥上桥下切换
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setShowMainAuxiliaryOrBridge(true);

        // 设置终点红线不显示车标
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setShowCarLogoToEndRedLine(false);

        // 显示路口放大图
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().setShowRoadEnlargeView(true);

        //开启底层面板 全览路线信息
        BaiduNaviManagerFactory.getProfessionalNaviSettingManager().enableBottomBarOpen(true);


        // mOnNavigationListener receives the guidance-end and other-action events; the bundle
        // carries the full-screen flag computed above.
        View view = mRouteGuideManager.onCreate(this, mOnNavigationListener, null, bundle);

        // With no view returned, the content view stays unset, but the TTS listeners below are
        // still installed.
        if (view != null) {
            setContentView(view);
        }


        initTTSListener();

    }

    /**
     * Puts a listener on the shared route guide manager whose onCommonEventCall does nothing with
     * the type, arguments or bundle.
     */
    private void routeGuideEvent() {
        BaiduNaviManagerFactory.getRouteGuideManager().setRouteGuideEventListener(new IBNRouteGuideManager.IRouteGuideEventListener() {

            @Override
            public void onCommonEventCall(int type, int arg1, int arg2, Bundle bundle) {
            }
        });
    }


    /**
     * Installs both a play-state listener and a Handler on the TTS manager, each of which only
     * logs; uninitTTSListener clears the pair, so both are set and cleared together.
     */
    private void initTTSListener() {
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(new IBNTTSManager.IOnTTSPlayStateChangedListener() {
            @Override
            public void onPlayStart() {
                Log.e("BNSDKDemo", "ttsCallback.onPlayStart");
            }

            @Override
            public void onPlayEnd(String speechId) {
                Log.e("BNSDKDemo", "ttsCallback.onPlayEnd");
            }

            @Override
            public void onPlayError(int code, String message) {
                Log.e("BNSDKDemo", "ttsCallback.onPlayError");
            }
        });

        // Bound to the main looper, so its log runs on the UI thread whatever thread posts the TTS
        // message.
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Log.e("BNSDKDemo", "ttsHandler.msg.what=" + msg.what);
            }
        });
    }

    private void uninitTTSListener() {
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(null);
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedHandler(null);
    }


    /**
     * Passed to mRouteGuideManager.onCreate; it closes the screen when guidance ends and reacts to
     * the SDK's other actions.
     */
    private IBNRouteGuideManager.OnNavigationListener mOnNavigationListener = new IBNRouteGuideManager.OnNavigationListener() {

        // Guidance has ended, so the Activity finishes and onDestroy then releases the manager.
        @Override
        public void onNaviGuideEnd() {
            //退出导航
            finish();
        }

        @Override
        public void notifyOtherAction(int actionType, int i1, int i2, Object o) {

            // Action type 0 is taken as arrival at the destination and quits guidance without a
            // confirmation dialog; other action types are ignored.
            if (actionType == 0) {
                Log.i(TAG, "notifyOtherAction actionType = " + actionType + ",导航到达目的地！");

                //结束导航
                mRouteGuideManager.forceQuitNaviWithoutDialog();
            }

        }
    };


    @Override
    protected void onStart() {
        super.onStart();
        mRouteGuideManager.onStart();
    }

    /**
     * The keep-screen-on flag is added here and cleared in onPause, so the screen stays awake only
     * while this screen is resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //保持屏幕唤醒
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mRouteGuideManager.onResume();


    }


    /**
     * Builds an itemized overlay holding one BD09LL item at fixed coordinates, drawn with the
     * navi_guide_turn image, and shows it.
     */
    private void showOverlay() {
        BNOverlayItem hiddenViaPoint = new BNOverlayItem(2563047.686035, 12695675.172607, BNOverlayItem.CoordinateType.BD09LL);
        BNItemizedOverlay bnItemizedOverlay = new BNItemizedOverlay(getResources().getDrawable(R.mipmap.navi_guide_turn));
        bnItemizedOverlay.addItem(hiddenViaPoint);
        bnItemizedOverlay.show();
    }


    @Override
    protected void onPause() {
        super.onPause();
        mRouteGuideManager.onPause();
        //取消屏幕常亮
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Handles order-detail responses delivered through BaseActivity; the order state is read only
     * when the result string equals "200".
     */
    @Override
    public void onMsgResponse(Object event) {
        super.onMsgResponse(event);

        if (event instanceof OrderDetailResult) {
            OrderDetailResult detail = (OrderDetailResult) event;
            if ("200".equals(detail.result)) {
                String orderState = detail.data.getOrder().getState();
                if (("80").equals(orderState)) {
                } else if (("90").equals(orderState)) {
                }
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        mRouteGuideManager.onStop();

    }

    /**
     * Teardown order: queued handler messages are dropped first so a pending MSG_RESET_NODE cannot
     * reach the manager, the listeners are detached before the manager's onDestroy, and the field
     * is nulled last, after which nothing may call into it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hd != null) {
            hd.removeCallbacksAndMessages(null);
            hd = null;
        }
        BaiduNaviManagerFactory.getTTSManager().setOnTTSStateChangedListener(null);
        mRouteGuideManager.setNaviListener(null);
        mRouteGuideManager.onDestroy(false);
        uninitTTSListener();
        mRouteGuideManager = null;
    }

    /**
     * Back is handed entirely to the guidance manager and super.onBackPressed is not called, so
     * back never finishes the Activity directly.
     */
    @Override
    public void onBackPressed() {
        mRouteGuideManager.onBackPressed(false, true);


    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mRouteGuideManager.onConfigurationChanged(newConfig);
    }


    /**
     * The manager sees each key first; if it returns false the default Activity handling runs,
     * otherwise the key counts as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!mRouteGuideManager.onKeyDown(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * The null check keeps one handler across repeated calls.
     */
    private void createHandler() {
        // 收到MSG_RESET_NODE时，在导航中把终点重置为mResetEndPlanNode
        if (hd == null) {
            hd = new Handler(getMainLooper()) {
                public void handleMessage(Message msg) {
                    if (msg.what == MSG_RESET_NODE) {
                        // Builds a new node from the stored end node's latitude, longitude and
                        // name with coordinate type 3, and passes it to the manager as the new
                        // destination.
                        mRouteGuideManager.resetEndNodeInNavi(
                                new BNRoutePlanNode.Builder()
                                        .latitude(mResetEndPlanNode.getLatitude())
                                        .longitude(mResetEndPlanNode.getLongitude())
                                        .name(mResetEndPlanNode.getName())
                                        .coordinateType(3)
                                        .build()
                        );
                    }
                }
            };
        }
    }

    /**
     * Below API 21 nothing changes and false is returned. On 21 and 22 the status bar gets a fixed
     * tint and the layout extends beneath it; on 23 and above the bar is transparent and, in DAY
     * mode, the light status bar flag gives it dark icons.
     */
    private boolean supportFullScreen() {
        boolean isFullScreen = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            window.setStatusBarColor(Build.VERSION.SDK_INT >= (Build.VERSION_CODES.M) ? Color.TRANSPARENT : 0x2D000000);

            // 更改系统状态栏字体颜色(黑色)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // The visibility is read back after the first set so the light status bar bit is
                // OR-ed onto the fullscreen flags instead of replacing them.
                int vis = window.getDecorView().getSystemUiVisibility();
                if (mMode == IBNaviListener.DayNightMode.DAY) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                window.getDecorView().setSystemUiVisibility(vis);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // Lets the window paint the status bar background itself, which the colour set above
            // relies on.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            isFullScreen = true;
        }
        return isFullScreen;
    }


    /**
     * Results go only to the manager; no superclass handling runs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        mRouteGuideManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mRouteGuideManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onArriveDestination() {

    }

    /**
     * Index 0 is treated as the passenger pickup point, giving a toast and a spoken prompt; index
     * 1 and any other index do nothing.
     */
    @Override
    public void onArrivedWayPoint(int i) {
        switch (i) {
            case 0:
                ToastUtil.showShort(this, "已到达乘客上车点");
                speechSynthesizer.speak("已到达预定上车点,请联系乘客");
                break;
            case 1:

                break;
            default:
                break;
        }

    }

    /**
     * Left empty, so day/night changes never update mMode or the status bar icons.
     */
    @Override
    public void onDayNightChanged(DayNightMode dayNightMode) {

    }

    @Override
    public void onEnlargeMapUpdate(Action action, View view, String s, int i, String s1, Bitmap bitmap) {

    }


    @Override
    public void onFastExitWayInfoUpdate(Action action, String s, int i, String s1) {

    }

    /**
     * Guide, lane, location, road and speed updates reach these callbacks but are ignored.
     */
    @Override
    public void onGuideInfoUpdate(BNaviInfo bnaviInfo) {

    }

    @Override
    public void onHighWayInfoUpdate(Action action, BNHighwayInfo bnHighwayInfo) {

    }

    @Override
    public void onLaneInfoUpdate(Action action, List<RGLineItem> list) {

    }

    @Override
    public void onLocationChange(BNaviLocation bnaviLocation) {

    }

    @Override
    public void onMainSideBridgeUpdate(int i) {

    }

    @Override
    public void onRemainInfoUpdate(int i, int j) {

    }

    @Override
    public void onRoadConditionInfoUpdate(double v, List<BNRoadCondition> list) {

    }

    @Override
    public void onRoadNameUpdate(String s) {

    }

    @Override
    public void onSpeedUpdate(String s, boolean speedByShow) {

    }
}
