// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which no registry
// serves. A device stand-in: start() reports, on the main thread, the location set in the system
// property "drivingjiang.location" as "lat,lng,city" (e.g. "34.26,108.94,西安市") with locType 61,
// or, when the property is unset or malformed, a failure (locType 167, no city).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PROPERTY = "drivingjiang.location";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        final BDLocation location = locate(System.getProperty(PROPERTY), option.needAddress);
        final List<BDAbstractLocationListener> targets = new ArrayList<>(listeners);
        main.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener l : targets) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    /** Stops locating: a report not yet delivered is dropped. */
    public void stop() {
        main.removeCallbacksAndMessages(null);
    }

    private static BDLocation locate(String value, boolean needAddress) {
        if (value != null) {
            String[] parts = value.split(",", 3);
            try {
                if (parts.length == 3) {
                    String city = parts[2].trim();
                    return new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(parts[0].trim()),
                            Double.parseDouble(parts[1].trim()), needAddress && !city.isEmpty() ? city : null);
                }
            } catch (NumberFormatException e) {
                // malformed: reported as no fix
            }
        }
        return new BDLocation(BDLocation.TypeServerError, Double.MIN_VALUE, Double.MIN_VALUE, null);
    }
}
