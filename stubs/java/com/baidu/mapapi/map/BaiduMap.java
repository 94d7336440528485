// Stand-in for the Baidu Map SDK (not the vendor's code): keeps the overlays, status and listeners it is given; draws nothing.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Status changes are applied at once and reported to the status listener on the main thread
 * (start, change, finish), as after a finished animation.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LatLng target;
    private float zoom = 12.0f;
    private Point targetScreen;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private InfoWindow infoWindow;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnMapStatusChangeListener mapStatusChangeListener;
    private OnMarkerClickListener markerClickListener;
    private Projection projection;
    private boolean destroyed;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Called by the MapView after its first layout. */
    void onLoaded() {
        if (destroyed || projection != null) {
            return;
        }
        projection = new Projection();
        if (mapLoadedCallback != null) {
            mapLoadedCallback.onMapLoaded();
        }
    }

    void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        this.mapLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.mapStatusChangeListener = listener;
    }

    /**
     * The listener is kept but never called in this stub, since it draws no markers that could be
     * tapped; the SDK calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindowView();
        infoWindow = window;
        // The window's view is added to the MapView at its default place, and position and yOffset
        // go unused; the SDK shows the window above the given point.
        if (window.view.getParent() == null) {
            mapView.addView(window.view);
        }
    }

    private void hideInfoWindowView() {
        if (infoWindow != null && infoWindow.view.getParent() == mapView) {
            mapView.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindowView();
    }

    public MapStatus getMapStatus() {
        WinRound winRound = new WinRound();
        winRound.left = 0;
        winRound.right = mapView.getWidth();
        winRound.bottom = mapView.getHeight();
        return new MapStatus(target, zoom, targetScreen, winRound);
    }

    public void setMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        apply(update);
    }

    private void apply(MapStatusUpdate update) {
        if (update.status != null) {
            if (update.status.target != null) {
                target = update.status.target;
            }
            if (!Float.isNaN(update.status.zoom)) {
                zoom = update.status.zoom;
            }
            if (update.status.targetScreen != null) {
                targetScreen = update.status.targetScreen;
            }
        }
        // For a bounds update, this stub only moves the target to the centre of the box and
        // ignores zoom, width and height; the SDK also changes the zoom so that the whole box
        // fits.
        if (update.bounds != null) {
            target = update.bounds.getCenter();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || mapStatusChangeListener == null) {
                    return;
                }
                MapStatus status = getMapStatus();
                mapStatusChangeListener.onMapStatusChangeStart(status);
                mapStatusChangeListener.onMapStatusChange(status);
                mapStatusChangeListener.onMapStatusChangeFinish(status);
            }
        });
    }
}
