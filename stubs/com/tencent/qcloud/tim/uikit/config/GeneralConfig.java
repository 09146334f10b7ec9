/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): general settings. The nickname labels the
 * user's own messages in ChatLayout.
 */
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
    private boolean showRead;
    private String appCacheDir;
    private String userNickname;
    private String userFaceUrl;


    public GeneralConfig setShowRead(boolean showRead) {
        this.showRead = showRead;
        return this;
    }


    public GeneralConfig setAppCacheDir(String appCacheDir) {
        this.appCacheDir = appCacheDir;
        return this;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }


    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }
}
