/*
 * A plain data holder for one video item: every field is public and also reachable through a
 * getter and a setter. Neither accessor checks or converts its value. Seven setters return this,
 * so they can be chained, and the rest return void. Numeric-looking values such as sizes,
 * coordinates, distance and the awesome total are kept as text, while levels, flags, status and
 * sex are kept as int.
 */
package com.selvelio.live.http.response.videoshow;

public class VideoShowData {
    public String avatar;
    public String city;
    public String content;
    public String created_at;
    /**
     * Distance and height are text, so a caller that compares or computes with them must parse
     * them first and cope with null or a non-numeric value.
     */
    public String distance;
    public String height;
    public String host_id;
    /**
     * Int fields hold 0 until set, so a level of 0 cannot be told apart from one that was never
     * filled in.
     */
    public int host_level;
    public int id;
    public String img;
    /**
     * is_awesome and is_follows are plain ints rather than booleans, and nothing here limits them
     * to 0 or 1.
     */
    public int is_awesome;
    public int is_follows;
    /**
     * Latitude and longitude are text, so a distance worked out from them needs parsing by the
     * caller.
     */
    public String latitude;
    public String longitude;
    public String nickname;
    public int room_status;
    public int sex;
    public String total_awesome;
    public String updated_at;
    public String user_id;
    public int user_level;
    public String video;
    public String width;

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeight() {
        return height;
    }

    public String getHost_id() {
        return host_id;
    }

    public int getHost_level() {
        return host_level;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getIs_awesome() {
        return is_awesome;
    }

    public int getIs_follows() {
        return is_follows;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRoom_status() {
        return room_status;
    }

    public int getSex() {
        return sex;
    }

    public String getTotal_awesome() {
        return total_awesome;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUser_id() {
        return user_id;
    }

    public int getUser_level() {
        return user_level;
    }

    public String getVideo() {
        return video;
    }

    public String getWidth() {
        return width;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns this so calls can chain, for example
     * data.setHeight("720").setWidth("1280").setSex(1); a void setter such as setCity can only end
     * a chain.
     */
    public VideoShowData setHeight(String height) {
        this.height = height;
        return this;
    }

    public VideoShowData setHost_id(String host_id) {
        this.host_id = host_id;
        return this;
    }

    public void setHost_level(int host_level) {
        this.host_level = host_level;
    }

    public void setId(int id) {
        this.id = id;
    }

    public VideoShowData setImg(String img) {
        this.img = img;
        return this;
    }

    public void setIs_awesome(int is_awesome) {
        this.is_awesome = is_awesome;
    }

    public void setIs_follows(int is_follows) {
        this.is_follows = is_follows;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public VideoShowData setSex(int sex) {
        this.sex = sex;
        return this;
    }

    /**
     * The count is text, unlike the int is_awesome flag, so adding to it needs a parse and a write
     * back through this setter.
     */
    public VideoShowData setTotal_awesome(String total_awesome) {
        this.total_awesome = total_awesome;
        return this;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public VideoShowData setWidth(String width) {
        this.width = width;
        return this;
    }
}
