package com.dorlenia.home.flow.listener;

import java.util.ArrayList;
import com.dorlenia.basebean.resp.RespFeedRecommend;

/**
 * Recommended videos presenter.
 */
public interface RecommendVideoListener {
    void setWorkType(int workType);

    ArrayList<RespFeedRecommend> getData();

    int getPageNum();

    boolean isFirstPage();

    void shieldPost(int postId);

    void loadFeedRecommend(int uid);

    void loadRecommendShortVideo(int postId);

    void deleteWork(int uid, int postId);
}
