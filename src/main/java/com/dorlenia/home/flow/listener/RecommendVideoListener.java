/*
 * Declares the presenter behind the recommended videos view: it exposes the loaded list and page
 * number, loads recommendations, and can shield or delete a post.
 */
package com.dorlenia.home.flow.listener;

import java.util.ArrayList;
import com.dorlenia.basebean.resp.RespFeedRecommend;
import com.dorlenia.home.flow.contract.RecommendVideoContracts;
import com.norberex.basecore.mvp.MvpPresenter;

/**
 * Recommended videos presenter.
 */
public interface RecommendVideoListener extends MvpPresenter<RecommendVideoContracts.IView> {
    void setWorkType(int workType);

    ArrayList<RespFeedRecommend> getData();

    int getPageNum();

    boolean isFirstPage();

    void shieldPost(int postId);

    void loadFeedRecommend(int uid);

    void loadRecommendShortVideo(int postId);

    void deleteWork(int uid, int postId);
}
