/*
 * Presenter contract for AreaCodeContract.IView: two area-code fetches, the paged one taking an
 * extra type, and a code send with length, send type and resend count.
 */
package com.dorlenia.user.presenter;

import com.dorlenia.user.contract.AreaCodeContract;
import com.norberex.basecore.mvp.MvpPresenter;

public interface AreaCodePresenterContract extends MvpPresenter<AreaCodeContract.IView> {
    void fetchAreaCodes(String phone, int code, int areaCode);
    void fetchAreaCodesPage(String phone, int code, int areaCode, int type);
    void sendCode(String phone, int areaCode, int codeLength, int sendType, int resendCount);
}
