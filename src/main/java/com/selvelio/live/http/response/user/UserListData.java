/*
 * Holds one page of a user list: current_page and last_page give the paging position, and data
 * holds that page's User entries.
 */
package com.selvelio.live.http.response.user;

import java.util.List;

/**
 * A page of followed users, fans or blacklisted users (my_follow, my_fans, black_list).
 */
public class UserListData {

    /**
     * Both counters are ints that read 0 when unset. Nothing here checks that current_page does
     * not pass last_page.
     */
    public int current_page;
    public int last_page;
    /**
     * data is not initialised, so getData may return null.
     */
    public List<User> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<User> getData() {
        return data;
    }

    /**
     * One user of the list.
     */
    public static class User {

        /**
         * User.id is a String, unlike the int id of UserData, so an id from this list has to be
         * converted before it is used with that class.
         */
        public String id;
        public String avatar;
        public String nickname;
        public int vip_level;
        public int room_status;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getVip_level() {
            return vip_level;
        }

        public int getRoom_status() {
            return room_status;
        }
    }
}
