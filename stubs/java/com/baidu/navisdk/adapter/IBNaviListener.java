// Stand-in for the Baidu Navi SDK (not the vendor's code): receives guidance events.
package com.baidu.navisdk.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.navisdk.adapter.struct.BNHighwayInfo;
import com.baidu.navisdk.adapter.struct.BNRoadCondition;
import com.baidu.navisdk.adapter.struct.BNaviInfo;
import com.baidu.navisdk.adapter.struct.BNaviLocation;
import com.baidu.navisdk.ui.routeguide.model.RGLineItem;

import java.util.List;

public interface IBNaviListener {

    enum Action {
    }

    /**
     * Only DAY here; the SDK's mode also has NIGHT.
     */
    enum DayNightMode {
        DAY
    }

    void onArriveDestination();

    void onArrivedWayPoint(int index);

    void onDayNightChanged(DayNightMode mode);

    void onEnlargeMapUpdate(Action action, View view, String roadName, int remainDistance, String progress,
            Bitmap bitmap);

    void onFastExitWayInfoUpdate(Action action, String name, int distance, String id);

    void onGuideInfoUpdate(BNaviInfo info);

    void onHighWayInfoUpdate(Action action, BNHighwayInfo info);

    void onLaneInfoUpdate(Action action, List<RGLineItem> items);

    void onLocationChange(BNaviLocation location);

    void onMainSideBridgeUpdate(int type);

    void onRemainInfoUpdate(int remainDistance, int remainTime);

    void onRoadConditionInfoUpdate(double progress, List<BNRoadCondition> items);

    void onRoadNameUpdate(String name);

    void onSpeedUpdate(String speed, boolean overSpeed);
}
