package com.selvelio.live.http.response.home;

/**
 * One hot search word (popular_searches).
 */
public class HotSearchData {

    public String name;

    public String getName() {
        return name;
    }
}
