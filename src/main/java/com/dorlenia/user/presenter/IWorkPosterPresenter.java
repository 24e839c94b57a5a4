package com.dorlenia.user.presenter;

import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.WorkPosterContacts;
import com.norberex.basecore.mvp.MvpPresenter;
import java.util.Map;

public interface IWorkPosterPresenter extends MvpPresenter<WorkPosterContacts.IView> {
    void onSuccess(BaseResponse<Map<String, String>> data);
}
