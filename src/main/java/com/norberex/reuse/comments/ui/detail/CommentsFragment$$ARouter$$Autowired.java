/*
 * Copies the fragment's route arguments into the @Autowired fields of CommentsFragment, reading
 * each one from the arguments Bundle under the key its annotation names.
 */
package com.norberex.reuse.comments.ui.detail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentsFragment substitute = (CommentsFragment)target;
    // Bundle.getString returns null for an absent key, so a missing argument replaces a field
    // default such as commentType's empty string with null.
    substitute.cid = substitute.getArguments().getString("key_content_id");
    substitute.commentNum = substitute.getArguments().getString("key_comments_num");
    substitute.commentType = substitute.getArguments().getString("key_type");
    substitute.productId = substitute.getArguments().getString("key_product_id");
  }
}
