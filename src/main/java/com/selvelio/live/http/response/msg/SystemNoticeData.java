/*
 * Carries one page of system notices plus the paging numbers current_page and last_page. All three
 * setters return this for chaining. data has no default, so it stays null until set, and callers
 * should null-check it before iterating.
 */
package com.selvelio.live.http.response.msg;

import java.util.List;

/**
 * 系统消息（数据）
 */
public class SystemNoticeData {

    /**
     * current_page and last_page are stored as given; nothing here checks that current_page is at
     * most last_page. For example, with current_page 2 and last_page 2, the caller can tell no
     * later page exists.
     */
    public int current_page;

    public List<SystemNotice> data;

    public int last_page;

    public int getCurrent_page() {
        return current_page;
    }

    public List<SystemNotice> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public SystemNoticeData setCurrent_page(int current_page) {
        this.current_page = current_page;
        return this;
    }

    public SystemNoticeData setData(List<SystemNotice> data) {
        this.data = data;
        return this;
    }

    public SystemNoticeData setLast_page(int last_page) {
        this.last_page = last_page;
        return this;
    }

    /**
     * SystemNotice is a non-static inner class, so in Java a new instance needs an enclosing
     * SystemNoticeData, as in outer.new SystemNotice().
     */
    public class SystemNotice {
        public String content;
        public String created_at;
        public int id;
        public String image;
        public String subtitle;
        public String title;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Each setter returns this notice, so fields can be filled in one chained expression.
         */
        public SystemNotice setContent(String content) {
            this.content = content;
            return this;
        }

        public SystemNotice setCreated_at(String created_at) {
            this.created_at = created_at;
            return this;
        }

        public SystemNotice setId(int id) {
            this.id = id;
            return this;
        }

        public SystemNotice setImage(String image) {
            this.image = image;
            return this;
        }

        public SystemNotice setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public SystemNotice setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
