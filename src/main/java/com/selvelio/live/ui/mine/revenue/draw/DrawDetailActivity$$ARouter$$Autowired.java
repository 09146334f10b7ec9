/*
 * Copies the "detailId" string extra from the launching Intent into DrawDetailActivity.detailId.
 * DrawListAdapter writes this same key when it navigates here.
 */
package com.selvelio.live.ui.mine.revenue.draw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DrawDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DrawDetailActivity substitute = (DrawDetailActivity)target;
    // If the extra is absent, detailId is left null.
    substitute.detailId = substitute.getIntent().getStringExtra("detailId");
  }
}
