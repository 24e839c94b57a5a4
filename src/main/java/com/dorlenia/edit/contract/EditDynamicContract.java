/*
 * Declares the calls a presenter makes into the dynamic editor screen: showing activity lists,
 * chosen topics and sub-columns, toggling visibility by type, opening the vote creator and adding
 * one picked media item.
 */
package com.dorlenia.edit.contract;

import com.dorlenia.basebean.entity.ChooseTopicBean;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.mvp.MvpView;

import java.util.List;

/**
 * The dynamic editor screen as its presenter drives it.
 */
public interface EditDynamicContract {

    interface IView extends MvpView {
        /**
         * The flag marks whether the list holds popular activities.
         */
        void showActivityList(boolean popular, List<RespActInfo> list);

        void showChooseTopics(List<ChooseTopicBean> topics);

        void showSubColumns(List<RespShopTopicSubColumn> list);

        void setToggleVisibility(int type);

        void showVoteCreator();

        void addMedia(LocalMedia media);
    }
}
