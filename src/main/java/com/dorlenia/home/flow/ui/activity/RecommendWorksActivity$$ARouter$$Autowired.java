/*
 * Copies the route's arguments into the activity: inject casts the target to
 * RecommendWorksActivity and sets its contentId from the launching intent's "key_content_id"
 * string extra, which is null when that extra is absent.
 */
package com.dorlenia.home.flow.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RecommendWorksActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RecommendWorksActivity substitute = (RecommendWorksActivity)target;
        substitute.contentId = substitute.getIntent().getStringExtra("key_content_id");
    }
}
