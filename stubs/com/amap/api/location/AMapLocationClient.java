/**
 * Stand-in for the AMap location SDK (served, but it asks its vendor's servers for a fix): a client
 * that answers startLocation with Android's newest last known location (LocationManager, any
 * provider) and the province, city and district Android's Geocoder gives for it (empty when none),
 * or with an error (12 no permission, 13 no location known). The fix is looked up off the main
 * thread and reported on it; stopLocation drops a report still pending.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    /** Incremented by every start and stop; a lookup reports only if no start/stop came after it. */
    private volatile int generation;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        final int mine = ++generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation result = locate();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mine == generation && listener != null) {
                            listener.onLocationChanged(result);
                        }
                    }
                });
            }
        }, "AMapLocationClient").start();
    }

    public void stopLocation() {
        generation++;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "缺少定位权限");
        }
        if (best == null) {
            return new AMapLocation(AMapLocation.ERROR_NO_LOCATION, "暂无可用的位置");
        }
        AMapLocation fix = new AMapLocation(best);
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    fix.setPlace(a.getAdminArea(), a.getLocality(), a.getSubLocality());
                }
            } catch (IOException | IllegalArgumentException e) {
                // no place names: the coordinates alone are reported
            }
        }
        return fix;
    }
}
