/*
 * Stand-in for the Baidu Location SDK (not served): there is no device to locate, so a started
 * client reports nothing until a test sets a fix with setTestLocation; that fix then goes to every
 * started client's listeners, on the main thread (and to clients started later).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class LocationClient {
    private static final Set<LocationClient> STARTED = Collections.newSetFromMap(new WeakHashMap<>());
    private static BDLocation testLocation;

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Sets (or with null clears) the fix the stand-in reports. */
    public static void setTestLocation(BDLocation location) {
        testLocation = location;
        if (location != null) {
            for (LocationClient c : new ArrayList<>(STARTED)) {
                c.report(location);
            }
        }
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        STARTED.add(this);
        if (testLocation != null) {
            report(testLocation);
        }
    }

    public void stop() {
        started = false;
        STARTED.remove(this);
    }

    private void report(BDLocation location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started) {
                for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }
}
