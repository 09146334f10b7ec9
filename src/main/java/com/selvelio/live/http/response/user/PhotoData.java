package com.selvelio.live.http.response.user;

/**
 * One album photo (photo_list); the id is kept as a long.
 */
public class PhotoData {

    public long id;
    public String photo;

    public long getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }
}
