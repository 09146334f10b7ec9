/*
 * Defines the payload carried inside custom IM messages: a string type code taken from the
 * constants, free content, and sender details. A new instance copies the logged-in user's id,
 * nickname, avatar, city, VIP level and full profile from UserUtil, so callers usually only set
 * type and content before IMHelper serializes it to JSON. The receiver rebuilds it from that same
 * JSON, which is why the field and getter names act as the wire format.
 */
package com.selvelio.live.utils.im;

import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.utils.com.UserUtil;

public class CustomMsg {
    //系统消息 公告
    public static final String TYPE_SYSTEM = "0";
    //加入房间
    public static final String TYPE_JOIN = "1";
    //礼物
    public static final String TYPE_GIFT = "2";
    //游戏
    public static final String TYPE_GAME = "3";
    //退出房间
    public static final String TYPE_QUIT = "4";
    //直播结束
    public static final String TYPE_EXIT = "5";
    //落幕
    public static final String TYPE_CURTAIN = "6";
    //倒计时
    public static final String TYPE_COUNTDOWN = "60";

    /**
     * Type codes are compared as exact strings and are not sequential, so a new code must not
     * reuse any value already here, such as 60, 70–72, 88, 100–103, 1000 or 10000.
     */
    public static final String TYPE_BLOCK = "88";
    //邀请连麦
    public static final String TYPE_INVITE_JOIN = "1000";
    //取消连麦
    public static final String TYPE_CANCEL_JOIN = "70";
    //强制连麦
    public static final String TYPE_FORCE_JOIN = "71";

    public static final String TYPE_FORCE_RESULT = "72";

    //同意连麦
    public static final String TYPE_AGREE_JOIN = "100";
    //拒绝连麦
    public static final String TYPE_REJECT_JOIN = "101";
    //拒绝连麦 忙线
    public static final String TYPE_BUSY_REJECT = "102";

    public static final String TYPE_KICK_USER = "103";

    //红包雨
    public static final String TYPE_RED_PACKET = "10000";


    public String type = ""; //请根据type来决定content显示具体意图
    public String content = "";
    public String my_user_id = "";
    public String game_index = "";
    public String gif_url = "";
    /**
     * Defaults to one gift when the sender never sets a count; it is kept as a string like the
     * other number-like fields.
     */
    public String gift_num = "1";
    public String nickname = "";
    public String host_id = "";
    public String avatar = "";
    public String city = "";
    public int vipLevel = 0;
    public String number = "0";

    /**
     * Starts as an empty profile so it is not null even when no user is logged in; the constructor
     * swaps in the real profile when one exists.
     */
    public UserData user_info = new UserData();
    public boolean isHost = false;
    //当前所处页面
    public String currentPage = "";

    public CustomMsg() {
        UserData userData = UserUtil.getUserInfo();
        // With no logged-in user every field keeps its declared default, for example empty ids and
        // gift_num "1".
        if (userData == null) return;
        setMy_user_id(String.valueOf(userData.getId()));
        // The sender's own id is also written as host_id, so a message sent by someone who is not
        // the host must set host_id afterwards.
        setHost_id(String.valueOf(userData.getId()));
        setVipLevel(userData.getVip_level());
        setNickname(userData.getNickname());
        setAvatar(userData.getAvatar());
        setCity(userData.getCity());
        setGif_url(userData.getNickname());
        setUser_info(userData);
    }

    public String getCurrentPage() {
        return currentPage;
    }

    /**
     * Setters that return this (type, content, my_user_id, game_index, gif_url, currentPage) can
     * be chained; the void ones such as setNickname or setHost_id cannot, so they must come last
     * or go in separate statements.
     */
    public CustomMsg setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
        return this;
    }

    public boolean isHost() {
        return isHost;
    }

    public void setHost(boolean host) {
        isHost = host;
    }

    public String getGame_index() {
        return game_index;
    }

    public CustomMsg setGame_index(String game_index) {
        this.game_index = game_index;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }


    public String getHost_id() {
        return host_id;
    }

    public void setHost_id(String host_id) {
        this.host_id = host_id;
    }


    public String getGif_url() {
        return gif_url;
    }

    public CustomMsg setGif_url(String gif_url) {
        this.gif_url = gif_url;
        return this;
    }

    public String getType() {
        return type;
    }

    public CustomMsg setType(String type) {
        this.type = type;
        return this;
    }

    public String getContent() {
        return content;
    }

    public CustomMsg setContent(String content) {
        this.content = content;
        return this;
    }

    public String getMy_user_id() {
        return my_user_id;
    }

    public CustomMsg setMy_user_id(String my_user_id) {
        this.my_user_id = my_user_id;
        return this;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public UserData getUser_info() {
        return user_info;
    }

    public void setUser_info(UserData user_info) {
        this.user_info = user_info;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The text covers the main fields and the profile's own toString, but leaves out number and
     * isHost.
     */
    @Override
    public String toString() {
        return "CustomMsg{" +
                "type='" + type + '\'' +
                ", content='" + content + '\'' +
                ", my_user_id='" + my_user_id + '\'' +
                ", game_index='" + game_index + '\'' +
                ", gif_url='" + gif_url + '\'' +
                ", gift_num='" + gift_num + '\'' +
                ", nickname='" + nickname + '\'' +
                ", host_id='" + host_id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", city='" + city + '\'' +
                ", vipLevel=" + vipLevel +
                ", user_info='" + user_info + '\'' +
                ", currentPage='" + currentPage + '\'' +
                '}';
    }


}
