/**
 * Stand-in for the AMap location SDK (served, but it asks its vendor's servers for a fix): the
 * listener a location client reports each fix or failure to, on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
