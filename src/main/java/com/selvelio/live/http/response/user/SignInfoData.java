/*
 * Describes one box of the sign-in calendar through plain getters. The text values stay strings,
 * while the two flags are ints.
 */
package com.selvelio.live.http.response.user;

/**
 * One day of the sign-in calendar (sign_info): sign 1 = signed, todaySign 1 = today's box.
 */
public class SignInfoData {

    public String code;
    public String name;
    public String number;
    public String vipNumber;
    /**
     * Both flags are primitive ints, so an unset flag reads 0, which counts as not signed and not
     * today.
     */
    public int sign;
    public int todaySign;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getVipNumber() {
        return vipNumber;
    }

    public int getSign() {
        return sign;
    }

    public int getTodaySign() {
        return todaySign;
    }
}
