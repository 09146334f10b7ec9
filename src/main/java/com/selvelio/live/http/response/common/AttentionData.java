/*
 * Holds a follower count as a string that starts empty rather than null.
 */
package com.selvelio.live.http.response.common;

public class AttentionData {
    public String fans_number = "";

    public String getFans_number() {
        return fans_number;
    }

    public void setFans_number(String fans_number) {
        this.fans_number = fans_number;
    }
}
