/*
 * Fieldless request for the guide page, bound to the subject path.
 */
package com.selvelio.live.http.request.common;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 引导页Api
 */
public class GuideApi implements IRequestApi {
    @Override
    public String getApi() {
        return Api.GUIDE;
    }
}
