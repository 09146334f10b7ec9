package com.selvelio.live.jpush;

import cn.jpush.android.service.JCommonService;

/**
 *    desc   : 推送服务
 */
public class PushService extends JCommonService {

}
