package com.selvelio.live.app;

/**
 * Push settings per vendor are static but not final, so code can assign them at runtime; each
 * block pairs app credentials with a long business id.
 */
public class PrivateConstants {
    // XM推送开关  相关参数
    public static String XM_PUSH_APPID = "";
    public static String XM_PUSH_APPKEY = "";
    public static long XM_PUSH_BUZID = 0;

    // MZ 推送开关  相关参数
    public static String MZ_PUSH_APPID = "";
    public static String MZ_PUSH_APPKEY = "";
    public static long MZ_PUSH_BUZID = 0;

    // HW 推送开关  相关参数
    public static String HW_PUSH_APPID = "";
    public static long HW_PUSH_BUZID = 0;

    //OPPO 推送开关  相关参数
    public static String OPPO_PUSH_APPID = "";
    public static String OPPO_PUSH_APPKEY = "";
    public static String OPPO_PUSH_APPSECRET = "";
    public static long OPPO_PUSH_BUZID = 0;

    //VIVO 推送开关  相关参数
    public static String VIVO_PUSH_APPID = "";
    public static String VIVO_PUSH_APPKEY = "";
    public static long VIVO_PUSH_BUZID = 0;

    //GOOGLE 推送开关 相关参数
    public static long GOOGLE_FCM_PUSH_BUZID = 0;
}
