/*
 * Publishes a video work from an EditWorkSubmitBean. When the cover was changed and a new cover
 * path is set, the cover is uploaded first and the returned address is written into the media; the
 * form post follows. Otherwise the post runs at once. Every end state goes through finish, which
 * posts a finished publish progress event: 100 with the server message on success, 0 on failure.
 * Callers learn the result only from that event bus message.
 */
package com.dorlenia.edit.task;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlenia.basebean.event.PublishProgressEvent;
import com.dorlenia.basebean.resp.RespSubmit;
import com.dorlenia.common.draft.DraftManager;
import com.dorlenia.common.event.EventBusHelper;
import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;
import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.ResponseObserver;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.edit.api.ApiService;
import com.dorlenia.edit.bean.entity.EditWorkSubmitBean;
import com.norberex.basecore.util.ResourceUtils;
import com.norberex.edit.R;
import com.norberex.reuse.cloud.qcloud.QCloudManager;

import okhttp3.FormBody;

/**
 * Submits a video work whose video is uploaded: a changed cover goes up first, then the work is posted.
 * The outcome goes out as a publish progress event (code 84).
 */
public class EditWorkSubmitTask {
    private final EditWorkSubmitBean bean;

    public EditWorkSubmitTask(EditWorkSubmitBean bean) {
        this.bean = bean;
    }

    public void execute() {
        // With no cover change or an empty new path, the post sends whatever cover the media
        // already holds.
        if (!bean.isUpdateCover || TextUtils.isEmpty(bean.newCoverPath)) {
            post();
            return;
        }
        QCloudManager.getInstance().uploadSingle("10", bean.newCoverPath)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<String>() {
                    @Override
                    public void onSuccess(@NonNull String data) {
                        // progress texts come first; the address comes last
                        if (data.startsWith("http")) {
                            // Only a value starting with http counts as the uploaded address.
                            // Setting it on the media before posting is what puts it in the form's
                            // cover field.
                            bean.media.setCover(data);
                            post();
                        } else if (data.contains(ResourceUtils.getString(R.string.upload_failed_please_try_again))) {
                            finish(0, ResourceUtils.getString(R.string.upload_failed_please_try_again));
                        }
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // An upload error also ends the task at 0, and nothing is posted.
                        finish(0, ResourceUtils.getString(R.string.upload_failed_please_try_again));
                    }
                });
    }

    private void post() {
        // Optional fields are sent empty rather than omitted: a null or empty title, content or
        // cover becomes "", a null package name becomes "", a missing activity, circle or
        // sub-column gives an empty id, and an empty original flag becomes "0".
        FormBody body = new FormBody.Builder()
                .add("master_type", "0")
                .add("title", TextUtils.isEmpty(bean.title) ? "" : bean.title)
                .add("content", TextUtils.isEmpty(bean.content) ? "" : bean.content)
                .add("cover", TextUtils.isEmpty(bean.media.getCover()) ? "" : bean.media.getCover())
                .add("picture", EditWorkSubmitBean.getPictureArray(bean.media))
                .add("file_ids", String.valueOf(bean.media.getId()))
                .add("id", "")
                .add("aid", bean.actInfo == null ? "" : bean.actInfo.getId())
                .add("gid", bean.circleData == null ? "" : bean.circleData.getGid())
                .add("column_id", bean.subColumnData == null ? "" : bean.subColumnData.id)
                .add("type", "4")
                .add("is_original", TextUtils.isEmpty(bean.check) ? "0" : bean.check)
                .add("package_name", bean.package_name == null ? "" : bean.package_name)
                .build();
        ApiClient.getInstance().create(ApiService.class)
                .publishArticle(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<BaseResponse<RespSubmit>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespSubmit> response) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.toast_publish_success));
                        // Only for a work opened from a draft: the draft at its saved position is
                        // deleted, and an edit-success event goes out before the progress event.
                        if (bean.isFromDraft) {
                            DraftManager.getInstance().delete(bean.draftPosition);
                            EventBusHelper.getInstance().post(new EventMessage<>(EventType.TYPE_EDIT_VIDEO_WORK_SUCCESS));
                        }
                        // The server's message rides on the final event so the listener can show
                        // it.
                        finish(100, response.getMsg());
                    }

                    @Override
                    public void onFail(BaseResponse response) {
                        super.onFail(response);
                        // The server's failure message is passed on, unlike the fixed
                        // upload-failure text.
                        finish(0, response.getMsg());
                    }
                });
    }

    /**
     * Builds the finished event for video-work publishing and posts it. The caller's progress and
     * message are the only parts that vary.
     */
    private void finish(int progress, String message) {
        EventMessage<PublishProgressEvent> eventMessage = new EventMessage<>(EventType.TYPE_PUBLISH_PROGRESS);
        PublishProgressEvent event = new PublishProgressEvent();
        event.type = PublishProgressEvent.TYPE_PUBLISH_WORK_VIDEO;
        event.finish = true;
        event.progress = progress;
        event.message = message;
        eventMessage.setData(event);
        EventBusHelper.getInstance().post(eventMessage);
    }
}
