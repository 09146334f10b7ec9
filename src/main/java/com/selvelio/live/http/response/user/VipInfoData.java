package com.selvelio.live.http.response.user;

/**
 * One VIP benefit tile on the VIP center (built by the client, not a server response).
 */
public class VipInfoData {

    public int icon;
    public int bg;
    public String name;
    public String desc;

    public VipInfoData(int icon, int bg, String name, String desc) {
        this.icon = icon;
        this.bg = bg;
        this.name = name;
        this.desc = desc;
    }

    public int getIcon() {
        return icon;
    }

    public int getBg() {
        return bg;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
