/*
 * Presenter calls that load forms for an activity id and submit form data along with invite,
 * circle and useRedbag values.
 */
package com.dorlenia.active.contract;

public interface CircleInfoFormPresenterApi {
    void loadCircleInfoForms(String activeId);

    void submitCircleInfo(String activeId, String formData, String inviteNickname, String inviteUserId,
                          String circlesParams, int useRedbag);
}
