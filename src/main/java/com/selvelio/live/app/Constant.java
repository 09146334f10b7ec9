package com.selvelio.live.app;

/**
 * App-wide settings that are not per push vendor (those are in PrivateConstants).
 */
public class Constant {
    // 微信开放平台 AppID (WeChat Pay and WeChat SDK registration); empty until configured
    public static String WECHAT_APPID = "";
}
