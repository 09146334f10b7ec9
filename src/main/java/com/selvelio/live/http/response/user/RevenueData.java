/*
 * Carries one page of Revenue entries plus summary values: can_extract as a float, and
 * handling_fee and income_total as strings. Some getters turn null into an empty string, while
 * others return null unchanged. All of the outer setters return this for chaining.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

public class RevenueData {

    public int current_page;
    public int last_page;

    /**
     * can_extract is a float, unlike the string-typed income_total and handling_fee, so combining
     * them needs a parse of the string values.
     */
    public float can_extract;
    public String handling_fee;
    public String income_total;
    public List<Revenue> data;

    public float getCan_extract() {
        return can_extract;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public List<Revenue> getData() {
        return data;
    }

    /**
     * Unlike getIncome_total, this getter can return null, so callers must check it.
     */
    public String getHandling_fee() {
        return handling_fee;
    }

    public String getIncome_total() {
        // Returns "" when no value was set, so callers can use the result in text without a null
        // check.
        return income_total == null ? "" : income_total;
    }

    public int getLast_page() {
        return last_page;
    }

    public RevenueData setCan_extract(float can_extract) {
        this.can_extract = can_extract;
        return this;
    }

    public RevenueData setCurrent_page(int current_page) {
        this.current_page = current_page;
        return this;
    }

    public RevenueData setData(List<Revenue> data) {
        this.data = data;
        return this;
    }

    public RevenueData setHandling_fee(String handling_fee) {
        this.handling_fee = handling_fee;
        return this;
    }

    public RevenueData setIncome_total(String income_total) {
        this.income_total = income_total;
        return this;
    }

    public RevenueData setLast_page(int last_page) {
        this.last_page = last_page;
        return this;
    }

    /**
     * Revenue is a non-static inner class, so in Java a new one needs an enclosing RevenueData.
     * Only setAvatar and setCreated_at return this; the other setters return void.
     */
    public class Revenue {

        public String avatar;
        public String created_at;
        public String number;
        public String remark;
        public int user_id;
        public String user_nickname;

        public String getAvatar() {
            // avatar, remark and user_nickname fall back to "" when null. created_at and number
            // have no fallback and may be null.
            return avatar == null ? "" : avatar;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getNumber() {
            return number;
        }

        public String getRemark() {
            return remark == null ? "" : remark;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname == null ? "" : user_nickname;
        }

        public Revenue setAvatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Revenue setCreated_at(String created_at) {
            this.created_at = created_at;
            return this;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }
    }
}
