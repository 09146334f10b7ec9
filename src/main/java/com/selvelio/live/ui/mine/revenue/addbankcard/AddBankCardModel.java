/*
 * Holds the three card fields set through chained setters and posts them with EasyHttp as an
 * AddBankCardApi request. The setters must run before addBankCard, which reads the fields only
 * when it builds the request. The response's message, or the exception's message on failure, goes
 * to the registered AddBankCardListener.
 */
package com.selvelio.live.ui.mine.revenue.addbankcard;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.user.AddBankCardApi;
import com.selvelio.live.mvp.MvpModel;

public class AddBankCardModel extends MvpModel<AddBankCardListener> {
    public String name;  //姓名
    public String number;//银行卡号
    public String bank_name;//开户银行

    public AddBankCardModel setName(String name) {
        this.name = name;
        return this;
    }

    public AddBankCardModel setNumber(String number) {
        this.number = number;
        return this;
    }

    public AddBankCardModel setBank_name(String bank_name) {
        this.bank_name = bank_name;
        return this;
    }

    public void addBankCard(Context context) {
        EasyHttp.post(context)
                .api(new AddBankCardApi().setName(name).setNumber(number).setBank_name(bank_name))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        // The success text is the message field of the server's BaseResponse,
                        // which the activity shows as a toast.
                        getListener().addBankCardSuccess(result.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().addBankCardError(e.getMessage());
                    }

                }, true);

    }
}
