/*
 * Process-wide singleton around the location client. Listeners register once. Each startLocate
 * replaces any running client with a new one whose fixes go to every registered listener.
 */
package com.welmenia.scfocus.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位：每次定位的结果交给所有登记的监听者
 */
public class LocationUtils {

    private static LocationUtils instance;
    private final List<OnLocatedListener> listeners = new ArrayList<>();
    private LocationClient client;

    public static LocationUtils getInstance() {
        if (instance == null) instance = new LocationUtils();
        return instance;
    }

    public void registerOnLocatedListener(OnLocatedListener listener) {
        // Registering the same listener twice has no effect.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregisterOnLocatedListener(OnLocatedListener listener) {
        listeners.remove(listener);
    }

    public void startLocate(Context context) {
        // Stops the previous client so that only one delivers fixes.
        if (client != null) client.stop();
        client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Iterates a copy so a listener may unregister itself during the callback.
                for (OnLocatedListener l : new ArrayList<>(listeners)) l.OnLocated(location);
            }
        });
        client.start();
    }

    public interface OnLocatedListener {
        void OnLocated(BDLocation bdLocation);
    }
}
