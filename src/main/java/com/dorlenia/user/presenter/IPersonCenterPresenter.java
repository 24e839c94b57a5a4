package com.dorlenia.user.presenter;

import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.user.contract.shareposter.PersonCenterContacts;
import com.norberex.basecore.mvp.MvpPresenter;
import java.util.Map;

public interface IPersonCenterPresenter extends MvpPresenter<PersonCenterContacts.IView> {
    void onSuccess(BaseResponse<Map<String, String>> data);
}
