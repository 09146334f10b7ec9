/*
 * Copies the "content" string extra from the launching intent into SearchResultActivity.content
 * when ARouter injects the activity. If the extra is absent, getStringExtra returns null and the
 * field is set to null.
 */
package com.selvelio.live.ui.home.search.searchResult;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchResultActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SearchResultActivity substitute = (SearchResultActivity)target;
        substitute.content = substitute.getIntent().getStringExtra("content");
    }
}
