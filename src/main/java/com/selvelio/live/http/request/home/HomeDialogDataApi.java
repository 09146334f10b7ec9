/*
 * Parameterless request; its only behaviour is getApi returning the Api.HOME_DIALOG_DATA endpoint.
 */
package com.selvelio.live.http.request.home;

import com.hjq.http.config.IRequestApi;
import com.selvelio.live.http.Api;

/**
 * 首页弹窗获取.
 */
public class HomeDialogDataApi implements IRequestApi {

    @Override
    public String getApi() {
        return Api.HOME_DIALOG_DATA;
    }
}
