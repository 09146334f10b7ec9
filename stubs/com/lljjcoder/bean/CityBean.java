/**
 * Stand-in for the crazyandcoder CityPicker library (com.lljjcoder, not served on Maven Central): one
 * city as handed to OnCityItemClickListener.onSelected.
 */
package com.lljjcoder.bean;

public class CityBean {
    private String name;

    public CityBean(String name) {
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
