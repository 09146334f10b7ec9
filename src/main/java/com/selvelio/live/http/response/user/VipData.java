/*
 * One VIP package: an int id, with price, original price, per-day price and day count kept as
 * strings.
 */
package com.selvelio.live.http.response.user;

/**
 * One VIP package (vip_info).
 */
public class VipData {

    public int id;
    public String remark;
    /**
     * The prices are strings, so any arithmetic or comparison between price and original_price
     * needs parsing first.
     */
    public String price;
    public String original_price;
    public String everyDay;
    public String day;

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getEveryDay() {
        return everyDay;
    }

    public String getDay() {
        return day;
    }
}
