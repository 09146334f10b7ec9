/*
 * Groups a title with the list of GiftData shown under it. Both fields start non-null, as an empty
 * string and an empty ArrayList, but the setters can later replace them with null.
 */
package com.selvelio.live.http.response.live;

import java.util.ArrayList;
import java.util.List;

public class GiftClassData {
    public String title = "";
    public List<GiftData> giftlists = new ArrayList<GiftData>();

    public List<GiftData> getGiftlists() {
        return giftlists;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stores the caller's list reference as given, so later changes made through either reference
     * are seen by both.
     */
    public void setGiftlists(List<GiftData> giftlists) {
        this.giftlists = giftlists;
    }

    public void setTitle(String title) {
        this.title = title;
    }


}
