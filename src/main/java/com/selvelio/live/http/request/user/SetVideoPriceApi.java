/*
 * Request for "set_room_number" with the current user_id, a chatId defaulting to an empty string
 * rather than null, and an int open defaulting to 0.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.utils.com.UserUtil;

public class SetVideoPriceApi implements IRequestApi {

    @Override
    public String getApi() {
        return "set_room_number";
    }

    /**
     * Captured from UserUtil at construction, not at send time.
     */
    public String user_id = UserUtil.getUserId();
    public String chatId = "";
    public int open = 0;

    public SetVideoPriceApi setChatId(String chatId) {
        this.chatId = chatId;
        return this;
    }

    public SetVideoPriceApi setOpen(int open) {
        this.open = open;
        return this;
    }
}
