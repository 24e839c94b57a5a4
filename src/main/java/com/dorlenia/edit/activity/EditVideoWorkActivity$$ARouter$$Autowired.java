/*
 * Fills this activity's routed fields from the Intent that launched it. The picture list and the
 * draft arrive as strings and are parsed by whatever SerializationService ARouter returns. When no
 * service is registered, those two fields keep their current values. The boolean and int extras
 * fall back to the field's own value when their key is absent.
 */
package com.dorlenia.edit.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorlenia.basebean.bean.WorksDraftBean;

import java.util.List;

public class EditVideoWorkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on every inject call and kept in the field.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditVideoWorkActivity substitute = (EditVideoWorkActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic type List<LocalMedia> at runtime, so
      // the parser builds LocalMedia elements and not plain maps.
      substitute.pictureList = serializationService.parseObject(substitute.getIntent().getStringExtra("key_edit_picture_list"), new TypeWrapper<List<LocalMedia>>(){}.getType());
    }
    substitute.submitFromDraft = substitute.getIntent().getBooleanExtra("key_edit_submit_from_draft", substitute.submitFromDraft);
    if (null != serializationService) {
      substitute.draft = serializationService.parseObject(substitute.getIntent().getStringExtra("key_edit_draft_data"), new TypeWrapper<WorksDraftBean>(){}.getType());
    }
    substitute.updatePosition = substitute.getIntent().getIntExtra("key_update_position", substitute.updatePosition);
  }
}
