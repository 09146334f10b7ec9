/*
 * Request for "add_bank" with three string fields, bank_name, name and number, filled by chained
 * setters.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class AddBankCardApi implements IRequestApi {

    @Override
    public String getApi() {
        return "add_bank";
    }

    public String bank_name;
    public String name;
    public String number;

    public AddBankCardApi setBank_name(String bank_name) {
        this.bank_name = bank_name;
        return this;
    }

    public AddBankCardApi setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * number is kept as a String, so leading zeros and long digit runs are stored unchanged.
     */
    public AddBankCardApi setNumber(String number) {
        this.number = number;
        return this;
    }
}
