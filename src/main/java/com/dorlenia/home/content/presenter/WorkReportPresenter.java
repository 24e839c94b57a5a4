/*
 * Loads the list of report reasons and submits a report, optionally after uploading pictures.
 * uploadPicsAndReport either submits straight away with an empty pics value, or uploads the
 * pictures through CloudManager and collects the returned URLs in the shared uploadedUrls list.
 * Once their count matches the picture count, it joins them into one comma-separated pics value
 * and calls submitReport. submitReport toasts the outcome and tells the view whether the report
 * went through.
 */
package com.dorlenia.home.content.presenter;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.reuse.cloud.CloudManager;
import com.dorlenia.basebean.resp.RespReportList;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.home.R;
import com.dorlenia.home.content.contract.WorkReportContracts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.dorlenia.home.content.api.ContentApi;
import com.norberex.basecore.util.ListUtils;
import com.dorlenia.home.content.contract.IWorkReportPresenter;
import com.dorlenia.common.net.RxSchedulers;
import com.dorlenia.common.net.ResponseObserver;
import com.norberex.basecore.util.ResourceUtils;

public class WorkReportPresenter extends BasePresenter<WorkReportContracts.IView> implements IWorkReportPresenter {

    /**
     * Holds the URLs from the current upload; it lives across calls and is cleared at the start of
     * each uploadPicsAndReport.
     */
    private final List<String> uploadedUrls = new ArrayList<>();

    @Override
    public void loadReportList() {
        ContentApi.getApi().getReportList()
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespReportList>>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<List<RespReportList>> baseResponse) {
                        // Only success is handled; the report list goes to the view unchanged.
                        getView().showReportList(baseResponse.getData());
                    }
                });
    }

    /**
     * mapRequestBody is sent as the request body. On failure the server message is toasted before
     * onReportFailed; on success a fixed success string is toasted before onReportSuccess.
     */
    @Override
    public void submitReport(HashMap<String, Object> mapRequestBody) {
        ContentApi.getApi().submitReport(mapRequestBody)
                .as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        ToastUtils.showShort(baseResponse.getMsg());
                        getView().onReportFailed();
                    }

                    @Override
                    public void onSuccess(@NonNull BaseResponse baseResponse) {
                        ToastUtils.showShort(ResourceUtils.getString(R.string.toast_report_success));
                        getView().onReportSuccess(baseResponse);
                    }
                });
    }

    private void joinPicsAndSubmit(List<String> urls, HashMap<String, Object> mapRequestBody) {
        StringBuffer sb = new StringBuffer();
        // The first URL is appended bare and every later one after a comma, e.g. [a, b, c] gives
        // "a,b,c"; an empty list gives an empty value.
        for (int i = 0; i < urls.size(); i++) {
            if (i == 0) {
                sb.append(urls.get(i));
            } else {
                sb.append(",");
                sb.append(urls.get(i));
            }
        }
        mapRequestBody.put("pics", sb);
        submitReport(mapRequestBody);
    }

    @Override
    public void uploadPicsAndReport(HashMap<String, Object> mapRequestBody, List<LocalMedia> picList, int picNum) {
        // Clearing first keeps URLs from an earlier call from counting toward this call's total.
        if (uploadedUrls.size() != 0) {
            uploadedUrls.clear();
        }
        if (ListUtils.isNotEmpty(picList)) {
            List<String> urlList = new ArrayList<>();
            Map<String, String> fileNameMapList = new HashMap<>();
            for (LocalMedia info : picList) {
                // A null entry ends the whole call: nothing is uploaded and no report is sent.
                if (info == null) {
                    return;
                }
                urlList.add(info.getUploadPath());
                // Upload paths are the map keys, so two entries with the same path keep only the
                // later file name.
                fileNameMapList.put(info.getUploadPath(), info.getFileName());
            }
            CloudManager.getInstance().uploadMultiPicture("7", urlList, fileNameMapList)
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new ResponseObserver<List<String>>() {
                        @Override
                        public void onSuccess(@NonNull List<String> urls) {
                            for (String url : urls) {
                                // Only strings that begin with "http" are kept, which also covers
                                // "https"; any other entry is dropped and does not count.
                                if (url.startsWith("https") || url.startsWith("http")) {
                                    uploadedUrls.add(url);
                                }
                            }
                            // Submit only once every picture has an uploaded URL
                            if (uploadedUrls.size() == picList.size()) {
                                joinPicsAndSubmit(uploadedUrls, mapRequestBody);
                            }
                        }
                    });
        } else {
            // With no pictures the report goes out at once, skipping any upload.
            mapRequestBody.put("pics", "");
            submitReport(mapRequestBody);
        }

    }
}
