package com.dorlenia.edit.presenter;

import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.dorlenia.edit.contract.EditArticleContract;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.base.BasePresenter;

import java.util.List;

/**
 * The article editor's presenter as the screen calls it: each member names a step of the screen and
 * hands it to the presenter's own work.
 */
public abstract class EditArticleBasePresenter extends BasePresenter<EditArticleContract.IView> implements EditPresenterCallbacks {

    public abstract RespAppStore getAppInfo();

    public abstract void setActivityProductId(String activityProductId);

    public void start() {
        checkThirdLinkPower();
    }

    public void restoreDraft(WorksDraftBean draft, int position) {
        setDraftData(draft, position);
    }

    public LocalMedia getCover() {
        return getCoverMedia();
    }

    public RespSearchListCircleList getTopic() {
        return getCircleData();
    }

    public boolean hasLinkPermission() {
        return isPowerGranted();
    }

    public void uploadImages(List<LocalMedia> medias) {
        uploadMediaList(medias);
    }

    public String toText(RichEditorBlock block) {
        return blockToHtml(block);
    }

    public String getDividerText() {
        return getDividerHtml();
    }

    public List<String> getLinkOptions() {
        return getAvailUrls();
    }

    public String getAppName() {
        return getOriginalTitle();
    }

    public List<String> getAppTags() {
        return getOriginalContent();
    }

    public void setAppInfo(RespAppStore appStore) {
        setAppStore(appStore);
    }

    /**
     * The markup an app card stands on in the article body: the app's package, name and icon.
     */
    public String createAppCard(RespAppStore app) {
        return String.format("<div class=\"contain contain-app\" data-package=\"%s\" data-name=\"%s\" data-icon=\"%s\"></div>",
                escapeAttr(app.getPackageName()), escapeAttr(app.getSoftName()), escapeAttr(app.getIcon()));
    }

    private static String escapeAttr(String value) {
        if (value == null) {
            return null;
        }
        // Only a double quote can end the attribute; other characters publish as given.
        return value.replace("\"", "&quot;");
    }
}
