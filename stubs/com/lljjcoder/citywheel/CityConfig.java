/**
 * Stand-in for the crazyandcoder CityPicker library (com.lljjcoder, not served on Maven Central): the
 * picker's settings, built with {@link Builder}. Written from its callers.
 */
package com.lljjcoder.citywheel;

/**
 * The library's CityConfig carries more settings than this stub, such as the picker's title and
 * its number of visible items. This stub keeps only the nine settings that the picker here reads.
 */
public class CityConfig {
    /** Which levels the picker shows: province; province and city; province, city and district. */
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    private final String defaultProvince;
    private final String defaultCity;
    private final String defaultDistrict;
    private final String confirmTextColor;
    private final boolean provinceCyclic;
    private final boolean cityCyclic;
    private final boolean districtCyclic;
    private final WheelType wheelType;
    private final boolean showGAT;

    private CityConfig(Builder b) {
        defaultProvince = b.province;
        defaultCity = b.city;
        defaultDistrict = b.district;
        confirmTextColor = b.confirmTextColor;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
        wheelType = b.wheelType;
        showGAT = b.showGAT;
    }

    public String getDefaultProvinceName() {
        return defaultProvince;
    }

    public String getDefaultCityName() {
        return defaultCity;
    }

    public String getDefaultDistrict() {
        return defaultDistrict;
    }

    public String getConfirmTextColorStr() {
        return confirmTextColor;
    }

    public boolean isProvinceCyclic() {
        return provinceCyclic;
    }

    public boolean isCityCyclic() {
        return cityCyclic;
    }

    public boolean isDistrictCyclic() {
        return districtCyclic;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public boolean isShowGAT() {
        return showGAT;
    }

    public static class Builder {
        private String province;
        private String city;
        private String district;
        private String confirmTextColor = "#0000FF";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private boolean showGAT;

        /** The province selected when the picker opens (a name or its start, e.g. "福建"). */
        public Builder province(String value) {
            province = value;
            return this;
        }

        public Builder city(String value) {
            city = value;
            return this;
        }

        public Builder district(String value) {
            district = value;
            return this;
        }

        /** Colour of the confirm text, e.g. "#522680". */
        public Builder confirTextColor(String value) {
            confirmTextColor = value;
            return this;
        }

        public Builder provinceCyclic(boolean value) {
            provinceCyclic = value;
            return this;
        }

        public Builder cityCyclic(boolean value) {
            cityCyclic = value;
            return this;
        }

        public Builder districtCyclic(boolean value) {
            districtCyclic = value;
            return this;
        }

        public Builder setCityWheelType(WheelType value) {
            wheelType = value;
            return this;
        }

        /** Whether Hong Kong, Macao and Taiwan are offered. */
        public Builder setShowGAT(boolean value) {
            showGAT = value;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
