/*
 * Screen that sends a new post to the right editor. initView first fills bottomSelector. If a
 * cached draft exists it asks whether to resume it; otherwise it opens the gallery picker under
 * CODE_EDIT_SELECTOR_BOTTOM. onActivityResult reads bottom_type from the pick to choose the
 * picture, dynamic, video or article editor. A CODE_EDIT_PICTURE answer has its JSON extras parsed
 * and forwarded to the dynamic editor. onResume closes the screen on every resume after the first.
 */
package com.dorlenia.edit.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nubia.reyun.sdk.ReYunSDK;
import com.norberex.basecore.base.BaseCoreActivity;
import com.norberex.constant.edit.EditRequestCode;
import com.norberex.edit.R;
import com.dorlenia.common.dialog.normal.TwoOptionDialog;

import java.util.List;
import java.util.Map;

import com.norberex.basecore.util.CacheManager;
import com.norberex.basecore.util.GsonUtils;
import com.dorlenia.common.picker.ImagePickerHelper;
import com.norberex.basecore.util.ResourceUtils;

@Route(path = "/edit/EditSelectorActivity")
public class EditSelectorActivity extends BaseCoreActivity {

    /**
     * Stays 0 unless the intent carries key_bottom_selector, and is handed to the gallery picker
     * as its last argument.
     */
    @Autowired(name = "key_bottom_selector")
    public int bottomSelector;

    /**
     * Built only when a cached draft is found, and released in onDestroy.
     */
    public TwoOptionDialog continueDialog = null;

    /**
     * Number of onResume calls so far, used to close the screen once another page returns to it.
     */
    public int resumeCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before bottomSelector is read below, or the picker receives the field's
        // default.
        ARouter.getInstance().inject(activity);
        // A non-null entry means an earlier draft exists, so the user chooses before any gallery
        // opens.
        if(CacheManager.getInstance().get("key_dynamic_cache") != null){
            if (continueDialog == null) {
                continueDialog = new TwoOptionDialog(activity);
            }
            continueDialog.showChoice(ResourceUtils.getString(R.string.continue_to_edit_the_last_activity),
                    view -> {//取消
                        //清空缓存，跳到选择相册页面
                        CacheManager.getInstance().remove("key_dynamic_cache");
                        continueDialog.dismiss();
                        ImagePickerHelper.getInstance().openGallery(activity,null,EditRequestCode.CODE_EDIT_SELECTOR_BOTTOM, bottomSelector);
                    },
                    ResourceUtils.getString(R.string.do_not_continue),
                    view -> {//确认
                        // Opens the dynamic editor with no picture list, and this screen finishes.
                        ARouter.getInstance().build("/edit/EditDynamicActivity").withInt("key_edit_picture_from_edit", 1).navigation(activity);
                        finish();
                    },
                    ResourceUtils.getString(R.string.do_continue),true);
        }
        else {
            ImagePickerHelper.getInstance().openGallery(activity, null, EditRequestCode.CODE_EDIT_SELECTOR_BOTTOM,bottomSelector);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery pick answers here; bottom_type in its result chooses which editor opens.
        if (data != null && (requestCode == EditRequestCode.CODE_EDIT_SELECTOR_BOTTOM)) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The gallery result carries bottom_type: 0 is a picture or mixed pick, 1 a video work
            // and 2 an article; any other value does nothing.
            int type = data.getExtras().getInt("bottom_type");
            switch (type) {
                case 0://图片
                    LocalMedia mimeData = selectList.get(0);
                    // A first item with a video mime type sends the whole list to the dynamic
                    // editor instead of the picture editor; both are started with
                    // CODE_EDIT_PICTURE.
                    if (mimeData != null && PictureMimeType.isHasVideo(mimeData.getMimeType())) {
                        ARouter.getInstance().build("/edit/EditDynamicActivity").withInt("key_edit_picture_from_edit", 1)
                                .withObject("key_edit_picture_list", selectList)
                                .navigation(activity, EditRequestCode.CODE_EDIT_PICTURE);
                    } else {
                        ARouter.getInstance().build("/edit/EditPictureActivity").withInt("key_edit_picture_from_edit", 1)
                                .withObject("key_edit_picture_list", selectList)
                                .navigation(activity, EditRequestCode.CODE_EDIT_PICTURE);
                    }
                    finish();
                    break;
                case 1://视频作品
                    // This case does not call finish, so the screen is closed by the onResume rule
                    // when the user comes back.
                    ARouter.getInstance().build("/edit/EditVideoWorkActivity").withObject("key_edit_picture_list", selectList).navigation();
                    break;
                case 2://文章
                    ARouter.getInstance().build("/edit/EditArticleActivity").navigation();
                    finish();
                    break;
                default:
                    break;
            }
        } else if (requestCode == EditRequestCode.CODE_EDIT_PICTURE && data != null) {
            // The editor's answer. Its extras come as JSON strings and are rebuilt here before being
            // handed on to the dynamic editor.
            String pictureList = data.getExtras().getString("key_edit_picture_data");
            String positionList = data.getExtras().getString("key_edit_picture_stamp_position");
            // Rebuilds the LocalMedia list and the stamp-position map from the JSON strings the
            // editor returned.
            List<LocalMedia> selectList = GsonUtils.fromJsonList(pictureList, LocalMedia.class);
            Map positionMap = GsonUtils.fromJsonMap(positionList);
            ARouter.getInstance().build("/edit/EditDynamicActivity").withObject("key_edit_picture_list", selectList).withObject("key_edit_picture_stamp_position", positionMap).navigation();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ReYunSDK.getInstance().onPageStart("EditSelectorActivity");
        // Android delivers onActivityResult before onResume, so a returned result is handled
        // first. On the first resume the count is 0 and the screen stays; the count then becomes
        // 1. When the picker later returns, the count is 1 and the screen finishes.
        if(resumeCount>0){
            finish();
        }
        resumeCount += 1;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page opened in onResume.
        ReYunSDK.getInstance().onPageEnd("EditSelectorActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only if a draft was cached, so it may still be null here.
        if (continueDialog != null) {
            continueDialog.dismiss();
            continueDialog = null;
        }
    }
}
