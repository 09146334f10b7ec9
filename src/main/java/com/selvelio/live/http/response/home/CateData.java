/*
 * Two public string fields with plain getters; nothing here is checked or defaulted.
 */
package com.selvelio.live.http.response.home;

/**
 * One room category (room_class).
 */
public class CateData {

    public String class_id;
    public String title;

    public String getClass_id() {
        return class_id;
    }

    public String getTitle() {
        return title;
    }
}
