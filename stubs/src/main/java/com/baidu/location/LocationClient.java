/* Stand-in for Baidu's LocationClient (not served by any registry): start() reports, on the main thread, the place
   that the system property "baidu.location" gives as "province,city,district,cityCode" (default Chengdu; an empty
   value gives a fix without a city, as a failed locate does). */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    public static final String PLACE_PROPERTY = "baidu.location";
    private static final String CHENGDU = "四川省,成都市,武侯区,75";

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        String[] parts = (System.getProperty(PLACE_PROPERTY, CHENGDU) + ",,,").split(",", -1);
        final BDLocation location = new BDLocation(parts[0], parts[1], parts[2], parts[3]);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }
}
