/*
 * Fills a DeelActivity's htmlContent field from the "content" string extra of its launch intent
 * whenever ARouter injection is run on it.
 */
package com.selvelio.live.ui.mine.apply_anchor;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeelActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if target is not a DeelActivity.
    DeelActivity substitute = (DeelActivity)target;
    substitute.htmlContent = substitute.getIntent().getStringExtra("content");
  }
}
