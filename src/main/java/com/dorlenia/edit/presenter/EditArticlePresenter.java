/*
 * Presenter for an article editor that holds the screen's choices (cover, circle, sub column,
 * activity, app store, originality flag, source draft), turns rich-editor blocks into HTML, saves
 * and restores drafts as JSON, and publishes the article. Publishing starts in prepareUpload,
 * which snapshots title and content, switches mode to MODE_PUBLISH and uploads the cover through
 * uploadMedia. The upload observer posts PublishProgressEvent messages while the upload runs. When
 * it gets back an http(s) URL it stores that URL on the media and calls submitArticle, which posts
 * a form and, on success, removes the used draft and closes the editor. The shared mode field
 * decides the branch: in MODE_SINGLE_IMAGE an uploaded image becomes an ImageViewModel handed to
 * the view instead of triggering a submit.
 */
package com.dorlenia.edit.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.SpHelper;
import com.norberex.edit.R;
import com.norberex.reuse.cloud.qcloud.QCloudManager;
import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.basebean.event.PublishProgressEvent;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.basebean.resp.RespSubmit;
import com.dorlenia.basebean.resp.RespThirdLink;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.common.service.IEditService;
import com.dorlenia.edit.bean.entity.DraftRichEntity;
import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.dorlenia.edit.contract.EditArticleContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.dorlenia.edit.presenter.EditPresenterCallbacks;

import okhttp3.FormBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorlenia.edit.richtext.DividerViewModel;
import com.dorlenia.edit.richtext.ImageViewModel;
import com.dorlenia.edit.richtext.LinkInfo;
import com.dorlenia.edit.richtext.ProductViewModel;

import com.dorlenia.common.event.EventBusHelper;

import com.dorlenia.common.draft.DraftManager;
import com.norberex.basecore.util.ListUtils;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.norberex.basecore.util.ResourceUtils;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.edit.api.ApiService;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.CacheManager;

/**
 * All state is held in public mutable fields that the view sets through the overridden setters,
 * and later reads happen in saveDraft, submitArticle and the upload callbacks.
 */
public class EditArticlePresenter extends EditArticleBasePresenter {

    /**
     * Neither constant is final. MODE_SINGLE_IMAGE has no initializer, so it is 0, and the two
     * values differ only as 1 versus 0 when compared against mode.
     */
    public static int MODE_PUBLISH = 1;
    public static int MODE_SINGLE_IMAGE;
    /**
     * Filled either by setDraftData from a saved draft or by the upload success path. saveDraft,
     * submitArticle and buildPictureJson read it, and the last two dereference it without a null
     * check.
     */
    public LocalMedia coverMedia;
    public RespShopTopicSubColumn subColumn;
    public RespSearchListCircleList circleData;
    public RespRankProducts productData;
    public RespActInfo activityInfo;
    public WorksDraftBean draftBean;
    /**
     * Slot index in DraftManager, used to update the draft in place on preview saves and to delete
     * it after a successful publish.
     */
    public int draftPosition;
    public RespAppStore appStore;
    /**
     * Sent unchanged as the is_original form field and stored in drafts. It starts at "0" until
     * setIsOriginal replaces it.
     */
    public String isOriginal = "0";
    /**
     * Starts in single-image mode, so uploads insert images into the editor until prepareUpload
     * switches to MODE_PUBLISH.
     */
    public int mode = MODE_SINGLE_IMAGE;
    public boolean powerGranted = false;
    /**
     * This and activityCheckPosition are only written into saved drafts. Nothing in this class
     * restores them from a draft.
     */
    public String subColumnCheckPosition;
    public String activityCheckPosition;
    /**
     * Runs during construction. loadAppInfo assigns the field itself and then returns the same
     * object, so both assignments agree; the result may be null.
     */
    public RespAppInfo appInfo = loadAppInfo();
    /**
     * Snapshots taken by prepareUpload and read by submitArticle, so later edits in the view after
     * upload starts are not published.
     */
    public String title;
    public String content;
    public String activityProductId;
    /**
     * Resolved once per presenter through an ARouter path lookup and cast to IEditService.
     */
    public IEditService editService = (IEditService) ARouter.getInstance().
            build("/edit/EditServiceImpl").navigation();

    /**
     * Checks the in-memory cache first and falls back to the persisted SpHelper copy under a
     * different key. It returns null when neither store has the object, which the getters below
     * handle.
     */
    public final RespAppInfo loadAppInfo() {
        appInfo = (RespAppInfo) CacheManager.getInstance()
                .get("key_preferences_app_info");
        if (appInfo == null) {
            appInfo = SpHelper.getInstance().getObject("key_preferences_sp_app_info", RespAppInfo.class);
        }
        return appInfo;
    }

    @Override
    public RespAppStore getAppInfo() {
        return appStore;
    }

    @Override
    public void setActivityProductId(String activityProductId) {
        this.activityProductId = activityProductId;
    }

    @Override
    public void setSubColumn(RespShopTopicSubColumn subColumn) {
        this.subColumn = subColumn;
    }

    @Override
    public void setActivityInfo(RespActInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    @Override
    public String getDividerHtml() {
        return "<div class=\"contain contain-hr\"></div>";
    }

    public void setProductData(RespRankProducts productData) {
        this.productData = productData;
    }

    @Override
    public void setAppStore(RespAppStore appStore) {
        this.appStore = appStore;
    }

    @Override
    public void setIsOriginal(String isOriginal) {
        this.isOriginal = isOriginal;
    }

    /**
     * Returns null, not an empty list, when no app info was loaded, so callers must check for
     * null.
     */
    @Override
    public List<String> getAvailUrls() {
        List<String> urls = null;
        if (null != appInfo) {
            urls = appInfo.getAvail_url();
        }
        return urls;
    }

    /**
     * Server-provided declaration text wins. Otherwise the result is the two local string
     * resources in order: content first, then tips.
     */
    @Override
    public List<String> getOriginalContent() {
        List<String> content = new ArrayList<>(2);
        if (null != appInfo && null != appInfo.getOriginal_declare()) {
            return appInfo.getOriginal_declare().content;
        }
        content.add(ResourceUtils.getString(R.string.edit_origin_content));
        content.add(ResourceUtils.getString(R.string.edit_origin_tips));
        return content;
    }

    /**
     * Same fallback rule as getOriginalContent: the local resource is used unless app info carries
     * a declaration.
     */
    @Override
    public String getOriginalTitle() {
        String title = ResourceUtils.getString(R.string.edit_origin_auth);
        if (null != appInfo && null != appInfo.getOriginal_declare()) {
            title = appInfo.getOriginal_declare().title;
        }
        return title;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Uses the online path, so it only yields a usable data-src after an upload has set it. The
     * title attribute is always left empty.
     */
    public String buildImageHtml(LocalMedia media) {
        return String.format("<div class=\"contain contain-image\" data-src=\"%s\" data-width=\"%s\" data-height=\"%s\" data-title=\"\"></div>", media.getOnlinePath(), media.getWidth(), media.getHeight());
    }

    /**
     * Links are applied before the block type wraps the text, so a link inside a quote ends up
     * inside the blockquote element. Inline styles other than "link" are ignored, and a style
     * whose JSON does not parse to a LinkInfo is skipped.
     */
    @Override
    public String blockToHtml(RichEditorBlock block) {
        String blockType = block.getBlockType();
        String text = block.getText();
        if (ListUtils.isNotEmpty(block.getInlineStyleEntityList())) {
            // The list is copied before sorting so the block's own style order is left untouched.
            List<RichEditorBlock.InlineStyleEntity> styles = new ArrayList<>(block.getInlineStyleEntityList());
            Collections.sort(styles, new Comparator<RichEditorBlock.InlineStyleEntity>() {
                @Override
                public int compare(RichEditorBlock.InlineStyleEntity a, RichEditorBlock.InlineStyleEntity b) {
                    return Integer.compare(b.getOffset(), a.getOffset());
                }
            });
            for (RichEditorBlock.InlineStyleEntity style : styles) {
                if ("link".equals(style.getInlineType())) {
                    LinkInfo linkInfo = GsonUtils.fromJson(style.getJsonContent(), LinkInfo.class);
                    if (linkInfo != null) {
                        // The offset and length index the unmodified block text. Links are inserted
                        // from the last offset back, so earlier insertions do not shift later ones.
                        String link = block.getText().substring(style.getOffset(), style.getOffset() + style.getLength());
                        // Example: text "read the docs now" with a link at offset 9, length 4
                        // becomes "read the <a href= \"url\">docs</a> now". The offset and length
                        // must lie within the text, or substring throws.
                        text = text.substring(0, style.getOffset()) + String.format("<a href= \"%s\">%s</a>", linkInfo.getUrl(), link)
                                + text.substring(style.getOffset() + style.getLength());
                    }
                }
            }
        }
        // blockType must not be null, because a switch on a null String throws
        // NullPointerException. Types not listed here, including "block_normal_text", fall through
        // to the paragraph wrapper.
        switch (blockType) {
            case "block_bullet"://无序
                return String.format("<ul><li>%s</li></ul>", text);
            case "block_headline":
                return String.format("<h2>%s</h2>", text);
            case "block_quote"://引用
                return String.format("<blockquote>%s</blockquote>", text);
            // Image, product view and divider blocks are returned as their text with no wrapper
            // element.
            case "image"://图片
                return text;
            case "view"://商品
                return text;
            case "divider":
                return text;
            default:
                return String.format("<p>%s</p>", text);
        }


    }

    @Override
    @Deprecated
    public String getProductHtml(RespRankProducts block) {
        return String.format("<div class=\"contain contain-product\" data-pid=\"%s\" data-thumb=\"%s\" data-discript=\"%s\" data-price=\"%s\"></div>",
                "11111", "11111", "11111", "111111");
    }

    @Override
    public void uploadMediaList(List<LocalMedia> medias) {
        for (LocalMedia media : medias) {
            uploadMedia(media);
        }
    }

    @Override
    public void setCircleData(RespSearchListCircleList circleData) {
        this.circleData = circleData;
    }

    @Override
    public LocalMedia getCoverMedia() {
        return coverMedia;
    }

    @Override
    public void setCoverMedia(LocalMedia coverMedia) {
        this.coverMedia = coverMedia;
    }

    public String getIsOriginal() {
        return isOriginal;
    }

    public final String getTitle() {
        return title;
    }

    public final String getContent() {
        return content;
    }

    @Override
    public void setDraftData(WorksDraftBean draftData, int draftPosition) {
        if (null == draftData) {
            return;
        }
        draftBean = draftData;
        this.draftPosition = draftPosition;
        if (!TextUtils.isEmpty(draftData.getCover())) {
            getView().setSummary(draftData.getCover());
            // The cover is rebuilt as a LocalMedia whose path is the stored cover string.
            // saveDraft writes that string from getUploadPath, so a restored cover can be uploaded
            // again.
            LocalMedia localMedia = new LocalMedia();
            localMedia.setWidth(draftData.getWidth());
            localMedia.setHeight(draftData.getHeight());
            localMedia.setPath(draftData.getCover());
            localMedia.setSize(draftData.getSize());
            setCoverMedia(localMedia);
        }
        if (!TextUtils.isEmpty(draftData.getTitle())) {
            getView().setTitle(draftData.getTitle());
        }
        if (null != draftData.getCircleAllData()) {
            getView().showCircleList(draftData.getCircleAllData());
        }
        if (null != draftData.getProductData()) {
            setProductData(draftData.getProductData());
        }

        if (!TextUtils.isEmpty(draftData.getJsonContent())) {
            // The TypeToken keeps the generic element type so Gson builds DraftRichEntity objects
            // rather than maps.
            List<DraftRichEntity> richEntityList = GsonUtils.fromJson(draftData.getJsonContent(), new TypeToken<List<DraftRichEntity>>() {
            }.getType());
            for (DraftRichEntity richEntity : richEntityList) {
                String blockType = richEntity.getBlockType();
                RichEditorBlock richEditorBlock = new RichEditorBlock();
                // Entities are replayed in list order, so the order saved by saveDraft becomes the
                // order in the editor. Text-like types are rebuilt as RichEditorBlocks, the three
                // view-model types go straight to their view calls, and unknown types are skipped.
                switch (blockType) {
                    case "block_normal_text":
                    case "block_headline":
                    case "block_bullet":
                    case "block_quote":
                        richEditorBlock.setBlockType(blockType);
                        richEditorBlock.setText(richEntity.getText());
                        richEditorBlock.setInlineStyleEntityList(richEntity.getInlineStyleEntityList());
                        getView().insertBlock(richEditorBlock);
                        break;
                    case "view":
                        getView().showTopicInfo(richEntity.getProductVm());
                        break;
                    case "image":
                        getView().setLocalCover(richEntity.getImageVm());
                        break;
                    case "divider":
                        getView().showDraftSaved(richEntity.getDividerVm());
                        break;
                }
            }
        }
    }

    @Override
    public RespSearchListCircleList getCircleData() {
        return circleData;
    }

    @Override
    public RespRankProducts getProductData() {
        return productData;
    }

    @Override
    public void saveDraft(boolean isPreview) {
        WorksDraftBean draftBean = new WorksDraftBean();
        draftBean.setTitle(getView().getTitleText());
        draftBean.setContent(getView().getContent());
        draftBean.setCover(getCoverMedia() == null ? "" : getCoverMedia().getUploadPath());
        draftBean.setWidth(getCoverMedia() == null ? 0 : getCoverMedia().getWidth());
        draftBean.setHeight(getCoverMedia() == null ? 0 : getCoverMedia().getHeight());
        draftBean.setSize(getCoverMedia() == null ? 0 : getCoverMedia().getSize());
        draftBean.setActivity_product_id(activityProductId);
        draftBean.setCircleAllData(getCircleData());
        draftBean.setProductData(getProductData());
        draftBean.setType("6");
        draftBean.setIs_original(getIsOriginal());
        // The creation time is stored as the string form of DateFormatter.currentTime().
        draftBean.setCreated_time(String.valueOf(DateFormatter.currentTime()));
        draftBean.setSub_column_check_position(subColumnCheckPosition);
        draftBean.setAct_check_position(activityCheckPosition);

        // Every editor block becomes one entity in the same order. Text, type and inline styles
        // are copied for all blocks, and the type-specific view model is added for image, divider
        // and view blocks.
        List<DraftRichEntity> richEntityList = new ArrayList<>();
        for (RichEditorBlock richEditorBlock : getView().getBlocks()) {
            DraftRichEntity entity = new DraftRichEntity();
            entity.setText(richEditorBlock.getText());
            entity.setBlockType(richEditorBlock.getBlockType());
            entity.setInlineStyleEntityList(richEditorBlock.getInlineStyleEntityList());
            String blockType = richEditorBlock.getBlockType();
            switch (blockType) {
                case "image":
                    // The cast assumes the span object of an "image" block is an ImageViewModel;
                    // any other object throws ClassCastException. The block index is copied into
                    // the view model so it is saved with it.
                    ImageViewModel imgBlock = (ImageViewModel) richEditorBlock.getBlockImageSpanObtainObject();
                    if (null != imgBlock) {
                        imgBlock.index = richEditorBlock.getIndex();
                    }
                    entity.setImageVm(imgBlock);
                    break;
                case "divider":
                    DividerViewModel dividerBlock = (DividerViewModel) richEditorBlock.getBlockImageSpanObtainObject();
                    if (null != dividerBlock) {
                        dividerBlock.index = richEditorBlock.getIndex();
                    }
                    entity.setDividerVm(dividerBlock);
                    break;
                case "view":
                    entity.setProductVm((ProductViewModel) richEditorBlock.getBlockImageSpanObtainObject());
                    break;
            }
            richEntityList.add(entity);
        }
        draftBean.setJsonContent(GsonUtils.toJson(richEntityList));
        LogUtils.debug("draft_debug", draftBean.getJsonContent());

        //存储草稿
        if (isPreview) {
            DraftManager.getInstance().update(draftPosition, draftBean);
        } else {
            DraftManager.getInstance().save(getView().getContext(), draftBean);
        }
    }

    @Override
    public void checkThirdLinkPower() {
        ApiClient.getInstance().create(ApiService.class)
                .getThirdLink()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespThirdLink>>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull BaseResponse<RespThirdLink> response) {
                        if (response.getData() != null && ListUtils.isNotEmpty(response.getData().getPower())) {
                            String powerKey = new String("1-10-2");
                            if (response.getData().getPower().contains(powerKey)) {
                                powerGranted = true;
                            }
                        }
                    }
                });
    }

    @Override
    public boolean isPowerGranted() {
        return powerGranted;
    }

    @Override
    public void prepareUpload() {
        title = getView().getTitleText();
        content = getView().getContent();
        setMode(MODE_PUBLISH);
        uploadMedia(getCoverMedia());
    }

    @Override
    public void setSubColumnCheckPosition(String subColumnCheckPosition) {
        this.subColumnCheckPosition = subColumnCheckPosition;
    }

    @Override
    public void setActivityCheckPosition(String activityCheckPosition) {
        this.activityCheckPosition = activityCheckPosition;
    }

    /**
     * Requires coverMedia with an online path and a non-null content snapshot, both set by the
     * upload flow. Empty content is sent as "<br/>", and each unset selection is sent as an empty
     * string.
     */
    public final void submitArticle() {
        FormBody body = new FormBody.Builder()
                .add("master_type", "0")
                .add("title", getTitle())
                .add("content", getContent().isEmpty() ? "<br/>" : getContent())
                .add("cover", getCoverMedia().getOnlinePath())
                .add("picture", buildPictureJson())
                .add("id", "")
                .add("aid", activityInfo == null ? "" : activityInfo.getId())
                .add("gid", circleData == null ? "" : circleData.getGid())
                .add("column_id", subColumn == null ? "" : subColumn.id)
                .add("type", "6")
                .add("is_original", getIsOriginal())
                .add("package_name", appStore != null ? appStore.getPackageName() : "")
                .build();

        ApiClient.getInstance().create(ApiService.class)
                .publishArticle(body)
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespSubmit>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespSubmit> response) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.toast_publish_success));
                        // The draft is deleted only when the article was opened from one, so a
                        // fresh article leaves saved drafts alone.
                        if (draftBean != null) {
                            DraftManager.getInstance().delete(draftPosition);
                            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_EDIT_VIDEO_WORK_SUCCESS));
                        }

                        // The final 100% progress event, the cache removal and closing the editor
                        // all depend on the response carrying data. Without data, only the toast
                        // and draft cleanup happen.
                        if (response.getData() != null) {
                            EventMessage<PublishProgressEvent> eventMessage = new EventMessage<>(EventType.TYPE_PUBLISH_PROGRESS);
                            PublishProgressEvent progressEvent = new PublishProgressEvent();
                            progressEvent.type = 3;
                            progressEvent.finish = true;
                            progressEvent.progress = 100;
                            progressEvent.message = response.getMsg();
                            eventMessage.setData(progressEvent);
                            EventBusHelper.getInstance().post(eventMessage);
                            if (CacheManager.getInstance().get("key_dynamic_cache") != null)
                                CacheManager.getInstance().remove("key_dynamic_cache");
                            getView().finishEditing();
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        postFinishedEvent(response.getMsg());
                        getView().showError(response.getMsg(), "0");
                    }
                });
    }

    /**
     * Marks publishing as finished with a message and leaves progress at the event's default. It
     * is used for both upload and submit failures.
     */
    public final void postFinishedEvent(String errorMessage) {
        EventMessage<PublishProgressEvent> eventMessage = new EventMessage<>(EventType.TYPE_PUBLISH_PROGRESS);
        PublishProgressEvent progressEvent = new PublishProgressEvent();
        progressEvent.type = 3;
        progressEvent.finish = true;
        progressEvent.message = errorMessage;
        eventMessage.setData(progressEvent);
        EventBusHelper.getInstance().post(eventMessage);
    }

    //上传
    public void uploadMedia(LocalMedia media) {
        if (null != media && !TextUtils.isEmpty(media.getUploadPath())) {
            String bucketName = "10";
            QCloudManager.getInstance().uploadSingle(bucketName, media.getUploadPath())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserver<String>() {

                        @Override
                        public void onFail(BaseResponse response) {
                            super.onFail(response);
                            postFinishedEvent(ResourceUtils.getString(R.string.upload_failed_please_try_again));
                        }

                        @Override
                        public void onSuccess(@NotNull String data) {
                            if (!TextUtils.isEmpty(data)) {

                                // A string containing the failure text ends the attempt with a
                                // finished event.
                                if (data.contains(ResourceUtils.getString(R.string.upload_failed_please_try_again))) {
                                    postFinishedEvent(ResourceUtils.getString(R.string.upload_failed_please_try_again));
                                    return;
                                }

                                // Progress strings are reported only in publish mode and ignored
                                // in single-image mode. The part after the completed marker must
                                // exist and parse as an integer, or split indexing or parseInt
                                // throws.
                                if (data.contains(ResourceUtils.getString(R.string.common_completed))
                                        && getMode() == MODE_PUBLISH) {
                                    String size = data.split(ResourceUtils.getString(R.string.common_completed))[1];
                                    // Progress is the parsed number divided by the media size,
                                    // cast to int, and is also formatted into the publishing
                                    // message.
                                    int progress = (int) (Integer.parseInt(size) / media.getSize());
                                    EventMessage<PublishProgressEvent> eventMessage = new EventMessage<>(EventType.TYPE_PUBLISH_PROGRESS);
                                    PublishProgressEvent progressEvent = new PublishProgressEvent();
                                    progressEvent.type = 3;
                                    progressEvent.finish = false;
                                    progressEvent.progress = progress;
                                    progressEvent.message = String.format(ResourceUtils.getString(R.string.edit_publishing), progress);
                                    eventMessage.setData(progressEvent);
                                    EventBusHelper.getInstance().post(eventMessage);
                                    return;
                                }

                                // Any result starting with "http" is taken as the uploaded URL and
                                // stored as the media's online path before the mode decides what
                                // happens next.
                                if (data.startsWith("https") || data.startsWith("http")) {
                                    media.setOnlinePath(data);
                                    // In single-image mode the image is handed to the view as HTML
                                    // plus its upload path, and nothing is submitted.
                                    if (getMode() == MODE_SINGLE_IMAGE) {

                                        ImageViewModel imageBean = new ImageViewModel();
                                        imageBean.uploadPath = media.getUploadPath();
                                        imageBean.html = buildImageHtml(media);
                                        getView().setCoverInfo(imageBean);
                                        return;
                                    }

                                    // In publish mode the uploaded media becomes the cover, so
                                    // submitArticle and buildPictureJson read its new online path.
                                    setCoverMedia(media);
                                    submitArticle();
                                }
                            } else {
                                // An empty result string counts as a failed upload.
                                postFinishedEvent(ResourceUtils.getString(R.string.upload_failed_please_try_again));
                            }
                        }
                    });
        }

    }

    public final String buildPictureJson() {
        JSONArray array = new JSONArray();
        try {
            JSONObject coverObject = new JSONObject();
            coverObject.put("sort", 0);
            coverObject.put("text", "");
            coverObject.put("pic_url", getCoverMedia().getOnlinePath());
            coverObject.put("w", getCoverMedia().getWidth());
            coverObject.put("h", getCoverMedia().getHeight());
            array.put(coverObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return array.toString();
    }
}
