/*
 * Wraps a list of HomeData rooms with a recommend_room_list_no count; its setters return this, so
 * both can be set in one chain.
 */
package com.selvelio.live.http.response.home;

import java.util.List;

public class HomeInfo {

    /**
     * Null until set; setData keeps the given list itself rather than a copy.
     */
    public List<HomeData> data;
    public int recommend_room_list_no;

    public List<HomeData> getData() {
        return data;
    }

    public int getRecommend_room_list_no() {
        return recommend_room_list_no;
    }

    public HomeInfo setData(List<HomeData> data) {
        this.data = data;
        return this;
    }

    public HomeInfo setRecommend_room_list_no(int recommend_room_list_no) {
        this.recommend_room_list_no = recommend_room_list_no;
        return this;
    }
}
