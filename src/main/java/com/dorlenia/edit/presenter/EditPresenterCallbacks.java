/*
 * Declares what the article editor needs from its presenter: setters for the article's parts,
 * getters read back when the article is built, conversion of blocks to markup, draft handling and
 * media upload. EditArticleBasePresenter implements it, and its screen-facing methods call
 * straight through to these: start runs checkThirdLinkPower, restoreDraft runs setDraftData, and
 * uploadImages runs uploadMediaList.
 */
package com.dorlenia.edit.presenter;

import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * What the article editor asks of its presenter: the article's parts, drafts, uploads and publishing.
 */
public interface EditPresenterCallbacks {
    void setSubColumn(RespShopTopicSubColumn subColumn);
    void setActivityInfo(RespActInfo activityInfo);
    String getDividerHtml();
    void setAppStore(RespAppStore appStore);
    void setIsOriginal(String isOriginal);
    List<String> getAvailUrls();
    List<String> getOriginalContent();
    String getOriginalTitle();
    void setMode(int mode);
    /**
     * Backs the base presenter's toText; getDividerHtml backs its getDividerText in the same way.
     */
    String blockToHtml(RichEditorBlock block);
    @Deprecated
    String getProductHtml(RespRankProducts block);
    void uploadMediaList(List<LocalMedia> medias);
    void setCircleData(RespSearchListCircleList circleData);
    LocalMedia getCoverMedia();
    void setCoverMedia(LocalMedia coverMedia);
    /**
     * The base presenter's restoreDraft passes its draft and position here unchanged.
     */
    void setDraftData(WorksDraftBean draftData, int draftPosition);
    RespSearchListCircleList getCircleData();
    RespRankProducts getProductData();
    void saveDraft(boolean isPreview);
    /**
     * Started by the base presenter's start; isPowerGranted gives the answer that
     * hasLinkPermission reports.
     */
    void checkThirdLinkPower();
    boolean isPowerGranted();
    void prepareUpload();
    void setSubColumnCheckPosition(String subColumnCheckPosition);
    void setActivityCheckPosition(String activityCheckPosition);
}
