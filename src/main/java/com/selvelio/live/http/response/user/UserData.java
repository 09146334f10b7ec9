/*
 * Holds a full user profile as public fields with getters. Setters exist only for id, userId,
 * nickname, avatar, sex, city, is_follows, room_status, vip_level, user_level, host_level,
 * pay_password and parent_id. Every other field is filled only by direct assignment or by
 * deserialisation.
 */
package com.selvelio.live.http.response.user;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's profile (user_center for oneself, host_info for others). It is also cached as JSON in SP
 * (UserUtil) and sent inside every IM custom message (CustomMsg.user_info), so the property names
 * must stay as they are. id and userId both carry the user id (UserUtil.getUserInfo sets both).
 */
public class UserData {

    /**
     * id and userId are ints while showId is a String, and showId is never derived from the
     * numeric ids here.
     */
    public int id;
    public int userId;
    public String showId;
    public String nickname;
    public String avatar;
    public int sex;
    public String age;
    public String city;
    public String area;
    public String birthday;
    public String signature;
    /**
     * labels starts as an empty list, so a UserData built in code can be iterated without a null
     * check. Whatever later assigns the field can still replace the list.
     */
    public List<String> labels = new ArrayList<>();
    public String work;
    public String feeling;
    public String weixin;
    public int wx_switch;
    public int sincerity;
    public int userSincerity;
    /**
     * qinmi also starts empty. getQinmi returns this same list and not a copy, so changes made
     * through it change the profile.
     */
    public List<QinMiData> qinmi = new ArrayList<>();
    public int is_host;
    public int is_follows;
    public int room_status;
    /**
     * The level and flag fields are primitive ints, so a value that is never set reads 0 rather
     * than null.
     */
    public int vip_level;
    /**
     * expired_vip_time is kept as a string and is never compared with the current time here.
     */
    public String expired_vip_time;
    public int user_level;
    public int host_level;
    /**
     * follows_number is an int while fans_number is a String, so the two counts cannot be
     * formatted or compared the same way.
     */
    public int follows_number;
    public String fans_number;
    public int real_name;
    public int is_stealth;
    public int leaderboard_stealth;
    public String pay_password;
    public int parent_id;
    public String iphone;

    /**
     * getId and getUserId read separate fields. If only one of them was filled, the other returns
     * 0, because both are primitive ints.
     */
    public int getId() {
        return id;
    }

    /**
     * setId and setUserId do not update each other, so a caller that changes the user id must call
     * both to keep the two fields equal.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getShowId() {
        return showId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getWork() {
        return work;
    }

    public String getFeeling() {
        return feeling;
    }

    public String getWeixin() {
        return weixin;
    }

    public int getWx_switch() {
        return wx_switch;
    }

    public int getSincerity() {
        return sincerity;
    }

    public int getUserSincerity() {
        return userSincerity;
    }

    public List<QinMiData> getQinmi() {
        return qinmi;
    }

    public int getIs_host() {
        return is_host;
    }

    public int getIs_follows() {
        return is_follows;
    }

    /**
     * Flag setters such as this one store any int given to them as is, with no range check.
     */
    public void setIs_follows(int is_follows) {
        this.is_follows = is_follows;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public String getExpired_vip_time() {
        return expired_vip_time;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public int getHost_level() {
        return host_level;
    }

    public void setHost_level(int host_level) {
        this.host_level = host_level;
    }

    public int getFollows_number() {
        return follows_number;
    }

    public String getFans_number() {
        return fans_number;
    }

    public int getReal_name() {
        return real_name;
    }

    public int getIs_stealth() {
        return is_stealth;
    }

    public int getLeaderboard_stealth() {
        return leaderboard_stealth;
    }

    public String getPay_password() {
        return pay_password;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getIphone() {
        return iphone;
    }
}
