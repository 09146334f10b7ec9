/*
 * Parameterless request whose only content is the "sincerity_number" endpoint.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class CyzApi implements IRequestApi {

    @Override
    public String getApi() {
        return "sincerity_number";
    }
}
