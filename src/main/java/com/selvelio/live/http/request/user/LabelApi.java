/*
 * Parameterless request naming only the "get_labels" endpoint.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class LabelApi implements IRequestApi {

    @Override
    public String getApi() {
        return "get_labels";
    }
}
