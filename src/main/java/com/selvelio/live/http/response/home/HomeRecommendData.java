/*
 * Holds one recommended room with the same room fields as HomeData, minus distance, is_follows,
 * level, levelId, number and host_info, and with room_type typed as Object. Each getter returns
 * its field and each setter assigns it and returns void.
 */
package com.selvelio.live.http.response.home;

public class HomeRecommendData {

    public String created_at;
    public int extract_proportion;
    /**
     * host_id identifies the host by number only; unlike HomeData, there is no host_info list to
     * read details from.
     */
    public int host_id;
    public int id;
    public int is_popular;
    public String room_cover;
    public String room_intro;
    public String room_name;
    public String room_pass;
    public int room_status;
    /**
     * Declared as Object, so it can hold whatever a mapper produces, such as a String, a number or
     * null; callers must check the type with instanceof before casting, or a ClassCastException
     * follows.
     */
    public Object room_type;
    public String room_welcome;
    public String updated_at;

    public String getCreated_at() {
        return created_at;
    }

    public int getExtract_proportion() {
        return extract_proportion;
    }

    public int getHost_id() {
        return host_id;
    }

    public int getId() {
        return id;
    }

    public int getIs_popular() {
        return is_popular;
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

    /**
     * Returns the stored value uncast; turning it into text with String.valueOf yields the string
     * "null" when the field is unset.
     */
    public Object getRoom_type() {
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

    public void setExtract_proportion(int extract_proportion) {
        this.extract_proportion = extract_proportion;
    }

    public void setHost_id(int host_id) {
        this.host_id = host_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_popular(int is_popular) {
        this.is_popular = is_popular;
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

    public void setRoom_type(Object room_type) {
        this.room_type = room_type;
    }

    public void setRoom_welcome(String room_welcome) {
        this.room_welcome = room_welcome;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
