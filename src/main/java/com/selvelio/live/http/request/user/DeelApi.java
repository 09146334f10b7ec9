/*
 * Parameterless request naming the "anchor_treaty" endpoint and nothing else.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class DeelApi implements IRequestApi {

    @Override
    public String getApi() {
        return "anchor_treaty";
    }
}
