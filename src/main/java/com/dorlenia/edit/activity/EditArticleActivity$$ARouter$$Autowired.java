/*
 * Copies two intent extras into the public fields of an EditArticleActivity. The current field
 * value is passed as each default, so a missing extra leaves the field unchanged.
 */
package com.dorlenia.edit.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EditArticleActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // Looks up the router's SerializationService and keeps it in a field that inject does not
        // read again.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        EditArticleActivity substitute = (EditArticleActivity)target;
        // The keys match the names in the target's Autowired annotations.
        substitute.submitFromDraft = substitute.getIntent().getBooleanExtra("key_edit_submit_from_draft", substitute.submitFromDraft);
        substitute.updatePosition = substitute.getIntent().getIntExtra("key_update_position", substitute.updatePosition);
    }
}
