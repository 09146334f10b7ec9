/*
 * Holds one page of a user's videos: the page counters and the list of VideoShowData items, read
 * through plain getters.
 */
package com.selvelio.live.http.response.user;

import com.selvelio.live.http.response.videoshow.VideoShowData;
import java.util.List;

/**
 * A page of a user's videos (my_dynamic_list).
 */
public class VideoData {

    public int current_page;
    public int last_page;
    /**
     * data is not initialised here, so getData may return null.
     */
    public List<VideoShowData> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<VideoShowData> getData() {
        return data;
    }
}
