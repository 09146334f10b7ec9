/*
 * ARouter runs this injection to copy the launch extras into the activity's fields: "type", "num"
 * and "percent" as strings, and "mType" as an int.
 */
package com.selvelio.live.ui.mine.revenue.bankcard;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BankCardListActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BankCardListActivity substitute = (BankCardListActivity)target;
    substitute.withdrawType = substitute.getIntent().getStringExtra("type");
    // When "mType" is missing, pageMode keeps its current value, which is 0 by default; a missing
    // string extra sets its field to null.
    substitute.pageMode = substitute.getIntent().getIntExtra("mType", substitute.pageMode);
    substitute.withdrawNum = substitute.getIntent().getStringExtra("num");
    substitute.withdrawPercent = substitute.getIntent().getStringExtra("percent");
  }
}
