/*
 * Declares the presenter behind EditDynamicContract.IView. The screen pushes each part of the post
 * into it through setters and reads the same parts back through matching getters. These parts are
 * circle, topics, activities, location, vote, reminds, tags and flags. Load calls fetch product
 * topics, columns, hot activities, vote settings and original status. The remaining calls cache
 * the draft, start the media upload and submit the post.
 */
package com.dorlenia.edit.contract;

import com.dorlenia.basebean.entity.ChooseTopicBean;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.basebean.resp.RespGetHotAct;
import com.dorlenia.basebean.resp.RespPos;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.basebean.resp.RespVote;
import com.dorlenia.edit.bean.entity.CacheEditDynamic;
import com.dorlenia.edit.bean.entity.vote.VoteVo;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.mvp.MvpPresenter;
import com.norberex.reuse.share.bean.RespPerson;

import java.util.List;
import java.util.Map;

/**
 * What the dynamic editor asks of its presenter: the parts of the post (circle, topics, activity,
 * location, vote, reminds, media), the draft, and publishing.
 */
public interface EditDynamicPresenterContract extends MvpPresenter<EditDynamicContract.IView> {
    void setActivity(String activityId, String activityData);
    void setContent(String content);
    void setOriginalFlag(String flag);
    /**
     * Tags are keyed by string, each key holding a list of RespPos.
     */
    void setTagMap(Map<String, List<RespPos>> data);
    Map<String, List<RespPos>> getTagMap();
    /**
     * Longitude and latitude are passed as strings together with the location text.
     */
    void setLocation(String location, String longitude, String latitude);
    void setFromType(int type);
    List<String> getOriginalContentList();
    String getOriginalTitle();
    void setActInfoList(List<RespActInfo> telActInfos);
    void setCircleData(RespSearchListCircleList data);
    RespSearchListCircleList getCircleData();
    /**
     * Takes the media picked in the editor.
     */
    void startUpload(List<LocalMedia> selectedMedias);
    void setTopicList(List<ChooseTopicBean> chooseTopics);
    /**
     * Saves the draft with its media; getCachedDynamic returns a CacheEditDynamic.
     */
    void cacheDynamic(List<LocalMedia> selectedMedias);
    void loadProductTopics(String productId);
    /**
     * Pairs each RespActInfo with a RespGetHotAct, the same type getHotActivity returns for one
     * item.
     */
    void setActMap(Map<RespActInfo, RespGetHotAct> respActs);
    void loadColumns(String gid);
    void loadHotActivities();
    CacheEditDynamic getCachedDynamic();
    void setAppStore(RespAppStore appStore);
    String getFeedTips();
    RespGetHotAct getHotActivity(RespActInfo item);
    List<RespPerson> getRemindList();
    String getReleaseProductTip();
    String getReleaseActivityTip();
    String getReleaseVoteTip();
    String getLocation();
    String getActivityData();
    RespRankProducts getGoodsData();
    void setSubColumn(RespShopTopicSubColumn subColumn);
    boolean isGuide();
    void setPendingText(String pendingText);
    List<ChooseTopicBean> getChosenTopics();
    void loadVoteSettings();
    List<RespVote> getVoteSingleList();
    /**
     * Takes the VoteVo built by the vote creator; getVoteVo returns one.
     */
    void setVoteVo(VoteVo voteVo);
    void setVoteEnabled(boolean enabled);
    void setAnonymous(boolean flag);
    List<RespVote> getVoteList();
    VoteVo getVoteVo();
    void loadOriginalStatus();
    /**
     * Reminds can be added as a list or one at a time; getRemindList returns RespPerson entries.
     */
    void addRemindPersons(List<RespPerson> personList);
    void addRemindPerson(RespPerson person);
    /**
     * The int type is passed through with the submit request.
     */
    void submitDynamic(int type);
    void setHasLottery(boolean hasLottery);
    void setClockIn(boolean clockIn);
    void setTestClockId(String testClockId);
}
