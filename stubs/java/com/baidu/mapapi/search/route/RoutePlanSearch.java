// Stand-in for the Baidu Map search SDK (not the vendor's code): a route joins its two nodes in one line.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The line's distance is the great-circle distance between the nodes; its duration assumes
 * 30 km/h driving or 1.2 m/s walking. Nodes under 10 m apart are too near for a route
 * (ST_EN_TOO_NEAR), a missing node finds none (RESULT_NOT_FOUND); the route list is then empty.
 * Results arrive on the main thread; none after destroy().
 */
public class RoutePlanSearch {
    private static final double DRIVING_METRES_PER_SECOND = 30 / 3.6;
    private static final double WALKING_METRES_PER_SECOND = 1.2;
    private static final double TOO_NEAR_METRES = 10;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /**
     * The SDK rejects a null option or node with an IllegalArgumentException; here a null node
     * gives RESULT_NOT_FOUND and an empty route list, and only a null option throws, as a
     * NullPointerException.
     */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        LatLng from = option.from == null ? null : option.from.location;
        LatLng to = option.to == null ? null : option.to.location;
        SearchResult.ERRORNO error = check(from, to);
        List<DrivingRouteLine> lines = new ArrayList<>();
        if (error == SearchResult.ERRORNO.NO_ERROR) {
            double metres = distance(from, to);
            lines.add(new DrivingRouteLine(from, to, (int) Math.round(metres),
                    (int) Math.round(metres / DRIVING_METRES_PER_SECOND)));
        }
        final DrivingRouteResult result = new DrivingRouteResult(error, lines);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetDrivingRouteResult(result);
            }
        });
        // Always true here, whereas the SDK's return value tells whether the request could be
        // sent.
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        LatLng from = option.from == null ? null : option.from.location;
        LatLng to = option.to == null ? null : option.to.location;
        SearchResult.ERRORNO error = check(from, to);
        List<WalkingRouteLine> lines = new ArrayList<>();
        if (error == SearchResult.ERRORNO.NO_ERROR) {
            double metres = distance(from, to);
            lines.add(new WalkingRouteLine(from, to, (int) Math.round(metres),
                    (int) Math.round(metres / WALKING_METRES_PER_SECOND)));
        }
        final WalkingRouteResult result = new WalkingRouteResult(error, lines);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    private void post(final Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    delivery.run();
                }
            }
        });
    }

    private static SearchResult.ERRORNO check(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        if (distance(from, to) < TOO_NEAR_METRES) {
            return SearchResult.ERRORNO.ST_EN_TOO_NEAR;
        }
        return SearchResult.ERRORNO.NO_ERROR;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
