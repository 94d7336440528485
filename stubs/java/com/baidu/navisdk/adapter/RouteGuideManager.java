// Stand-in for the Baidu Navi SDK (not the vendor's code): guidance along the last planned route; the page is a plain view.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The guide drives one leg per LEG_MILLIS: after each leg it reports the way point reached
 * (onArrivedWayPoint(0), (1), ...), after the last one the destination (onArriveDestination and
 * notifyOtherAction(0, ...)). Quitting (forceQuitNaviWithoutDialog, back) ends the guide with
 * onNaviGuideEnd. Everything is reported on the main thread.
 */
final class RouteGuideManager implements IBNRouteGuideManager {
    private static final long LEG_MILLIS = 3000;
    private static final int ACTION_ARRIVE_DESTINATION = 0;

    private Handler handler;
    private List<BNRoutePlanNode> route = new ArrayList<>();
    private TextView routeView;
    private IBNaviListener naviListener;
    private OnNavigationListener navigationListener;
    private IRouteGuideEventListener eventListener;

    @Override
    public View onCreate(Activity activity, OnNavigationListener listener, Object config, Bundle options) {
        stopGuide();
        handler = new Handler(Looper.getMainLooper());
        navigationListener = listener;
        route = BaiduNaviManagerFactory.plannedRoute();
        routeView = new TextView(activity);
        showRoute();
        for (int leg = 1; leg < route.size(); leg++) {
            final int wayPoint = leg - 1;
            final boolean last = leg == route.size() - 1;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (last) {
                        arrive();
                    } else if (naviListener != null) {
                        naviListener.onArrivedWayPoint(wayPoint);
                    }
                }
            }, LEG_MILLIS * leg);
        }
        return routeView;
    }

    private void showRoute() {
        List<String> names = new ArrayList<>();
        for (BNRoutePlanNode node : route) {
            names.add(node.getName());
        }
        routeView.setText(TextUtils.join(" → ", names));
    }

    private void arrive() {
        if (naviListener != null) {
            naviListener.onArriveDestination();
        }
        if (navigationListener != null) {
            navigationListener.notifyOtherAction(ACTION_ARRIVE_DESTINATION, 0, 0, null);
        }
    }

    private void stopGuide() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void quit() {
        stopGuide();
        if (navigationListener != null) {
            navigationListener.onNaviGuideEnd();
        }
    }

    @Override
    public void forceQuitNaviWithoutDialog() {
        quit();
    }

    /**
     * Quits at once; the SDK asks for confirmation first, which forceQuitNaviWithoutDialog skips.
     */
    @Override
    public void onBackPressed(boolean isLandscape, boolean isDialogShown) {
        quit();
    }

    /**
     * Only the last node and the shown text change; the SDK re-plans, while here the timed legs
     * run as scheduled.
     */
    @Override
    public boolean resetEndNodeInNavi(BNRoutePlanNode endNode) {
        if (route.isEmpty() || endNode == null) {
            return false;
        }
        route.set(route.size() - 1, endNode);
        showRoute();
        return true;
    }

    @Override
    public void onDestroy(boolean isQuit) {
        stopGuide();
        navigationListener = null;
        eventListener = null;
        routeView = null;
    }

    @Override
    public void setNaviListener(IBNaviListener listener) {
        naviListener = listener;
    }

    @Override
    public void setRouteGuideEventListener(IRouteGuideEventListener listener) {
        // Stored but never called, whereas the SDK reports guidance events through it.
        eventListener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Lifecycle calls do nothing here, so the timed legs keep arriving while the page is paused or
     * stopped.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
