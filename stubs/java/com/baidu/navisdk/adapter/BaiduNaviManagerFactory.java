// Stand-in for the Baidu Navi SDK (not the vendor's code): hands out stand-in managers; nothing is downloaded or spoken.
package com.baidu.navisdk.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManagerFactory {
    private static final IBaiduNaviManager NAVI_MANAGER = new NaviManager();
    private static final IBNTTSManager TTS_MANAGER = new TTSManager();
    private static final RoutePlanManager ROUTE_PLAN_MANAGER = new RoutePlanManager();
    private static final CommonSettingManager COMMON_SETTING_MANAGER = new CommonSettingManager();
    private static final ProfessionalNaviSettingManager PROFESSIONAL_SETTING_MANAGER =
            new ProfessionalNaviSettingManager();
    private static final RouteGuideManager ROUTE_GUIDE_MANAGER = new RouteGuideManager();

    public static IBaiduNaviManager getBaiduNaviManager() {
        return NAVI_MANAGER;
    }

    public static IBNTTSManager getTTSManager() {
        return TTS_MANAGER;
    }

    public static RoutePlanManager getRoutePlanManager() {
        return ROUTE_PLAN_MANAGER;
    }

    public static IBNRouteGuideManager getRouteGuideManager() {
        return ROUTE_GUIDE_MANAGER;
    }

    public static CommonSettingManager getCommonSettingManager() {
        return COMMON_SETTING_MANAGER;
    }

    public static ProfessionalNaviSettingManager getProfessionalNaviSettingManager() {
        return PROFESSIONAL_SETTING_MANAGER;
    }

    /** Reports the start and the success of the engine's start-up on the main thread. */
    private static final class NaviManager implements IBaiduNaviManager {
        @Override
        public void init(Context context, String sdcardRootPath, String appFolderName,
                final INaviInitListener listener) {
            // Start-up always succeeds here; onAuthResult and initFailed, which the SDK can
            // report, are never called.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.initStart();
                    listener.initSuccess();
                }
            });
        }
    }

    private static final class TTSManager implements IBNTTSManager {
        private String appId;
        private IOnTTSPlayStateChangedListener listener;
        private Handler handler;

        /**
         * Only stores the app id: no speech engine starts, and the play-state listener and handler
         * are never called.
         */
        @Override
        public void initTTS(Context context, String sdcardRootPath, String appFolderName, String appId) {
            this.appId = appId;
        }

        @Override
        public void setOnTTSStateChangedListener(IOnTTSPlayStateChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public void setOnTTSStateChangedHandler(Handler handler) {
            this.handler = handler;
        }
    }

    /**
     * Plans a route through the nodes and reports to the handler: planning started (1000), then
     * success (1002) and ready for guidance (8000), or failure (1003) with fewer than two nodes.
     */
    public static final class RoutePlanManager {
        private static final int PLAN_START = 1000;
        private static final int PLAN_SUCCESS = 1002;
        private static final int PLAN_FAILED = 1003;
        private static final int TO_ROUTE_GUIDE = 8000;

        private final List<BNRoutePlanNode> route = new ArrayList<>();

        RoutePlanManager() {
        }

        /**
         * The nodes become the route as given, and preference and options are ignored; the SDK
         * plans a road route and can fail for reasons other than too few nodes.
         */
        public boolean routeplanToNavi(List<BNRoutePlanNode> nodes, int preference, Bundle options,
                Handler handler) {
            handler.sendEmptyMessage(PLAN_START);
            if (nodes == null || nodes.size() < 2) {
                handler.sendEmptyMessage(PLAN_FAILED);
                return false;
            }
            route.clear();
            route.addAll(nodes);
            handler.sendEmptyMessage(PLAN_SUCCESS);
            handler.sendEmptyMessage(TO_ROUTE_GUIDE);
            return true;
        }

        List<BNRoutePlanNode> getRoute() {
            return new ArrayList<>(route);
        }
    }

    public static final class CommonSettingManager {
        private boolean multiRouteEnable = true;

        CommonSettingManager() {
        }

        public void setMultiRouteEnable(boolean enable) {
            this.multiRouteEnable = enable;
        }
    }

    /**
     * These settings, like multiRouteEnable, are only stored and change nothing in guidance.
     */
    public static final class ProfessionalNaviSettingManager {
        private boolean realRoadCondition;
        private boolean startByFullView;
        private boolean yawSoundEnable;
        private int dayNightMode;
        private int voiceMode;
        private boolean showMainAuxiliaryOrBridge;
        private boolean showCarLogoToEndRedLine;
        private boolean showRoadEnlargeView;
        private boolean bottomBarOpen;

        ProfessionalNaviSettingManager() {
        }

        public void setRealRoadCondition(boolean enable) {
            this.realRoadCondition = enable;
        }

        public void setStartByFullView(boolean enable) {
            this.startByFullView = enable;
        }

        public void setYawSoundEnable(boolean enable) {
            this.yawSoundEnable = enable;
        }

        public void setDayNightMode(int mode) {
            this.dayNightMode = mode;
        }

        public void setVoiceMode(int mode) {
            this.voiceMode = mode;
        }

        public void setShowMainAuxiliaryOrBridge(boolean show) {
            this.showMainAuxiliaryOrBridge = show;
        }

        public void setShowCarLogoToEndRedLine(boolean show) {
            this.showCarLogoToEndRedLine = show;
        }

        public void setShowRoadEnlargeView(boolean show) {
            this.showRoadEnlargeView = show;
        }

        public void enableBottomBarOpen(boolean enable) {
            this.bottomBarOpen = enable;
        }
    }

    static List<BNRoutePlanNode> plannedRoute() {
        return ROUTE_PLAN_MANAGER.getRoute();
    }
}
