/*
 * Stand-in for the Baidu location SDK's LocationClient. There is no positioning here: each
 * start() reports ONE fix to the registered listeners on the main thread, unless stop() comes
 * first. The fix is read from system properties with plain defaults: location.latitude
 * (22.5431), location.longitude (113.9298), location.radius (30), location.direction (0) and,
 * when the option asks for an address, location.adCode (440305), location.district (南山区),
 * location.address (广东省深圳市南山区).
 */

package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(System.getProperty("location.latitude", "22.5431"));
        location.longitude = Double.parseDouble(System.getProperty("location.longitude", "113.9298"));
        location.radius = Float.parseFloat(System.getProperty("location.radius", "30"));
        location.direction = Float.parseFloat(System.getProperty("location.direction", "0"));
        if (option.isNeedAddress) {
            location.adCode = System.getProperty("location.adCode", "440305");
            location.district = System.getProperty("location.district", "南山区");
            location.addrStr = System.getProperty("location.address", "广东省深圳市南山区");
        }
        return location;
    }
}
