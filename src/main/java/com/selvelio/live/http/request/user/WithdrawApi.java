/*
 * Request for "extract" with four string fields (bank_id, number, type and pay_password), each set
 * by a setter returning this, in any order.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class WithdrawApi implements IRequestApi {

    @Override
    public String getApi() {
        return "extract";
    }

    public String bank_id;
    /**
     * number is held as a String; no parsing or range check happens in this class.
     */
    public String number;
    public String type;
    public String pay_password;

    public WithdrawApi setBank_id(String bank_id) {
        this.bank_id = bank_id;
        return this;
    }

    public WithdrawApi setNumber(String number) {
        this.number = number;
        return this;
    }

    public WithdrawApi setPayPassword(String pay_password) {
        this.pay_password = pay_password;
        return this;
    }

    public WithdrawApi setType(String type) {
        this.type = type;
        return this;
    }

}
