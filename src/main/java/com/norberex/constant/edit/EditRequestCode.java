/*
 * Integer request codes for edit steps, running from 1001 to 1010. Because no code repeats, a
 * handler that switches on the code can tell which edit step returned.
 */
package com.norberex.constant.edit;

public interface EditRequestCode {

    int CODE_EDIT_CROP = 1005;
    int CODE_EDIT_STAMP = 1004;
    int CODE_EDIT_PICTURE = 1003;
    // 动态 图片编辑
    int CODE_EDIT_DYNAMIC_PICTURE = 1002;
    // 封面编辑  作品也使用
    int CODE_HOME_EDIT_VIDEO_COVER = 1001;
    int CODE_EDIT_FILTER = 1006;
    int CODE_EDIT_ADD_PICTURE = 1007;
    int CODE_EDIT_ADD_VIDEO = 1008;
    // 点操作
    int CODE_EDIT_SELECTOR_BOTTOM = 1009;
    // 转为图文作品 封面
    int CODE_EDIT_ARTICLE_COVER = 1010;


}
