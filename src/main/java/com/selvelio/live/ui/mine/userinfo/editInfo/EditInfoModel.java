/*
 * Sends profile edits and fetches label options over EasyHttp, and reports the results to an
 * EditInfoListener. The setters stage each value in a field, and editInfo then packs every field
 * into one EditInfoApi POST, so all setters should be called before it; any field never set is
 * still null when packed. On success editSuccess receives the response message, and on any failure
 * onError receives the exception message. getLabel reports its list to getLabelSuccess, or to the
 * same onError.
 */
package com.selvelio.live.ui.mine.userinfo.editInfo;

import android.content.Context;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.user.EditInfoApi;
import com.selvelio.live.http.request.user.LabelApi;
import com.selvelio.live.mvp.MvpModel;

import java.util.List;

public class EditInfoModel extends MvpModel<EditInfoListener> {
    /**
     * Staged values that only editInfo reads; sincerity and wx_switch stay 0 if never set.
     */
    public String mNickname;
    public String mSex;
    public String mBirthday;
    public String mArea;
    public String mLabels;
    public String mAvatar;
    public String mSignature;
    public String work;
    public String feeling;
    public int sincerity;
    public int wx_switch;

    public void editInfo(Context context) {
        EasyHttp.post(context)
                .api(new EditInfoApi()
                        .setNickname(mNickname)
                        .setSex(mSex)
                        .setArea(mArea)
                        .setBirthday(mBirthday)
                        .setSignature(mSignature)
                        .setLabels(mLabels)
                        .setAvatar(mAvatar)
                        .setFeeling(feeling)
                        .setWork(work)
                        .setSincerity(sincerity)
                        .setWx_switch(wx_switch))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse data) {
                        // getListener comes from MvpModel; the response message is passed on as
                        // the success text.
                        getListener().editSuccess(data.getMsg());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The exception message can be null, and onError then receives null.
                        getListener().onError(e.getMessage());
                    }
                }, true);
    }

    /**
     * Sends no parameters and reads the response body as a list of label strings.
     */
    public void getLabel(Context context) {
        EasyHttp.post(context)
                .api(new LabelApi())
                .request(new OnHttpListener<List<String>>() {
                    @Override
                    public void onSucceed(List<String> labels) {
                        getListener().getLabelSuccess(labels);
                    }

                    @Override
                    public void onFail(Exception e) {
                        getListener().onError(e.getMessage());
                    }
                }, false);
    }

    /**
     * The setters only store values; nothing is sent until editInfo runs.
     */
    public void setNickname(String nickname) {
        this.mNickname = nickname;
    }

    public void setSex(String sex) {
        this.mSex = sex;
    }

    public void setBirthday(String birthday) {
        this.mBirthday = birthday;
    }

    public void setArea(String area) {
        this.mArea = area;
    }

    public void setLabels(String labels) {
        this.mLabels = labels;
    }

    public void setAvatar(String avatar) {
        this.mAvatar = avatar;
    }

    public void setSignature(String signature) {
        this.mSignature = signature;
    }

    public void setFeeling(String feeling) {
        this.feeling = feeling;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public void setSincerity(int sincerity) {
        this.sincerity = sincerity;
    }

    public void setWx_switch(int wx_switch) {
        this.wx_switch = wx_switch;
    }
}
