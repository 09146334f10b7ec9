/*
 * Holds the wallet's diamond balance as a string and the recharge packages as a list of
 * RechargeListBean items.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

/**
 * The diamond balance and the recharge packages (my_wallets).
 */
public class WalletData {

    public String user_wallets_number;
    /**
     * recharge_list is not initialised, so getRecharge_list may return null.
     */
    public List<RechargeListBean> recharge_list;

    public String getUser_wallets_number() {
        return user_wallets_number;
    }

    public List<RechargeListBean> getRecharge_list() {
        return recharge_list;
    }

    /**
     * One diamond package.
     */
    public static class RechargeListBean {

        public int id;
        public String number;
        /**
         * RMB keeps its upper-case property name, so its getter is getRMB. Both number and RMB are
         * strings and are not parsed here.
         */
        public String RMB;

        public int getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getRMB() {
            return RMB;
        }
    }
}
