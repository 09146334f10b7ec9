/*
 * Groups one day's withdrawals: date and money describe the day, and info holds that day's entries
 * as DrawBean items, all read through plain getters.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

/**
 * The withdrawals of one day (extract_list).
 */
public class DrawListData {

    public String date;
    public String money;
    /**
     * info is not initialised here, so getInfo may return null and callers that iterate it need a
     * null check.
     */
    public List<DrawBean> info;

    public String getDate() {
        return date;
    }

    public String getMoney() {
        return money;
    }

    public List<DrawBean> getInfo() {
        return info;
    }

    /**
     * One withdrawal of the day.
     */
    public static class DrawBean {

        public String extractId;
        public String title;
        /**
         * status is a String here, unlike the int status of DrawData, so it has to be compared
         * with equals and not with ==.
         */
        public String status;
        public String money;
        public String time;

        public String getExtractId() {
            return extractId;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
