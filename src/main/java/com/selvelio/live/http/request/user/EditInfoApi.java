/*
 * Request for "user_info_edit" holding nine string profile fields and two int fields, each with a
 * setter that returns this, so callers chain only the values they want to change. Strings left
 * unset stay null and the ints stay 0.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class EditInfoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user_info_edit";
    }

    public String area;
    public String avatar;
    public String birthday;
    public String feeling;
    /**
     * labels is a single String, so any list of labels must already be joined or encoded by the
     * caller.
     */
    public String labels;
    public String nickname;
    public String sex;
    public String signature;
    public String work;
    /**
     * sincerity and wx_switch are ints, so an unset value is 0 rather than absent, and an unset
     * field cannot be told apart from an explicit 0.
     */
    public int sincerity;
    public int wx_switch;


    public EditInfoApi setArea(String area) {
        this.area = area;
        return this;
    }

    public EditInfoApi setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public EditInfoApi setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public EditInfoApi setFeeling(String feeling) {
        this.feeling = feeling;
        return this;
    }

    public EditInfoApi setLabels(String labels) {
        this.labels = labels;
        return this;
    }

    public EditInfoApi setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public EditInfoApi setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public EditInfoApi setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    public EditInfoApi setWork(String work) {
        this.work = work;
        return this;
    }

    public EditInfoApi setSincerity(int sincerity) {
        this.sincerity = sincerity;
        return this;
    }

    public EditInfoApi setWx_switch(int wx_switch) {
        this.wx_switch = wx_switch;
        return this;
    }
}
