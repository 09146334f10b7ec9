/*
 * Uploads the device location: getApi returns the location path, and six chained setters fill the
 * coordinates, province, city, county and a status.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 位置上传Api
 */
public class LocationApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.LOCATION;
    }

    /**
     * Coordinates are kept as strings, so the caller chooses their text format; any setter left
     * uncalled leaves its field null.
     */
    public String longitude;//经度

    public String latitude;//纬度

    public String province;//省

    public String city;//市

    public String county;//区

    public String status;//状态


    /**
     * Setters may run in any order, each returning this.
     */
    public LocationApi setCity(String city) {
        this.city = city;
        return this;
    }

    public LocationApi setCounty(String county) {
        this.county = county;
        return this;
    }

    public LocationApi setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public LocationApi setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public LocationApi setProvince(String province) {
        this.province = province;
        return this;
    }

    public LocationApi setStatus(String status) {
        this.status = status;
        return this;
    }
}
