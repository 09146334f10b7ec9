/**
 * Stand-in for the AMap location SDK (served, but it asks its vendor's servers for a fix): one fix,
 * an Android Location with the place names found for it, or a failure with a non-zero error code.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    static final int OK = 0;
    /** The app holds no location permission. */
    static final int ERROR_NO_PERMISSION = 12;
    /** The device has no location to give (no provider has a last known location). */
    static final int ERROR_NO_LOCATION = 13;

    private int errorCode = OK;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String district = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setPlace(String province, String city, String district) {
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.district = district == null ? "" : district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
