/*
 * Fills the routed EditDynamicActivity's public fields from its launch Intent, one extra key per
 * field, when ARouter calls inject with the activity as target. Primitive extras fall back to the
 * field's current value, so an initializer such as showTopicInComments = true survives a missing
 * key. The picture list arrives as a string and is parsed only when a SerializationService is
 * registered.
 */
package com.dorlenia.edit.activity;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorlenia.basebean.resp.RespRankProducts;

import java.util.List;

public class EditDynamicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up again on every inject; when no provider is registered this stays null and
    // pictureList keeps its previous value.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EditDynamicActivity substitute = (EditDynamicActivity)target;
    substitute.circleId = substitute.getIntent().getStringExtra("key_send_dynamic_circle_id");
    substitute.circleName = substitute.getIntent().getStringExtra("key_send_dynamic_circle_name");
    substitute.topicActivityName = substitute.getIntent().getStringExtra("key_send_dynamic_topic_activity");
    substitute.topicActivityId = substitute.getIntent().getStringExtra("key_send_dynamic_topic_activity_id");
    substitute.productData = (RespRankProducts) substitute.getIntent().getParcelableExtra("key_edit_dynamic_product_data");
    substitute.fromType = substitute.getIntent().getIntExtra("key_send_dynamic_from_type", substitute.fromType);
    substitute.tips = substitute.getIntent().getStringExtra("key_edit_dynamic_tips");
    substitute.showTopicInComments = substitute.getIntent().getBooleanExtra("key_edit_publish_comments_show_topic", substitute.showTopicInComments);
    substitute.hasLottery = substitute.getIntent().getBooleanExtra("key_product_has_lottery", substitute.hasLottery);
    substitute.isClockIn = substitute.getIntent().getBooleanExtra("key_edit_is_clock_in", substitute.isClockIn);
    substitute.testClockId = substitute.getIntent().getStringExtra("key_edit_test_clock_id");

    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full List<LocalMedia> type at runtime, so the
      // parser knows the element type instead of seeing a raw List.
      substitute.pictureList = serializationService.parseObject(substitute.getIntent().getStringExtra("key_edit_picture_list"), new TypeWrapper<List<LocalMedia>>(){}.getType());
    }
  }
}
