/*
 * Holds one banner entry: text contents, an image, an h5url, an id, a language number and two
 * timestamp strings, each with a plain getter and a void setter.
 */
package com.selvelio.live.http.response.home;

public class HomeBannerData {

    public String contents;
    /**
     * Timestamps stay as raw strings; nothing here parses them.
     */
    public String created_at;
    public String h5url;
    /**
     * id and language are ints and read as 0 when never set, while the String fields read as null.
     */
    public int id;
    public String image;
    public int language;
    public String updated_at;

    public String getContents() {
        return contents;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getH5url() {
        return h5url;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLanguage() {
        return language;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
