/*
 * Fills BindPhoneActivity's loginId and loginType from the launching Intent's "data" and "type"
 * string extras when ARouter injection runs, after first looking up the SerializationService.
 */
package com.selvelio.live.ui.common.forget;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.loginId = substitute.getIntent().getStringExtra("data");
    substitute.loginType = substitute.getIntent().getStringExtra("type");
  }
}
