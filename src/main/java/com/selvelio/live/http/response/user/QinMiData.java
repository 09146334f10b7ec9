package com.selvelio.live.http.response.user;

/**
 * One user of a profile's intimacy list (UserData.qinmi).
 */
public class QinMiData {

    public String userId;
    public String avatar;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }
}
