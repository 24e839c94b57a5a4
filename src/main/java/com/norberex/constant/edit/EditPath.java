/*
 * Route path strings for the edit module's service, activities and fragments. Each has the form
 * /edit/Name, so all of them share the edit group segment. A path is matched as a whole string, so
 * each one must stay unique.
 */
package com.norberex.constant.edit;

public interface EditPath {

    /**
     * Route for the module's service implementation rather than for a screen.
     */
    String SERVICE_EDIT = "/edit/EditServiceImpl";

    String ACTIVITY_STAMP_PICTURE = "/edit/StampPictureActivity";
    String ACTIVITY_EDIT_DYNAMIC = "/edit/EditDynamicActivity";
    String ACTIVITY_EDIT_PICTURE = "/edit/EditPictureActivity";
    String ACTIVITY_FILTER_PICTURE = "/edit/FilterPictureActivity";
    String ACTIVITY_PUBLISH_COMMENTS = "/edit/PublishCommentsActivity";
    String ACTIVITY_EDIT_SELECTOR = "/edit/EditSelectorActivity";
    String ACTIVITY_EDIT_VIDEO_WORK = "/edit/EditVideoWorkActivity";
    String ACTIVITY_EDIT_ARTICLE_WORK = "/edit/EditArticleActivity";
    String ACTIVITY_EDIT_VIDEO_COVER = "/edit/EditVideoCoverActivity";


    /**
     * Fragment routes use the same /edit/Name form as the activities above.
     */
    String FRAGMENT_CROP_PICTURE = "/edit/CropPictureFragment";
    String FRAGMENT_FILTER_PICTURE = "/edit/FilterPictureFragment";
    String FRAGMENT_LOCATION = "/edit/LocationFragment";
    @Deprecated
    String FRAGMENT_ADD_GOODS = "/edit/AddGoodsFragment";
    String FRAGMENT_ADD_REMIND = "/edit/AddRemindFragment";
}
