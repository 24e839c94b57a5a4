/*
 * Presenter contract for MyFeedbackContract.IView: loading feedback types, submitting a feedback
 * map, uploading picked LocalMedia pictures before submitting, and submitting with a list of
 * already uploaded picture strings.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.MyFeedbackContract;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.mvp.MvpPresenter;
import java.util.List;
import java.util.Map;

public interface MyFeedbackPresenterContract extends MvpPresenter<MyFeedbackContract.IView> {
    void loadFeedbackTypes();
    void submitFeedback(Map<String, Object> map);
    void uploadPicsAndSubmit(List<LocalMedia> pics, Map<String, Object> map);
    void appendPicsAndSubmit(List<String> uploadedPics, Map<String, Object> map);
}
