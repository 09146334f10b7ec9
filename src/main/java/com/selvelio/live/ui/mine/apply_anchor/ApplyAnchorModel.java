/*
 * Makes the anchor application's three network calls with EasyHttp: sending a verification code,
 * submitting the application and fetching the agreement text. Request values are staged in fields
 * through fluent setters and read only when a request is built, so the setters must run before
 * getCode or apply. Every outcome goes to the ApplyAnchorListener from getListener(), which the
 * presenter sets before each call. Staged values stay in the fields between calls.
 */
package com.selvelio.live.ui.mine.apply_anchor;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.common.GetCodeApi;
import com.selvelio.live.http.request.user.ApplyAnchorApi;
import com.selvelio.live.http.request.user.DeelApi;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class ApplyAnchorModel extends MvpModel<ApplyAnchorListener> {

    private String mID;

    private String mName;

    private String mPhone;

    private String mCode;

    private String mWeixin;

    private String mVideo;

    /**
     * Sends mPhone with type "3"; mPhone must already be set, or the request carries null.
     */
    public void getCode(Context context) {
        EasyHttp.post(context)
                .api(new GetCodeApi().setPhone(mPhone)
                        .setType("3"))
                .request(new OnHttpListener<BaseResponse>() {
                             @Override
                             public void onFail(Exception e) {
                                 // The error callback gets the exception's message, which can be
                                 // null.
                                 getListener().onGetCodeError(e.getMessage());

                             }

                             @Override
                             public void onSucceed(BaseResponse response) {
                                 getListener().onGetCodeSuccess(response.getMsg());
                             }
                         }

                        , true);
    }

    /**
     * The ID-card images come as an argument rather than a staged field. All other values come
     * from the fields set just before by ApplyAnchorPresenter.apply.
     */
    public void apply(Context context, List<String> idCardList) {
        EasyHttp.post(context)
                .api(new ApplyAnchorApi().setIphone(mPhone)
                        .setUsername(mName)
                        .setId_card(mID)
                        .setCode(mCode)
                        .setVideo(mVideo)
                        .setWeixin(mWeixin)
                        .setId_card_image(idCardList)
                )
                .request(new OnHttpListener<BaseResponse>() {
                             @Override
                             public void onFail(Exception e) {
                                 getListener().applyError(e.getMessage());
                             }

                             @Override
                             public void onSucceed(BaseResponse response) {
                                 getListener().applySuccess(response.getMsg());
                             }
                         }
                        , true);
    }



    /**
     * Takes no request values, so no setter needs to run first.
     */
    public void getDeel(Context context) {
        EasyHttp.post(context)
                .api(new DeelApi())
                .request(new OnHttpListener<BaseResponse>() {
                             @Override
                             public void onFail(Exception e) {
                                 getListener().getDeelError(e.getMessage());
                             }

                             @Override
                             public void onSucceed(BaseResponse response) {
                                 // Unlike the other two calls, the success path passes getData
                                 // rather than getMsg, because the view needs the agreement body
                                 // itself.
                                 getListener().getDeelSuccess(response.getData());
                             }
                         }
                        , true);
    }

    /**
     * Each setter returns this so the presenter can chain them in one statement.
     */
    public ApplyAnchorModel setID(String ID) {
        mID = ID;
        return this;
    }

    public ApplyAnchorModel setName(String name) {
        mName = name;
        return this;
    }

    public ApplyAnchorModel setPhone(String phone) {
        mPhone = phone;
        return this;
    }

    public ApplyAnchorModel setCode(String code) {
        mCode = code;
        return this;
    }

    public ApplyAnchorModel setVideo(String video) {
        mVideo = video;
        return this;
    }

    public ApplyAnchorModel setWeixin(String weixin) {
        mWeixin = weixin;
        return this;
    }
}
