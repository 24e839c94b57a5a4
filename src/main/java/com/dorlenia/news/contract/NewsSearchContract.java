/*
 * Declares a view that receives the whole BaseResponse of a search, undecoded, to display.
 */
package com.dorlenia.news.contract;

import com.dorlenia.common.response.BaseResponse;

import com.norberex.basecore.mvp.MvpView;

public interface NewsSearchContract {
    interface IView extends MvpView {
        // 搜索结果
        void showSearchResult(BaseResponse apiResult);
    }
}
