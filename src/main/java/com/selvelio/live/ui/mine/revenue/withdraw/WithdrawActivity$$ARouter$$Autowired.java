/*
 * Copies the four string extras of the launching intent into WithdrawActivity's fields and looks
 * up ARouter's SerializationService. inject must run before initView reads amount, percent and
 * bankInfo.
 */
package com.selvelio.live.ui.mine.revenue.withdraw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawActivity substitute = (WithdrawActivity)target;
    // The extra key is "num", matching the name given on the amount field's @Autowired; a missing
    // extra leaves the field null.
    substitute.amount = substitute.getIntent().getStringExtra("num");
    substitute.percent = substitute.getIntent().getStringExtra("percent");
    substitute.bankInfo = substitute.getIntent().getStringExtra("bankinfo");
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}
