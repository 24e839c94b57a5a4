/*
 * Publishes a new comment or a reply, with optional text, @mentions, images and videos.
 * requestUpComments stores the reply target, media and mentioned people, then asks the server
 * whether the user may post. If that check passes, the text gets its @mentions rewritten, and
 * requestUpMedia uploads every media item. Each finished item goes through the synchronized
 * checkUpload. When the finished count equals the number of chosen items, upComments posts the
 * form that getBuilder assembles. A submit that succeeds or fails ends in cleanCache, which resets
 * the stored state. requestCheckContent is a second entry point: it has the text checked by the
 * server and keeps it unformatted.
 */
package com.norberex.reuse.comments.presenter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.FileHelper;
import com.norberex.reuse.R;
import com.norberex.reuse.cloud.CloudManager;
import com.norberex.reuse.cloud.qcloud.video.TXUGCPublishTypeDef;
import com.norberex.reuse.comments.contracts.CommentsUpContracts;
import com.norberex.reuse.comments.service.CommentsApiService;
import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.basebean.entity.LocalMediaEntity;
import com.dorlenia.basebean.resp.RespPublishComment;
import com.dorlenia.common.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorlenia.common.event.EventBusHelper;

import com.norberex.basecore.util.ContentFormatter;
import com.norberex.basecore.util.MediaPathHelper;

import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ApiClient;

import com.norberex.reuse.comments.service.ContentCheckService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.LogUtils;
import com.norberex.basecore.util.ResourceUtils;

/**
 * 新增、回复评论
 *
 */
public class CommentsUpPresenter extends BasePresenter<CommentsUpContracts.IView> implements CommentsUpContracts.IPresenter {
    private String content;  // api 需要的 文本内容
    private String cid;
    private String productId;

    private int anonymity;  // 是否匿名
    /**
     * Sent as "to_id" through String.valueOf, so it is sent as "null" if requestUpComments never
     * set it.
     */
    private Integer to_id;
    /**
     * requestUpComments turns a null id into 0, so the form gets "0" for a new top-level comment.
     */
    private Integer comment_id; //回复对应的那个评论id
    /**
     * The items chosen for the current comment, kept by reference from the caller; checkUpload
     * compares its size with uploadList to detect that all uploads are done.
     */
    private List<LocalMediaEntity> localMedias;

    private int pid_anonymity = 0; //回复上级评论是否匿名
    private int attitude;   // api 需要的 表态
    /**
     * getBuilder sends "0" when this is empty, which is also what voteClean leaves behind.
     */
    private String vote_comment_id = "0";  //回复的是哪个评论的表态
    private int fromType = 0;//3 时按设备提交
    private List<RespPerson> atList;

    /**
     * Items whose upload has finished, in completion order; getBuilder turns them into the
     * "picture" JSON.
     */
    private volatile List<LocalMediaEntity> uploadList;

    /**
     * @param cid
     */
    public CommentsUpPresenter(String cid) {
        this.cid = cid;
    }

    private SpannableStringBuilder getForegroundColorSpan(String content, String... userId) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //设置文本
        builder.append(content);
        //设置颜色
        int i = 0;
        for (String uid : userId) {
            if (!TextUtils.equals(uid, "0")) {
                int start = content.indexOf(uid, i);
                int end = start + uid.length();
                builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.c11)), start - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                i = start + 1;
            }
        }
        return builder;
    }

    /**
     * Confirms with the server that the user may post. On success the text is formatted with the
     * stored mentions. Only blank text with no media stops the flow.
     */
    private void reqCheckMute(String text) {
        ApiClient.getInstance().create(ContentCheckService.class).checkMute()
                .compose(RxSchedulers.ioToMain()).as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        ToastUtils.showShort(resp.getMsg());
                        getView().showError(resp.getMsg(), "");

                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse resp) {
                        if (getView() != null) {
                            setContent(getContent(text, atList));
                            // && binds tighter than ||, so the upload starts when the raw text has
                            // a non-space character or at least one media item exists; "   " with
                            // no media shows the edit prompt instead.
                            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())
                                    || (localMedias != null && localMedias.size() > 0)) {
                                requestUpMedia();
                            } else {
                                String msg = ResourceUtils.getString(R.string.please_edit_comment_content);
                                ToastUtils.showShort(msg);
                                getView().showError(msg, "");
                            }
                        }
                    }
                });
    }

    @Override
    public void requestCheckContent(String text) {
        ApiClient.getInstance().create(ContentCheckService.class).checkContent(text)
                .compose(RxSchedulers.ioToMain()).as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        if (getView() != null) {

                            getView().showError(ResourceUtils.getString(R.string.toast_publish_fail), "002");
                        }
                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse resp) {

                        if (getView() != null) {
                            setContent(text);
                            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())
                                    || (localMedias != null && localMedias.size() > 0)) {
                                requestUpMedia();
                            } else {
                                String msg = ResourceUtils.getString(R.string.please_edit_comment_content);
                                ToastUtils.showShort(msg);
                                getView().showError(msg, "");
                            }
                        }
                    }
                });
    }


    /**
     * Null arguments become 0 or empty lists. The lists are stored by reference, so cleanCache
     * later empties the caller's lists as well. The raw content stored here is replaced once the
     * mute check succeeds.
     */
    @Override
    public void requestUpComments(String content, int toId, @Nullable Integer commentId, @Nullable List<LocalMediaEntity> mediaUri, @Nullable List<RespPerson> atList) {
        setContent(content);
        final Integer commentIdTmp = commentId == null ? 0 : commentId;
        final List<LocalMediaEntity> uris = mediaUri == null ? new ArrayList<>() : mediaUri;
        final List<RespPerson> persons = atList == null ? new ArrayList<>() : atList;

        this.to_id = toId;
        this.comment_id = commentIdTmp;
        this.localMedias = uris;
        this.atList = persons;

        reqCheckMute(content);
    }

    @Override
    public void requestUpMedia() {
        // Any list left from an earlier batch is cleared so it is not sent as "picture" or
        // counted again. With no media, the comment is submitted at once.
        if (uploadList != null)
            uploadList.clear();
        if (localMedias == null || localMedias.isEmpty()) {
            upComments();
            return;
        }

        // Uploads run independently and report back through checkUpload, so the order of the
        // "picture" array follows completion order rather than this loop's order.
        for (LocalMediaEntity media : localMedias) {
            String url = media.getOnlinePath();
            boolean httpUrl = ImageLoaderHelper.isHttpUrl(url);
            // An item that already has an http URL is not uploaded again: its online path becomes
            // the path sent as pic_url, and it is counted at once.
            if (httpUrl) {
                media.setPath(media.getOnlinePath());
                checkUpload(media);
                continue;
            }
            // The MIME type decides between the video path (with a generated cover) and the image
            // path.
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                uploadVideo(media);
            } else {
                uploadImage(media);
            }
        }
    }

    /**
     * 上传图片
     *
     * @param media
     */
    private void uploadImage(LocalMediaEntity media) {
        // On success the returned URL replaces the item's path, which getBuilder later sends as
        // "pic_url".
        CloudManager.getInstance()
                .uploadPicture("12", media.getUploadPath(), media.getFileName())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(String url) {
                        // Only an http(s) URL counts the image. An empty or other result is
                        // reported to the view as a failed upload.
                        if (!TextUtils.isEmpty(url) && (url.startsWith("https://") || url.startsWith("http://"))) {
                            media.setPath(url);
                            checkUpload(media);
                        } else {
                            String msg = ResourceUtils.getString(R.string.upload_failed_please_try_again);
                            ToastUtils.showShort(msg);
                            if (getView() != null) {
                                getView().showError(msg, "");
                            }
                        }
                    }
                });
    }

    /**
     * Makes a cover frame from the local video at the item's width and height and saves it to a
     * file; an empty cover path is used if saving gives no Uri. getView() must be attached here
     * because its Context is used.
     */
    private void uploadVideo(LocalMediaEntity media) {
        final String videoPath = media.getUploadPath();
        Bitmap bitmap = MediaPathHelper.getInstance().getVideoThumbnail(videoPath, media.getWidth(), media.getHeight(), 1);
        Uri uri = FileHelper.saveBitmap(getView().getContext(), bitmap);
        String coverPath = uri == null ? "" : uri.getPath();
        CloudManager.getInstance()
                .uploadVideo(videoPath, coverPath, media.getFileName())
                .compose(RxSchedulers.ioToMain())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<TXUGCPublishTypeDef.TXPublishResult>() {
                    @Override
                    public void onSuccess(TXUGCPublishTypeDef.TXPublishResult resp) {
                        // retCode -1 is a progress report, not the result.
                        if (resp.retCode == -1) {
                            return;
                        }
                        // The video id becomes the item's id, later sent as "fileID";
                        // Long.parseLong throws on a non-numeric id. The cover URL becomes the
                        // path sent as "pic_url".
                        media.setId(Long.parseLong(resp.videoId));
                        media.setPath(resp.coverURL);
                        checkUpload(media);
                    }
                });
    }

    /**
     * Creates the list on first use, then appends the item. With 3 items, the third call makes the
     * size 3 and submits once. An image whose upload returns no http URL never arrives here, so
     * the count stays short and nothing is submitted.
     */
    private synchronized void checkUpload(LocalMediaEntity media) {
        if (uploadList == null) {
            uploadList = new ArrayList<>();
        }
        uploadList.add(media);
        if (uploadList.size() == localMedias.size()) {
            upComments();
        }
    }

    /**
     * fromType 3 takes the device route; every other value uses the normal comment submit.
     */
    private void upComments() {
        if (fromType == 3) {
            requestEquipSubmit();
        } else {
            requestSubmit();
        }
    }

    /**
     * Resets per-comment state after a submit attempt. to_id, comment_id, pid_anonymity, productId
     * and fromType are not reset and carry over to the next comment unless they are set again.
     */
    private void cleanCache() {
        if (uploadList != null)
            uploadList.clear();
        if (localMedias != null)
            localMedias.clear();
        if (atList != null)
            atList.clear();
        voteClean();
        setContent("");
    }

    /**
     * Returns anonymity and attitude to 0 and empties the vote id, which getBuilder then sends as
     * "0".
     */
    public void voteClean() {
        setAnonymity(false);
        setAttitude(0);
        setVote_comment_id("");
    }

    /**
     * Does nothing without an attached view. The server message is shown on success and on failure
     * (code "003"), and the form state is cleared on both paths.
     */
    @Override
    public void requestSubmit() {
        if (getView() == null) return;

        ApiClient.getInstance().create(CommentsApiService.class)
                .submitComments(getBuilder().build())
                .compose(RxSchedulers.ioToMain())
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespPublishComment>>() {
                    @Override
                    public void onFail(BaseResponse resp) {
                        super.onFail(resp);
                        cleanCache();
                        if (!TextUtils.isEmpty(resp.getMsg())) {
                            ToastUtils.showShort(resp.getMsg());
                        }
                        if (getView() != null) {
                            getView().showError(resp.getMsg(), "003");
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<RespPublishComment> resp) {
                        RespPublishComment data = resp.getData();
                        cleanCache();
                        // Publishes the created comment so other screens can react to the new
                        // post.
                        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_COMMENTS_UP_SUCCESS, data));
                        EventBusHelper.getDefault().post(new EventMessage<>(EventType.TYPE_COMMENTS_SAVE_STATUS, content));
                        ToastUtils.showShort(resp.getMsg());
                    }
                });
    }

    @Override
    public void requestEquipSubmit() {

    }

    /**
     * fromType 3 identifies the target with "equip_uid" and leaves out attitude, vote and product
     * fields. Otherwise "id" carries cid and product_id is added only when set. Every form gets
     * anonymity, content, to_id, comment_id and pid_anonymity.
     */
    private FormBody.Builder getBuilder() {
        FormBody.Builder builder = new FormBody.Builder();
        if (fromType == 3) {
            builder.add("equip_uid", String.valueOf(cid));
        } else {
            builder.add("id", String.valueOf(cid));
            builder.add("attitude", String.valueOf(attitude));
            String voteId = TextUtils.isEmpty(vote_comment_id) ? "0" : vote_comment_id;
            builder.add("vote_comment_id", voteId);
            if (!TextUtils.isEmpty(productId)) {
                builder.add("product_id", productId);
            }
        }
        builder.add("anonymity", String.valueOf(anonymity));
        builder.add("content", content);
        builder.add("to_id", String.valueOf(to_id));
        builder.add("comment_id", String.valueOf(comment_id));
        // 回复上级评论是否匿名
        builder.add("pid_anonymity", String.valueOf(pid_anonymity));

        // Each item becomes {"pic_url","w","h"}, plus a "video" object with fileID, name and size
        // for videos, e.g. one 800x600 image gives [{"pic_url":"<url>","w":800,"h":600}].
        if (uploadList != null && !uploadList.isEmpty()) {
            JSONArray array = new JSONArray();
            try {
                if (uploadList != null && !uploadList.isEmpty()) {
                    for (LocalMediaEntity picImgEntity : uploadList) {
                        JSONObject imageObj = new JSONObject();
                        imageObj.put("pic_url", picImgEntity.getPath());
                        imageObj.put("w",picImgEntity.getWidth());
                        imageObj.put("h",picImgEntity.getHeight());

                        if (PictureMimeType.isHasVideo(picImgEntity.getMimeType())) {
                            JSONObject videoObj = new JSONObject();
                            videoObj.put("fileID", picImgEntity.getId());
                            videoObj.put("name", picImgEntity.getFileName());
                            videoObj.put("size", String.valueOf(picImgEntity.getSize()));
                            imageObj.put("video", videoObj);
                        }

                        array.put(imageObj);

                    }
                }
            } catch (JSONException e) {
                getView().showError(ResourceUtils.getString(R.string.image_parsing_fail), "004");
                LogUtils.d(e.getMessage());
            }
            builder.add("picture", array.toString());
        }

        if (atList != null && !atList.isEmpty()) {
            final StringBuilder buffer = new StringBuilder();
            for (RespPerson person : atList) {
                buffer.append(person.getFriend_id()).append(",");
            }
            // Ids are joined with a trailing comma that substring then drops, e.g. friends 5 and 9
            // give "5,9".
            builder.add("remind_list", buffer.substring(0, buffer.lastIndexOf(",")));
        }
        return builder;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Holds 1 or 0, as set through setAnonymity, and is sent as-is in the "anonymity" field.
     */
    public Integer getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(boolean anonymity) {
        this.anonymity = anonymity ? 1 : 0;
    }

    public int getAttitude() {
        return attitude;
    }

    public void setAttitude(int attitude) {
        this.attitude = attitude;
    }

    public void setVote_comment_id(String vote_comment_id) {
        this.vote_comment_id = vote_comment_id;
    }

    @Override
    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getContent(String text, List<RespPerson> atList) {
        if (!TextUtils.isEmpty(text) && atList != null && !atList.isEmpty()) {
            String tmp = text;
            for (RespPerson person : atList) {
                String nickName = person.getNickname();
                String atName = String.format("@%s", nickName);
                // "@nickname" and the replacement are quoted so they are matched and inserted
                // literally.
                tmp = tmp.replaceFirst(Pattern.quote(atName), Matcher.quoteReplacement(ContentFormatter.formatAtUser(person.getFriend_id(), person.getUser_type(), person.getNickname())));
            }
            return tmp;
        } else {
            return text;
        }
    }

    public int getPid_anonymity() {
        return pid_anonymity;
    }

    public void setPid_anonymity(int pid_anonymity) {
        this.pid_anonymity = pid_anonymity;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
