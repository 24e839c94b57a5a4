/*
 * ARouter provider contract that lets other modules ask a home Fragment to reload or switch tab,
 * each call passing the fragment plus at most one parameter such as tab code, order type, task
 * type or only-work flag.
 */
package com.dorlenia.common.service;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IHomeService extends IProvider {
    void autoRefresh(Fragment fragment);
    void refreshByTabCode(Fragment fragment, int tabCode);
    void refreshByVote(Fragment fragment, int tabCode);
    void refreshByOrderType(Fragment fragment, int orderType);
    void refreshByTaskType(Fragment fragment, String taskType);
    void setHomeTab(Fragment fragment, int pos);

    void refreshByOnlyWork(Fragment fragment, int onlyWork);
    void refreshFlow(Fragment fragment);
}
