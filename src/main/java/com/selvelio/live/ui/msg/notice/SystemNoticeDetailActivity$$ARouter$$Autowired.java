/*
 * When inject is called on the detail activity, copies the system_info string extra from its
 * launching intent into the activity's systemInfo field.
 */
package com.selvelio.live.ui.msg.notice;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SystemNoticeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SystemNoticeDetailActivity substitute = (SystemNoticeDetailActivity)target;
    // Stays null if the intent carries no such extra; the list screen's tap handler always
    // supplies it.
    substitute.systemInfo = substitute.getIntent().getStringExtra("system_info");
  }
}
