/*
 * Builds the app's navigation targets as path-only Uri values. Every route is a string constant
 * formed by prefixing BASE_URL, and each static getter parses one of those constants into a Uri.
 * getMain, getSearchResult, getUserInfo, getMyAttention and getDeel also append a single query
 * parameter. Nothing is cached or shared, so each call parses a fresh Uri, and callers can use
 * either the public constant or the getter.
 */
package com.selvelio.live.utils.aroute;

import android.net.Uri;

public class ARouteConfig {

    /**
     * Prefix shared by every route constant below, so changing it moves all paths at once. It has
     * no scheme or host, which keeps each parsed Uri relative.
     */
    public static final String BASE_URL = "/live";


    //启动页
    public static final String GUIDE = BASE_URL + "/guide";
    //登录
    public static final String LOGIN = BASE_URL + "/login";
    //注册
    public static final String REGIST = BASE_URL + "/regist";
    //忘记密码
    public static final String FORGET = BASE_URL + "/forget";
    //绑定手机
    public static final String BIND_PHONE = BASE_URL + "/bind_phone";
    //主页面
    public static final String MAIN = BASE_URL + "/mian";

    //搜索
    public static final String SEARCH = BASE_URL + "/home/search";
    //搜索结果
    public static final String SEARCH_RESULT = BASE_URL + "/home/search_result";


    //系统通知
    public static final String SYSTEM_NOTICE = BASE_URL + "/msg/system";
    //系统通知详情
    public static final String SYSTEM_NOTICE_DETAIL = BASE_URL + "/msg/system_detail";

    //Call
    public static final String CALLING = BASE_URL + "/calling";

    //开启直播
    public static final String OPEN_LIVE = BASE_URL + "/live/open";
    //直播
    public static final String LIVE = BASE_URL + "/live/live";

    //用户信息
    public static final String USER_INFO = BASE_URL + "/user/user_info";
    //排行
    public static final String RANK = BASE_URL + "/user/rank";
    //编辑资料
    public static final String EDIT_INFO = BASE_URL + "/user/edit_info";
    //更换手机号
    public static final String CHANGE_PHONE = BASE_URL + "/user/change_phone";
    //更换手机支付
    public static final String CHANGE_PAY = BASE_URL + "/user/change_pay";
    //设置
    public static final String SETTING = BASE_URL + "/user/setting";
    //分享
    public static final String SHARE = BASE_URL + "/user/share";
    //VIP会员
    public static final String VIP_CENTER = BASE_URL + "/user/vip_center";
    //关于我们
    public static final String ABOUT = BASE_URL + "/user/about";
    //我的关注
    public static final String MY_ATTENTION = BASE_URL + "/user/my_attention";
    //我的钱包
    public static final String WALLETT = BASE_URL + "/user/wallet";
    //账单详情
    public static final String WALLETT_DETAIL = BASE_URL + "/user/wallet_detail";
    //提现
    public static final String WITHDRAW = BASE_URL + "/user/withdraw";
    //添加银行
    public static final String ADD_BANKCARD = BASE_URL + "/user/add_bankcard";
    //银行卡列表
    public static final String BANKCARD_LIST = BASE_URL + "/user/bankcard_list";
    //修改登录密码
    public static final String CHANGE_PASSWORD = BASE_URL + "/user/change_password";
    //视频价格
    public static final String VIDEO_PRICE = BASE_URL + "/user/video_price";
    //用户反馈
    public static final String FEEDBACK = BASE_URL + "/user/feedback";
    //安全设置
    public static final String SAFE_SETTING = BASE_URL + "/user/safe_setting";
    //等级说明
    public static final String LEVEL = BASE_URL + "/user/level";
    //申请主播
    public static final String APPLYANCHOR = BASE_URL + "/user/applyanchor";
    //协议
    public static final String DEEL = BASE_URL + "/user/deel";
    //邀请码
    public static final String INVITECODE = BASE_URL + "/invitecode";
    //登录1
    public static final String LOGIN1 = BASE_URL + "/login1";
    /**
     * Uses the same /user prefix as the neighbouring routes, and getCyz is the only method here
     * that parses it.
     */
    public static final String CYZ = BASE_URL + "/user/cyz";
    //收益统计
    public static final String REVENUE = BASE_URL + "/user/revenue";
    //提现详情
    public static final String DRAW_DETAIL = BASE_URL + "/user/draw/detail";
    //提现列表
    public static final String DRAW_LIST = BASE_URL + "/user/draw/list";

    //添加专属节目
    public static final String ADD_SHOW = BASE_URL + "/show/add";
    //播放专属节目
    public static final String PLAY_SHOW = BASE_URL + "/show/play";


    /**
     * Parameterless getters such as this one return Uri.parse of the bare constant. The result's
     * path is the whole string and its scheme, host and query are null; here the path is
     * "/live/guide".
     */
    public static Uri getGuide() {
        return Uri.parse(GUIDE);
    }

    public static Uri getLogin() {
        return Uri.parse(LOGIN);
    }

    public static Uri getRegist() {
        return Uri.parse(REGIST);
    }

    public static Uri getForget() {
        return Uri.parse(FORGET);
    }

    public static Uri getBindPhone() {
        return Uri.parse(BIND_PHONE);
    }

    /**
     * The index is concatenated as its decimal text, so index 2 gives "/live/mian?index=2" and
     * getQueryParameter("index") returns "2". Negative values pass through as text such as "-1".
     */
    public static Uri getMain(int index) {
        return Uri.parse(MAIN + "?index=" + index);
    }

    /**
     * Search takes no arguments, while getSearchResult below carries the typed text as an encoded
     * content parameter.
     */
    public static Uri getSearch() {
        return Uri.parse(SEARCH);
    }

    /**
     * The content is URI-encoded before being appended. For example, "abc" gives
     * "/live/home/search_result?content=abc".
     */
    public static Uri getSearchResult(String content) {
        return Uri.parse(SEARCH_RESULT + "?content=" + Uri.encode(content));
    }

    /**
     * System notice routes sit in the "/msg" section, and neither of their getters appends a query
     * parameter.
     */
    public static Uri getSystemNotice() {
        return Uri.parse(SYSTEM_NOTICE);
    }

    public static Uri getSystemNoticeDetail() {
        return Uri.parse(SYSTEM_NOTICE_DETAIL);
    }

    /**
     * LIVE already holds the nested segment, so the resulting path is "/live/live/live", three
     * segments deep.
     */
    public static Uri getLive() {
        return Uri.parse(LIVE);
    }

    /**
     * Parses CALLING, which gives "/live/calling" directly under the base with no section segment.
     */
    public static Uri getCall() {
        return Uri.parse(CALLING);
    }

    /**
     * OPEN_LIVE shares the "/live/live" prefix with LIVE but ends in "/open".
     */
    public static Uri getOpenLive() {
        return Uri.parse(OPEN_LIVE);
    }

    /**
     * Unlike getSearchResult, this does not encode the id: "42" gives
     * "/live/user/user_info?id=42", and string concatenation turns a null id into the literal text
     * "id=null".
     */
    public static Uri getUserInfo(String id) {
        return Uri.parse(USER_INFO + "?id=" + id);
    }

    public static Uri getRank() {
        return Uri.parse(RANK);
    }

    public static Uri getEditInfo() {
        return Uri.parse(EDIT_INFO);
    }

    public static Uri getChangePhone() {
        return Uri.parse(CHANGE_PHONE);
    }

    public static Uri getChangePay() {
        return Uri.parse(CHANGE_PAY);
    }

    public static Uri getSetting() {
        return Uri.parse(SETTING);
    }

    public static Uri getShare() {
        return Uri.parse(SHARE);
    }

    public static Uri getVipCenter() {
        return Uri.parse(VIP_CENTER);
    }

    public static Uri getAbout() {
        return Uri.parse(ABOUT);
    }

    /**
     * The type is appended as a number, so type 1 gives "/live/user/my_attention?type=1".
     */
    public static Uri getMyAttention(int type) {
        return Uri.parse(MY_ATTENTION + "?type=" + type);
    }

    /**
     * Both wallet constants are spelled WALLETT, but their paths use "wallet" and "wallet_detail".
     */
    public static Uri getWallet() {
        return Uri.parse(WALLETT);
    }

    public static Uri getWalletDetail() {
        return Uri.parse(WALLETT_DETAIL);
    }

    public static Uri getWithdraw() {
        return Uri.parse(WITHDRAW);
    }

    public static Uri getAddBankCard() {
        return Uri.parse(ADD_BANKCARD);
    }

    public static Uri getBankCardList() {
        return Uri.parse(BANKCARD_LIST);
    }

    public static Uri getChangePassword() {
        return Uri.parse(CHANGE_PASSWORD);
    }

    public static Uri getVideoPrice() {
        return Uri.parse(VIDEO_PRICE);
    }

    public static Uri getFeedback() {
        return Uri.parse(FEEDBACK);
    }

    public static Uri getSafeSetting() {
        return Uri.parse(SAFE_SETTING);
    }

    public static Uri getLevel() {
        return Uri.parse(LEVEL);
    }

    public static Uri getApplyAnchor() {
        return Uri.parse(APPLYANCHOR);
    }

    /**
     * Uses the "content" key on the DEEL path, like getSearchResult, but appends the content as given.
     */
    public static Uri getDeel(String content) {
        return Uri.parse(DEEL + "?content=" + content);
    }

    /**
     * INVITECODE and LOGIN1 sit directly under the base path, not under "/user", so this gives
     * "/live/invitecode".
     */
    public static Uri getInviteCode() {
        return Uri.parse(INVITECODE);
    }

    public static Uri getLogin1() {
        return Uri.parse(LOGIN1);
    }

    public static Uri getCyz() {
        return Uri.parse(CYZ);
    }

    public static Uri getRevenue() {
        return Uri.parse(REVENUE);
    }

    /**
     * Draw routes add a second segment under "/user". This gives "/live/user/draw/detail", and
     * getDrawList gives "/live/user/draw/list".
     */
    public static Uri getDrawDetail() {
        return Uri.parse(DRAW_DETAIL);
    }

    public static Uri getDrawList() {
        return Uri.parse(DRAW_LIST);
    }

    /**
     * Show routes use their own "/show" section: "/live/show/add" here and "/live/show/play" in
     * getPlayShow.
     */
    public static Uri getAddShow() {
        return Uri.parse(ADD_SHOW);
    }

    public static Uri getPlayShow() {
        return Uri.parse(PLAY_SHOW);
    }

}
