/*
 * Parameterless request whose only behavior is naming the "upload_sign" path.
 */
package com.selvelio.live.http.request.videoshow;

import com.hjq.http.config.IRequestApi;

public class AddShowFileApi2 implements IRequestApi {


    @Override
    public String getApi() {
        return "upload_sign";
    }
}
