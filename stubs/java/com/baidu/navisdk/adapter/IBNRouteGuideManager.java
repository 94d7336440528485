// Stand-in for the Baidu Navi SDK (not the vendor's code): the turn-by-turn guidance page.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public interface IBNRouteGuideManager {

    View onCreate(Activity activity, OnNavigationListener listener, Object config, Bundle options);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy(boolean isQuit);

    void onBackPressed(boolean isLandscape, boolean isDialogShown);

    void onConfigurationChanged(Configuration newConfig);

    boolean onKeyDown(int keyCode, KeyEvent event);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void setNaviListener(IBNaviListener listener);

    void setRouteGuideEventListener(IRouteGuideEventListener listener);

    boolean resetEndNodeInNavi(BNRoutePlanNode endNode);

    void forceQuitNaviWithoutDialog();

    interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    interface IRouteGuideEventListener {
        void onCommonEventCall(int type, int arg1, int arg2, Bundle bundle);
    }
}
