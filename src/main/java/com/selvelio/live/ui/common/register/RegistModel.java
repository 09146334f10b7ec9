/*
 * Sends the verification-code and registration POST requests using values stored in its fields by
 * the setters, and reports each outcome to the listener set on it. Callers must set the fields and
 * the listener before calling getCode or regist. Both methods read the fields when the request is
 * built and read the listener when the reply arrives.
 */
package com.selvelio.live.ui.common.register;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.GetCodeApi;
import com.selvelio.live.http.request.common.RegistApi;
import com.selvelio.live.mvp.MvpModel;

public class RegistModel extends MvpModel<RegistListener> {

    /**
     * These inputs persist between calls, so a field not set again keeps its previous value.
     */
    public String mPhone;
    public String mVerCode;
    public String mInvitationCode;
    public String mPwd;
    public String registered_type;

    public void getCode(Context context) {
        // Only mPhone is read here, and the type is fixed at "1" for every code request.
        EasyHttp.post(context)
                .api(new GetCodeApi().setPhone(mPhone).setType("1"))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        // The server's message is passed on unchanged and becomes the toast text
                        // in the view.
                        getListener().onGetCodeSuccess(result.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // e.getMessage() can be null, and that null is passed to the listener as
                        // is.
                        getListener().onGetCodeError(e.getMessage());
                    }


                }, true);
    }

    public void regist(Context context) {
        // The registration type sent is always the fixed value "android".
        EasyHttp.post(context)
                .api(new RegistApi()
                        .setPhone(mPhone)
                        .setCode(mVerCode)
                        .setPwd(mPwd)
                        .setInviteCode(mInvitationCode)
                        .setRegistType("android"))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        getListener().onRegistSuccess(result.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().onRegistError(e.getMessage());
                    }


                }, true);
    }

    public void setPhone(String phone) {
        mPhone = phone;
    }

    public void setVerCode(String verCode) {
        mVerCode = verCode;
    }

    public void setInvitationCode(String invitationCode) {
        mInvitationCode = invitationCode;
    }

    public void setPwd(String pwd) {
        mPwd = pwd;
    }

    public void setRegistered_type(String type){
        registered_type = type;
    }
}
