/*
 * Parameterless request naming only the "share" endpoint.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class ShareDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return "share";
    }
}
