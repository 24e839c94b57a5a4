/*
 * Populates the thirteen @Autowired fields of a MySpecialPosterActivity from its starting intent's
 * extras, reading each under the key in that field's annotation. Of these, shareUrl, codeUrl,
 * copyContent, shareIsPoster and the three color strings drive the web poster, the QR code, the
 * copy action, the share-button visibility and the bottom strip colors.
 */
package com.dorlenia.user.activity.postershare;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MySpecialPosterActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MySpecialPosterActivity substitute = (MySpecialPosterActivity)target;
    // Each int extra (from type, share height and the is-poster flag) defaults to the field's
    // current value when absent, and each string field becomes null.
    substitute.fromType = substitute.getIntent().getIntExtra("key_from_type", substitute.fromType);
    substitute.activityId = substitute.getIntent().getStringExtra("key_activity_id");
    substitute.coverPath = substitute.getIntent().getStringExtra("key_cover_path");
    substitute.shareUrl = substitute.getIntent().getStringExtra("key_share_url");
    substitute.shareHeight = substitute.getIntent().getIntExtra("key_share_height", substitute.shareHeight);
    // Left at 0 when the extra is missing, which hides the share buttons.
    substitute.shareIsPoster = substitute.getIntent().getIntExtra("key_share_is_poster", substitute.shareIsPoster);
    substitute.shareTitle = substitute.getIntent().getStringExtra("key_share_title");
    substitute.specialDesc = substitute.getIntent().getStringExtra("key_special_desc");
    // The three color strings are later parsed with Color.parseColor, so they need a form it
    // accepts, such as #RRGGBB.
    substitute.colorBackground = substitute.getIntent().getStringExtra("key_color_background");
    substitute.colorTitle = substitute.getIntent().getStringExtra("key_color_title");
    substitute.colorDesc = substitute.getIntent().getStringExtra("key_color_desc");
    substitute.codeUrl = substitute.getIntent().getStringExtra("key_code_url");
    substitute.copyContent = substitute.getIntent().getStringExtra("key_copy_content");
  }
}
