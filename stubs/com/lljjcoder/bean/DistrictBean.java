/**
 * Stand-in for the crazyandcoder CityPicker library (com.lljjcoder, not served on Maven Central): one
 * district as handed to OnCityItemClickListener.onSelected.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
