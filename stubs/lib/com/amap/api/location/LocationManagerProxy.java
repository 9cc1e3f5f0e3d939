// Stand-in for the AMap location SDK, old LocationManagerProxy API (not served): it reports the place
// given by the system properties "amap.province" and "amap.city" (a setting or a test sets them) once
// per request, on the main thread. With neither set it has no fix and reports nothing.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AMapLocationListener, Runnable> requests = new HashMap<AMapLocationListener, Runnable>();

    private LocationManagerProxy() {
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy();
    }

    /**
     * minTime and minDistance are ignored here, while AMap uses them to space repeated updates.
     */
    public void requestLocationUpdates(final String provider, long minTime, float minDistance,
                                       final AMapLocationListener listener) {
        removeUpdates(listener);
        final String province = System.getProperty("amap.province");
        final String city = System.getProperty("amap.city");
        if (province == null && city == null) {
            return;
        }
        Runnable report = new Runnable() {
            @Override
            public void run() {
                requests.remove(listener);
                listener.onLocationChanged(new AMapLocation(provider, province, city));
            }
        };
        requests.put(listener, report);
        handler.post(report);
    }

    public void removeUpdates(AMapLocationListener listener) {
        Runnable report = requests.remove(listener);
        if (report != null) {
            handler.removeCallbacks(report);
        }
    }

    public void destory() {
        for (Runnable report : requests.values()) {
            handler.removeCallbacks(report);
        }
        requests.clear();
    }
}
