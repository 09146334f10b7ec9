/*
 * Fills UserInfoActivity.userId from the launching intent's "id" string extra when ARouter injects
 * the activity, after first looking up the router's SerializationService and casting the target to
 * UserInfoActivity.
 */
package com.selvelio.live.ui.mine.userinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoActivity substitute = (UserInfoActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("id");
  }
}
