// Stand-in for the Baidu Location SDK (not the vendor's code): the device's position comes from the settings baidu.location.lat / baidu.location.lng / baidu.location.addr / baidu.location.city / baidu.location.describe.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each start() reports one fix to the registered listeners on the main thread, unless the client is
 * stopped before it is delivered.
 */
public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentFix();
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    /** The fix the device setting gives, with the parts the option asks for. */
    private BDLocation currentFix() {
        double lat = Double.parseDouble(System.getProperty("baidu.location.lat", "39.915"));
        double lng = Double.parseDouble(System.getProperty("baidu.location.lng", "116.404"));
        String addr = System.getProperty("baidu.location.addr", "北京市东城区");
        String city = System.getProperty("baidu.location.city", "北京市");
        String describe = System.getProperty("baidu.location.describe", addr);
        Address address = option.needAddress ? new Address(addr, city) : null;
        List<Poi> pois = new ArrayList<>();
        if (option.needLocationPoiList) {
            pois.add(new Poi(describe, addr));
        }
        return new BDLocation(lat, lng, 0f, address, option.needLocationDescribe ? describe : null, pois);
    }
}
