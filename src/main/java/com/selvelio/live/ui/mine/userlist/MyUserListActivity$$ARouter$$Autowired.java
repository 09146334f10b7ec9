/*
 * Fills MyUserListActivity's type field from the intent's int extra named type when ARouter
 * injects the activity; without that extra the field keeps the value it already had.
 */
package com.selvelio.live.ui.mine.userlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

@SuppressWarnings("ALL")
public class MyUserListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MyUserListActivity substitute = (MyUserListActivity)target;
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
