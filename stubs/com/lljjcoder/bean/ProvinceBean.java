/**
 * Stand-in for the crazyandcoder CityPicker library (com.lljjcoder, not served on Maven Central): one
 * province as handed to OnCityItemClickListener.onSelected.
 */
package com.lljjcoder.bean;

public class ProvinceBean {
    private String name;

    public ProvinceBean(String name) {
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
