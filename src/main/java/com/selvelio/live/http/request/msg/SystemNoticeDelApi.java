/*
 * Request for the "delete_message" endpoint carrying one official_message_id, which stays null
 * until the chained setter is called.
 */
package com.selvelio.live.http.request.msg;

import com.hjq.http.config.IRequestApi;

public class SystemNoticeDelApi implements IRequestApi {


    @Override
    public String getApi() {
        return "delete_message";
    }

    public String official_message_id;

    public SystemNoticeDelApi setOfficial_message_id(String official_message_id) {
        this.official_message_id = official_message_id;
        return this;
    }
}
