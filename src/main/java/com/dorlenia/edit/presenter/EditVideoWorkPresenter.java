/*
 * Presenter for the video-post editor. It keeps the editor's choices (video, title, circle,
 * column, activity, product, originality flag, cover) in public fields, uploads the video through
 * the Tencent Cloud publisher, and then builds a draft or submits the post. The upload runs in two
 * steps that call each other: publishVideo2 needs sign, uploadPath and media, and calls
 * requestSdkSign when any of them is missing. requestSdkSign fetches and decrypts a signature and
 * then calls publishVideo2 again. Upload progress goes to the view through updateUploadProgress
 * and is stored in publishState. buildDraftBean and submitWork read the same fields, so the
 * setters must run before either is called.
 */
package com.dorlenia.edit.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.util.DateFormatter;
import com.norberex.basecore.util.FileHelper;
import com.norberex.basecore.util.Md5Utils;
import com.norberex.basecore.util.SpHelper;
import com.norberex.edit.R;
import com.norberex.reuse.cloud.qcloud.AESCBCUtil;
import com.norberex.reuse.cloud.qcloud.QCloudApiRepository;
import com.norberex.reuse.cloud.qcloud.QCloudManager;
import com.norberex.reuse.cloud.qcloud.video.TXUGCPublish;
import com.norberex.reuse.cloud.qcloud.video.TXUGCPublishTypeDef;
import com.dorlenia.basebean.bean.WorksDraftBean;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.basebean.resp.RespGetSdkKey;
import com.dorlenia.basebean.resp.RespHasOriginal;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.edit.bean.entity.DraftRichEntity;
import com.dorlenia.edit.bean.entity.EditWorkSubmitBean;
import com.dorlenia.edit.bean.entity.RichEditorBlock;
import com.dorlenia.edit.contract.EditVideoWorkContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.dorlenia.edit.callback.PublishCallback;

import com.dorlenia.edit.task.EditWorkSubmitTask;

import com.dorlenia.edit.richtext.DividerViewModel;
import com.dorlenia.edit.richtext.ImageViewModel;
import com.dorlenia.edit.richtext.LinkInfo;
import com.dorlenia.edit.richtext.ProductViewModel;

import com.norberex.basecore.util.ListUtils;
import com.norberex.basecore.util.MediaPathHelper;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.edit.api.ApiService;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.user.UserManager;
import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.CacheManager;
import com.norberex.basecore.util.ResourceUtils;

public class EditVideoWorkPresenter extends BasePresenter<EditVideoWorkContract.iView> implements PublishCallback {

    /**
     * Selected video. The upload overwrites its id with the cloud video id and its cover with the
     * cloud cover URL, and checkUploadResult and buildDraftBean read those values back.
     */
    public LocalMedia media;
    /**
     * Decrypted upload signature. requestSdkSign fills it, and publishVideo2 will not start while
     * it is empty.
     */
    public String sign;
    public String title;
    public String content;
    /**
     * Local path of the video file, copied from media in requestSdkSign just before the signature
     * request.
     */
    public String uploadPath;
    /**
     * Created lazily on the first upload and reused on later calls until clearPublisher sets it to
     * null, so cancelPublish acts on the instance that is running.
     */
    public TXUGCPublish publisher;
    // 发布状态：1 上传中，2 成功，3 取消，4 失败
    public int publishState;
    // 圈子
    public RespSearchListCircleList circleData;
    // 专栏
    public RespShopTopicSubColumn subColumnData;
    // 活动
    public RespActInfo actInfo;
    // 原创
    public String originalCheck;
    // 产品
    public RespRankProducts productData;
    // 产品活动id
    public String activityProductId;
    // 是否修改了封面
    public boolean isUpdateCover;
    /**
     * Only used when isUpdateCover is true. buildDraftBean also ignores it when it is empty and
     * falls back to the media cover.
     */
    public String newCoverPath;
    // 是否来自草稿
    public boolean isFromDraft;
    // 草稿id
    public int draftPosition;
    //选择的专栏position
    public String subColumnCheckPosition;
    //选择的活动position
    public String actCheckPosition;
    //视频上次id
    public long lastVideoId;
    //配置信息
    public RespAppInfo appInfo = loadAppInfo();
    //应用商店
    public RespAppStore appStore;

    public String getOriginalCheck() {
        return originalCheck;
    }

    public int getPublishState() {
        return publishState;
    }

    /**
     * 检查原创按钮是否显示
     */
    public void checkShowOriginal() {
        // Only calls the view when the server returns is_show equal to 1. A null body or any other
        // value leaves the view untouched, and the observer has no failure override.
        ApiClient.getInstance().create(ApiService.class).getHasOriginal()
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespHasOriginal>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespHasOriginal> response) {
                        if (response.getData() != null && response.getData().is_show == 1) {
                            getView().onVideoReady();
                        }
                    }
                });
    }

    /**
     * 修改封面
     *
     * @param boo
     * @param cover
     */
    public void setCoverUpdate(boolean boo, String cover) {
        this.isUpdateCover = boo;
        this.newCoverPath = cover;
    }

    /**
     * 发布视频
     */
    public void publishVideo2() {
        // If the signature, path or media is missing, this hands off to requestSdkSign, which
        // calls this method again once the signature has been decrypted.
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(uploadPath) || media == null) {
            requestSdkSign();
            return;
        }
        if (publisher == null) {
            publisher = new TXUGCPublish(ResourceUtils.getContext(), UserManager.getInstance().getUserId());
        }
        // The media cover is passed along with the video, so requestSdkSign's frame capture, which
        // happens earlier, decides whether a cover is sent.
        QCloudManager.getInstance()
                .publishVideo(publisher, sign, uploadPath, media.getCover())
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<TXUGCPublishTypeDef.TXPublishResult>() {
                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        ToastUtils.showShort("视频上传失败，请重试");
                        getView().updateUploadProgress(4, 0);
                        setPublishState(3);
                    }

                    @Override
                    public void onSuccess(@NonNull TXUGCPublishTypeDef.TXPublishResult txPublishResult) {
                        // The stream emits several results per upload. The retCode chooses the
                        // branch, and each branch passes the matching state code (1 to 4) to the
                        // view.
                        LogUtils.debug("EditVideoWork", "retCode=" + txPublishResult.retCode);
                        // -1 为上传进度回调
                        if (txPublishResult.retCode == -1) {
                            LogUtils.debug("EditVideoWork", "发布进度=" + txPublishResult.uploadPercent + "%");
                            getView().updateUploadProgress(1, txPublishResult.uploadPercent);
                            setPublishState(1);
                        } else if (txPublishResult.retCode == 0) {
                            setPublishState(2);
                            // On success the local media takes the cloud video id and the remote
                            // cover URL. checkUploadResult later tests both values.
                            media.setId(Long.parseLong(txPublishResult.videoId));
                            media.setCover(txPublishResult.coverURL);
                            getView().updateUploadProgress(2, txPublishResult.uploadPercent);
                        } else if (txPublishResult.retCode == 1017) {
                            LogUtils.debug("EditVideoWork", "暂停发布");
                            getView().updateUploadProgress(3, txPublishResult.uploadPercent);
                            setPublishState(3);
                        } else {
                            ToastUtils.showShort("上传失败，请重试");
                            getView().updateUploadProgress(4, txPublishResult.uploadPercent);
                            setPublishState(4);
                        }
                    }
                });
    }

    @Deprecated
    public String getProductContent(RespRankProducts respRankProducts) {
        // Always returns an empty string, so blockToHtml produces no markup for product and
        // divider blocks.
        return "";
    }

    /**
     * 转换视频数据结构，转为草稿对象
     *
     * @return
     */
    public WorksDraftBean buildDraftBean() {
        // Type "4" matches the type sent in the signature request. The created time is stamped
        // each time this runs, so saving again refreshes it.
        WorksDraftBean videoDataBean = new WorksDraftBean();
        videoDataBean.setTitle(title);
        videoDataBean.setPicture(EditWorkSubmitBean.getPictureArray(media));
        videoDataBean.setActivity_product_id(activityProductId);
        videoDataBean.setIs_original(originalCheck);
        videoDataBean.setType("4");
        videoDataBean.setCreated_time(String.valueOf(DateFormatter.currentTime()));
        videoDataBean.setSub_column_check_position(subColumnCheckPosition);
        videoDataBean.setAct_check_position(actCheckPosition);
        if (media != null) {
            // A replaced cover is used only when it is flagged and its path is not empty.
            // Otherwise the draft keeps the media cover, which is the cloud URL once an upload has
            // succeeded.
            if (isUpdateCover && !TextUtils.isEmpty(newCoverPath)) {
                videoDataBean.setUpdateCover(true);
                videoDataBean.setCover(newCoverPath);
            } else {
                videoDataBean.setCover(media.getCover());
            }
            // When media is null the cover and file_ids are left unset in the draft.
            videoDataBean.setFile_ids(String.valueOf(media.getId()));
        }

        if (productData != null) {
            videoDataBean.setProductData(productData);
        }

        if (circleData != null) {
            videoDataBean.setCircleAllData(circleData);
        }

        List<DraftRichEntity> draftRichEntityList = new ArrayList<>();
        // Each editor block becomes one entity, in the same order. Only image, view and divider
        // blocks also store their span object, cast to the view-model type that matches the block
        // type.
        for (RichEditorBlock block : getView().getEditorBlocks()) {
            DraftRichEntity richEntity = new DraftRichEntity();
            richEntity.setText(block.getText());
            richEntity.setBlockType(block.getBlockType());
            richEntity.setInlineStyleEntityList(block.getInlineStyleEntityList());

            switch (block.getBlockType()) {
                case "image":
                    richEntity.setImageVm((ImageViewModel) block.getBlockImageSpanObtainObject());
                    break;
                case "view":
                    richEntity.setProductVm((ProductViewModel) block.getBlockImageSpanObtainObject());
                    break;
                case "divider":
                    richEntity.setDividerVm((DividerViewModel) block.getBlockImageSpanObtainObject());
                    break;
                default:
                    break;
            }
            draftRichEntityList.add(richEntity);
        }

        // The whole block list is stored as one JSON string, so a draft's rich content is restored
        // by parsing jsonContent.
        videoDataBean.setJsonContent(GsonUtils.toJson(draftRichEntityList));
        return videoDataBean;
    }

    /**
     * 保存草稿的pos
     *
     * @param fromDraft
     * @param draftPosition
     */
    public void setDraftInfo(boolean fromDraft, int draftPosition) {
        this.isFromDraft = fromDraft;
        this.draftPosition = draftPosition;
    }

    /**
     * 将富文本块转换为 HTML 片段
     *
     * @param block
     * @return
     */
    public String blockToHtml(RichEditorBlock block) {
        String result;
        int type;

        String blockType = block.getBlockType();
        String blockContent = block.getText();

        // 如果有内联样式，则需替换
        if (ListUtils.isNotEmpty(block.getInlineStyleEntityList())) {
            // Links are inserted from the last offset back, so earlier insertions do not shift later ones.
            List<RichEditorBlock.InlineStyleEntity> styles = new ArrayList<>(block.getInlineStyleEntityList());
            // Sorting a copy by descending offset leaves the block's own list unchanged. It also
            // means each insertion only changes text after offsets that have not been handled yet.
            Collections.sort(styles, (a, b) -> Integer.compare(b.getOffset(), a.getOffset()));
            for (RichEditorBlock.InlineStyleEntity inlineStyleEntity : styles) {
                // Only "link" styles change the text. Other inline types are ignored, and a link
                // whose JSON cannot be parsed is skipped.
                if ("link".equals(inlineStyleEntity.getInlineType())) {
                    LinkInfo linkVm = GsonUtils.fromJson(inlineStyleEntity.getJsonContent(), LinkInfo.class);
                    if (linkVm != null) {
                        // The link text is taken from the untouched block text, which is safe
                        // because the offsets still point at it. Example: "see abc now" with
                        // offset 4 and length 3 becomes see <a href= "URL">abc</a> now.
                        String url = block.getText().substring(inlineStyleEntity.getOffset(), inlineStyleEntity.getOffset() + inlineStyleEntity.getLength());
                        // &lt;a href= &quot;链接&quot;&gt;链接文字&lt;/a&gt;
                        blockContent = blockContent.substring(0, inlineStyleEntity.getOffset()) + String.format("<a href= \"%s\">%s</a>", linkVm.getUrl(), url)
                                + blockContent.substring(inlineStyleEntity.getOffset() + inlineStyleEntity.getLength());
                    }
                }
            }
        }

        // Block type strings are first mapped to small integer codes. Any unknown type, plain text
        // included, maps to 0 and is wrapped in a paragraph.
        switch (blockType) {
            case "block_headline":
                type = 1;
                break;
            case "image":
                type = 2;
                break;
            case "block_bullet":
                type = 3;
                break;
            case "block_quote":
                type = 4;
                break;
            case "view":
                type = 5;
                break;
            case "divider":
                type = 6;
                break;
            default:
                type = 0;
                break;
        }

        switch (type) {
            case 1: // 标题
                result = String.format("<h2>%s</h2>", blockContent);
                break;
            case 2: // 图片
                // Image blocks return their text as it is, with no wrapping tag.
                return blockContent;
            case 3: // 无序列表
                result = String.format("<ul><li>%s</li></ul>", blockContent);
                break;
            case 4: // 引用
                result = String.format("<blockquote>%s</blockquote>", blockContent);
                break;
            case 5: // 产品
            case 6: // 分割线
                return getProductContent(productData);
            case 0: // 默认 包括文本
            default:
                result = String.format("<p>%s</p>", blockContent);
                break;
        }

        return result;
    }

    /**
     * 记录最后一个视频id
     */
    public void setLastVideoId(long lastVideoId) {
        this.lastVideoId = lastVideoId;
    }

    /**
     * 记录选择的专栏数据
     */
    public void setSubColumnData(RespShopTopicSubColumn data) {
        this.subColumnData = data;
    }

    /**
     * 记录选择的专栏pos
     */
    public void setSubColumnCheckPosition(String pos) {
        this.subColumnCheckPosition = pos;
    }

    /**
     * 保存选择的圈子信息
     */
    public void setCircleData(RespSearchListCircleList respSearch) {
        this.circleData = respSearch;
    }

    /**
     * 获取选择的圈子
     */
    public RespSearchListCircleList getCircleData() {
        return circleData;
    }

    /**
     * 记录选择的活动pos
     */
    public void setActCheckPosition(String pos) {
        this.actCheckPosition = pos;
    }

    /**
     * 保存选择的活动
     */
    public void setActInfo(RespActInfo actInfo) {
        this.actInfo = actInfo;
    }

    /**
     * 保存原创按钮
     */
    public void setOriginalCheck(String check) {
        this.originalCheck = check;
    }

    /**
     * 获取原创文案
     */
    public List<String> getOriginalContent() {
        // Falls back to two built-in strings when no app config is cached or the config has no
        // originality declaration.
        if (appInfo == null || appInfo.getOriginal_declare() == null)
            return new ArrayList<String>(2) {
                {
                    add(ResourceUtils.getString(R.string.edit_origin_content));
                    add(ResourceUtils.getString(R.string.edit_origin_tips));
                }
            };
        else
            return appInfo.getOriginal_declare().content;
    }

    /**
     * 原创标题
     *
     * @return
     */
    public String getOriginalTitle() {
        if (appInfo == null || appInfo.getOriginal_declare() == null)
            return ResourceUtils.getString(R.string.edit_origin_auth);
        else
            return appInfo.getOriginal_declare().title;
    }

    /**
     * 设置发布状态
     */
    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }

    /**
     * 取消视频发布
     */
    public void cancelPublish() {
        // Does nothing if no upload has ever started. Otherwise it stops the publisher and reports
        // state 3 to both the view and publishState.
        if (publisher == null) {
            return;
        }
        publisher.canclePublish();
        getView().updateUploadProgress(3, 0);
        setPublishState(3);
    }

    public void clearPublisher() {
        publisher = null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMedia(LocalMedia media) {
        this.media = media;
    }

    /**
     * 申请腾讯云 sdkkey（签名）
     */
    public void requestSdkSign() {
        // Without media there is no path to upload, so this shows a toast and stops.
        if (media == null) {
            ToastUtils.showShort("video resource error");
            return;
        }

        uploadPath = media.getUploadPath();

        // 没有封面时从视频中截取一帧
        if (TextUtils.isEmpty(media.getCover())) {
            Bitmap bitmap = MediaPathHelper.getInstance().getVideoThumbnail(uploadPath);
            if (bitmap != null) {
                media.setCover(FileHelper.saveBitmap(bitmap, media.getFileName()));
            }
        }

        QCloudApiRepository.getInstance().reqSDKKey("4", media.getUploadPath())
                .compose(RxSchedulers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespGetSdkKey>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespGetSdkKey> response) {
                        if (response.getData() != null) {
                            // 由上传路径末尾派生解密签名所用的密钥
                            String code;
                            // The key input is the last 10 characters of the upload path, or the
                            // whole path if it is 10 characters or fewer, followed by a fixed
                            // suffix. A 25-character path uses characters 15 to 24.
                            if (media.getUploadPath().length() <= 10) {
                                code = media.getUploadPath() + "|KEY_SALT|4";
                            } else {
                                code = media.getUploadPath().substring(media.getUploadPath().length() - 10) + "|KEY_SALT|4";
                            }
                            LogUtils.debug("hc_tag", "code ==" + code);
                            String mdCode = Md5Utils.md5(code);
                            // The MD5 text is split in two: the first 16 characters are the AES
                            // key and everything from index 16 on is the IV.
                            String ivParam = mdCode.substring(16);
                            String secretKey = mdCode.substring(0, 16);
                            try {
                                // If decryption fails, the upload stops after a toast. If it
                                // succeeds, publishVideo2 runs again, now with sign, uploadPath
                                // and media all set.
                                sign = AESCBCUtil.decrypt(response.getData().getSignature(), ivParam, secretKey);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showShort("密钥错误");
                                return;
                            }
                            publishVideo2();
                        }
                    }
                });

    }

    /**
     * 提交文章
     */
    public void submitWork() {
        // Copies a snapshot of the current presenter state into the bean. The content must be set
        // through setContent beforehand, because it is not built here from the editor blocks.
        EditWorkSubmitBean editWorkSubmitBean = new EditWorkSubmitBean();
        editWorkSubmitBean.title = this.title;
        editWorkSubmitBean.content = this.content;
        editWorkSubmitBean.media = this.media;
        editWorkSubmitBean.actInfo = this.actInfo;
        editWorkSubmitBean.isUpdateCover = this.isUpdateCover;
        editWorkSubmitBean.newCoverPath = this.newCoverPath;
        editWorkSubmitBean.subColumnData = this.subColumnData;
        editWorkSubmitBean.circleData = this.circleData;
        editWorkSubmitBean.isFromDraft = this.isFromDraft;
        editWorkSubmitBean.respRankProducts = this.productData;
        editWorkSubmitBean.check = this.originalCheck;
        editWorkSubmitBean.draftPosition = this.draftPosition;
        // A missing app-store record is sent as an empty package name rather than null.
        editWorkSubmitBean.package_name = appStore == null ? "" : appStore.getPackageName();
        new EditWorkSubmitTask(editWorkSubmitBean).execute();
    }

    public void checkUploadResult() {
        // The upload counts as successful only if the media id differs from the last recorded
        // video id and the cover has become an http or https URL, which is what the retCode 0
        // branch sets. Otherwise a toast is shown.
        if (lastVideoId != media.getId() &&
                (media.getCover().startsWith("https://") || media.getCover().startsWith("http://"))
        ) {
            setPublishState(2);
        } else {
            ToastUtils.showShort(ResourceUtils.getString(R.string.edit_video_upload_fail_and_back));
        }
    }

    public void setAppStore(RespAppStore respAppStore) {
        this.appStore = respAppStore;
    }

    public final RespAppInfo loadAppInfo() {
        // Reads the in-memory cache first and falls back to the object stored in preferences. It
        // assigns the field and returns it, so the field initializer ends up with the same value.
        appInfo = (RespAppInfo) CacheManager.getInstance().get("key_preferences_app_info");
        if (appInfo == null) {
            appInfo = SpHelper.getInstance().getObject("key_preferences_sp_app_info", RespAppInfo.class);
        }
        return appInfo;
    }
}
