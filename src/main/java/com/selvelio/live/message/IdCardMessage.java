package com.selvelio.live.message;

/**
 * The two ID-card photos (front, back) picked on IdCardActivity, as local file paths.
 */
public class IdCardMessage {

    public String image1;
    public String image2;

    public IdCardMessage(String image1, String image2) {
        this.image1 = image1;
        this.image2 = image2;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }
}
