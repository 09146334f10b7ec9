/*
 * Parameterless request that names only the "commission_treaty" endpoint.
 */
package com.selvelio.live.http.request.user;

import com.hjq.http.config.IRequestApi;

public class ShareRuleApi implements IRequestApi {

    @Override
    public String getApi() {
        return "commission_treaty";
    }
}
