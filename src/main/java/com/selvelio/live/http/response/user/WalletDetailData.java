/*
 * Holds one page of wallet movements: current_page and that page's WalletDetailInfo entries, read
 * through plain getters.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

/**
 * A page of wallet movements (my_wallets_detailed).
 */
public class WalletDetailData {

    /**
     * There is no last_page here, unlike the other paged responses, so the end of the list cannot
     * be found from this object alone.
     */
    public int current_page;
    public List<WalletDetailInfo> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<WalletDetailInfo> getData() {
        return data;
    }

    /**
     * One wallet movement; type_info "1" = income.
     */
    public static class WalletDetailInfo {

        public String number;
        public String remark;
        public String time;
        /**
         * type_info is a String, so it must be compared with equals("1"), because == on strings
         * compares references.
         */
        public String type_info;
        public String wallets;

        public String getNumber() {
            return number;
        }

        public String getRemark() {
            return remark;
        }

        public String getTime() {
            return time;
        }

        public String getType_info() {
            return type_info;
        }

        public String getWallets() {
            return wallets;
        }
    }
}
