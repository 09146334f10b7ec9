/*
 * Describes one room entry with cover, name, intro, password, welcome text, status, popularity and
 * follow flags, a level, a host id and a list of HostInfoBean records for host details. Every
 * setter here and in HostInfoBean returns void, so values are set one statement at a time rather
 * than chained. Unset int fields read as 0 and unset String and list fields as null, so a reader
 * cannot tell an absent number from a real 0.
 */
package com.selvelio.live.http.response.home;

import java.util.List;

public class HomeData {

    public String created_at;
    /**
     * distance is a String, not a number, so any arithmetic on it needs parsing first and must
     * cope with null.
     */
    public String distance;
    public int extract_proportion;
    public int host_id;

    /**
     * A list rather than a single object; it starts null, and setHost_info stores the caller's
     * list reference, so edits to that list after the call are visible through getHost_info.
     */
    public List<HostInfoBean> host_info;

    public int id;
    /**
     * is_follows and is_popular are ints, not booleans; the class puts no limit on their values.
     */
    public int is_follows;
    public int is_popular;
    /**
     * level is a String while levelId is an int; the two are set independently and nothing here
     * keeps them consistent.
     */
    public String level;
    public int levelId;
    public int number;
    public String room_cover;
    public String room_intro;
    public String room_name;
    public String room_pass;
    /**
     * room_status is an int with no range check; setRoom_status accepts any value.
     */
    public int room_status;
    /**
     * room_type is a String here, whereas HomeRecommendData declares its room_type as Object, so
     * code moving values between the two needs a conversion.
     */
    public String room_type;
    public String room_welcome;
    /**
     * Timestamps here are raw strings; HostInfoBean keeps its own created_at and updated_at
     * separate from the room's.
     */
    public String updated_at;

    public String getCreated_at() {
        return created_at;
    }

    public String getDistance() {
        return distance;
    }

    public int getExtract_proportion() {
        return extract_proportion;
    }

    public int getHost_id() {
        return host_id;
    }

    /**
     * Returns the stored reference directly, possibly null, not a copy.
     */
    public List<HostInfoBean> getHost_info() {
        return host_info;
    }

    public int getId() {
        return id;
    }

    public int getIs_follows() {
        return is_follows;
    }

    public int getIs_popular() {
        return is_popular;
    }

    public String getLevel() {
        return level;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getNumber() {
        return number;
    }

    public String getRoom_cover() {
        return room_cover;
    }

    public String getRoom_intro() {
        return room_intro;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getRoom_pass() {
        return room_pass;
    }

    public int getRoom_status() {
        return room_status;
    }

    public String getRoom_type() {
        return room_type;
    }

    public String getRoom_welcome() {
        return room_welcome;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setExtract_proportion(int extract_proportion) {
        this.extract_proportion = extract_proportion;
    }

    public void setHost_id(int host_id) {
        this.host_id = host_id;
    }

    /**
     * Keeps the passed list itself; passing null clears the host list.
     */
    public void setHost_info(List<HostInfoBean> host_info) {
        this.host_info = host_info;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_follows(int is_follows) {
        this.is_follows = is_follows;
    }

    public void setIs_popular(int is_popular) {
        this.is_popular = is_popular;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRoom_cover(String room_cover) {
        this.room_cover = room_cover;
    }

    public void setRoom_intro(String room_intro) {
        this.room_intro = room_intro;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setRoom_pass(String room_pass) {
        this.room_pass = room_pass;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public void setRoom_type(String room_type) {
        this.room_type = room_type;
    }

    public void setRoom_welcome(String room_welcome) {
        this.room_welcome = room_welcome;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * One host's profile attached to a room; its int fields read 0 and its String fields null when
     * never set.
     */
    public static class HostInfoBean {

        /**
         * age is stored as its own int beside the birthday string; nothing here derives one from
         * the other, so they may disagree.
         */
        public int age;
        public String area;
        public String avatar;
        public String birthday;
        /**
         * black_list, collect_room and labels are single Strings rather than lists; nothing here
         * splits them into items.
         */
        public String black_list;
        public String collect_room;
        public String constellation;
        public String created_at;
        public int id;
        public String invite_code;
        public String iphone;
        /**
         * is_host, sex, user_level and vip_level are ints that their setters accept without any
         * range check.
         */
        public int is_host;
        public String labels;
        public String nickname;
        public String password;
        public int sex;
        public String signature;
        /**
         * superior_id reads 0 when never set, the same value as an unset id.
         */
        public int superior_id;
        public String updated_at;
        public int user_level;
        public int vip_level;

        public int getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBlack_list() {
            return black_list;
        }

        public String getCollect_room() {
            return collect_room;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getIphone() {
            return iphone;
        }

        public int getIs_host() {
            return is_host;
        }

        public String getLabels() {
            return labels;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPassword() {
            return password;
        }

        /**
         * Returns the raw int; mapping it to a label is left to the caller.
         */
        public int getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public int getSuperior_id() {
            return superior_id;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUser_level() {
            return user_level;
        }

        public int getVip_level() {
            return vip_level;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBlack_list(String black_list) {
            this.black_list = black_list;
        }

        public void setCollect_room(String collect_room) {
            this.collect_room = collect_room;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInvite_code(String invite_code) {
            this.invite_code = invite_code;
        }

        public void setIphone(String iphone) {
            this.iphone = iphone;
        }

        public void setIs_host(int is_host) {
            this.is_host = is_host;
        }

        public void setLabels(String labels) {
            this.labels = labels;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setSuperior_id(int superior_id) {
            this.superior_id = superior_id;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }
    }
}
