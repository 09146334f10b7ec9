/*
 * Request for "my_chat_money" whose only field, user_id, comes from UserUtil at construction.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.utils.com.UserUtil;

public class VideoPriceApi implements IRequestApi {

    @Override
    public String getApi() {
        return "my_chat_money";
    }

    public String user_id = UserUtil.getUserId();


}
