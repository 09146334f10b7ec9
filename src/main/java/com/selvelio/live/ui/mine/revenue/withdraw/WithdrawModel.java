/*
 * Holds the values for one withdrawal request, set through chained setters, and posts them with
 * EasyHttp as a WithdrawApi. The HTTP outcome goes to the listener registered on the model. A
 * failure passes the exception's message to withdrawError, and success passes the response's
 * message to withdrawSuccess. The listener must be set before withdraw is called, as
 * WithdrawPresenter does.
 */
package com.selvelio.live.ui.mine.revenue.withdraw;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.user.WithdrawApi;
import com.selvelio.live.mvp.MvpModel;

public class WithdrawModel extends MvpModel<WithdrawListener> {
    public String bank_id;//银行卡id
    public String number;//提现金额
    public String pay_password;//支付密码
    public String type;

    public WithdrawModel setBank_id(String bank_id) {
        this.bank_id = bank_id;
        return this;
    }

    public WithdrawModel setNumber(String number) {
        this.number = number;
        return this;
    }

    public WithdrawModel setPayPassword(String pay_password) {
        this.pay_password = pay_password;
        return this;
    }

    public WithdrawModel setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Fields are read when this runs, so every setter must be called first. A field that was never
     * set is handed to WithdrawApi as null.
     */
    public void withdraw(Context context) {
        EasyHttp.post(context)
                .api(new WithdrawApi()
                        .setType(type)
                        .setBank_id(bank_id)
                        .setPayPassword(pay_password)
                        .setNumber(number)
                )
                .request(new OnHttpListener<BaseResponse>() {

                    @Override
                    public void onFail(Exception e) {
                        // Only the exception's message is passed on, not the exception itself.
                        getListener().withdrawError(e.getMessage());
                    }

                    @Override
                    public void onSucceed(BaseResponse result) {
                        // The server's response message is what the view later shows as a toast.
                        getListener().withdrawSuccess(result.getMsg());
                    }
                }, true);
    }
}
