/*
 * Loads report reasons and submits a report, either directly or after uploading its pictures;
 * picNum travels with the picture list.
 */
package com.dorlenia.home.content.contract;

import java.util.HashMap;
import java.util.List;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Report presenter.
 */
public interface IWorkReportPresenter {
    void loadReportList();

    void submitReport(HashMap<String, Object> mapRequestBody);

    void uploadPicsAndReport(HashMap<String, Object> mapRequestBody, List<LocalMedia> picList, int picNum);
}
