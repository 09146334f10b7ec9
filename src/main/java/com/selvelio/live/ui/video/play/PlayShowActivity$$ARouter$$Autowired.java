/*
 * Copies the play screen's routed values from its launch intent: the "datas" string extra becomes
 * dataJson, and the "mCurrentPosition" int extra becomes currentPosition, which keeps its existing
 * value when that extra is absent.
 */
package com.selvelio.live.ui.video.play;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayShowActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayShowActivity substitute = (PlayShowActivity)target;
    substitute.dataJson = substitute.getIntent().getStringExtra("datas");
    substitute.currentPosition = substitute.getIntent().getIntExtra("mCurrentPosition", substitute.currentPosition);
  }
}
