/*
 * Carries one withdrawal record as public fields read back through plain getters. Every value
 * except status is kept as a string, so the amount, fee, bank data and the four time values are
 * not parsed or checked here.
 */
package com.selvelio.live.http.response.user;

/**
 * One withdrawal in detail (extract_detail); status 0 processing, 1 paid, 2 failed.
 */
public class DrawData {

    public String name;
    public String bankName;
    public String bankNumber;
    public String money;
    public String memo;
    public String fee;
    public String time;
    public String startTime;
    public String processTime;
    public String endTime;
    /**
     * status is the only numeric field. As a primitive int it reads 0 when never set, so an unset
     * status cannot be told apart from status 0.
     */
    public int status;

    public String getName() {
        return name;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public String getMoney() {
        return money;
    }

    public String getMemo() {
        return memo;
    }

    public String getFee() {
        return fee;
    }

    public String getTime() {
        return time;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getProcessTime() {
        return processTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }
}
