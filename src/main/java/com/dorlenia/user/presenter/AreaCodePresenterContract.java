package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.AreaCodeContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface AreaCodePresenterContract extends MvpPresenter<AreaCodeContract.IView> {
    void fetchAreaCodes(String phone, int codeType, int areaId);
    void fetchAreaCodesPage(String phone, int codeType, int areaId, int type);
    void sendCode(String code, int scene, int type, int start, int limit);
}
