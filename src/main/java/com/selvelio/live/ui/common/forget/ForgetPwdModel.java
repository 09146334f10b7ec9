/*
 * Sends the forgotten-password network requests for ForgetPwdPresenter, using phone, code and
 * new-password values set on its fields beforehand. getCode posts a type "2" GetCodeApi and reSet
 * posts ForgetPwdApi. Both report success with the response message and failure with the exception
 * message to the listener. The setters and setListener must be called before each request, as the
 * presenter does.
 */
package com.selvelio.live.ui.common.forget;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.ForgetPwdApi;
import com.selvelio.live.http.request.common.GetCodeApi;
import com.selvelio.live.mvp.MvpModel;

public class ForgetPwdModel extends MvpModel<ForgetPwdListener> {

    public String mPhone;
    public String mVerCode;
    public String mNewPwd;

    public void getCode(Context context){
        // Sends type "2", while the bind screen sends "1" to the same API.
        EasyHttp.post(context)
                .api(new GetCodeApi()
                        .setPhone(mPhone)
                        .setType("2"))
                .request(new OnHttpListener<BaseResponse>() {

                    @Override
                    public void onSucceed(BaseResponse result) {
                        getListener().onGetCodeSuccess(result.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The exception message passed on may be null.
                        getListener().onGetCodeError(e.getMessage());
                    }
                }, true);
    }

    public void reSet(Context context){
        // Reads all three fields when called, so values left from an earlier request stay in use
        // unless they are replaced.
        EasyHttp.post(context)
                .api(new ForgetPwdApi()
                        .setPhone(mPhone)
                        .setNewPwd(mNewPwd)
                        .setCode(mVerCode))
                .request(new OnHttpListener<BaseResponse>() {

                    @Override
                    public void onSucceed(BaseResponse result) {
                        getListener().onReSetPwdSuccess(result.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().onReSetPwdError(e.getMessage());
                    }
                }, true);
    }

    public void setPhone(String s) {
        mPhone = s;
    }

    public void setVerCode(String s) {
        mVerCode = s;
    }

    public void setnNewPwd(String s) {
        mNewPwd = s;
    }
}
