package com.dorlenia.edit.contract;

import com.dorlenia.common.cn.CNPinyin;
import com.norberex.basecore.mvp.MvpView;
import com.norberex.reuse.share.bean.RespPerson;

import java.util.List;

/**
 * The friend list to remind, sorted and indexed by pinyin.
 */
public interface AddRemindContract {

    interface IView extends MvpView {
        void setChars(char[] chars);

        void setData(List<CNPinyin<RespPerson>> pinyinList);

        void setEmptyLayout(String type);
    }
}
