package com.dorlenia.common.presenter;

import com.norberex.basecore.base.BasePresenter;
import com.dorlenia.common.presenter.contracts.AttendanceContracts;

import com.dorlenia.common.handler.AttendanceHandler;

/**
 * @Description 打卡
 */
public class AttendancePresenter extends BasePresenter<AttendanceContracts.IView> implements AttendanceHandler {
}
