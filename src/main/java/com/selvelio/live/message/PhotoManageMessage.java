/*
 * Event carrying one flag that tells receivers whether the photo wall is in manage mode.
 */
package com.selvelio.live.message;

/**
 * 照片墙的管理事件
 */

public class PhotoManageMessage {

    //是否是管理
    public boolean isManage;
    public PhotoManageMessage(boolean isManage) {
        this.isManage = isManage;
    }

    public boolean isManage() {
        return isManage;
    }

    public void setManage(boolean manage) {
        isManage = manage;
    }
}
