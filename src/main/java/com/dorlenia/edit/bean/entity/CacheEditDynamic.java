/*
 * Holds an edit dynamic's in-progress state as one Serializable object: text, picked media,
 * activity, vote, tag and circle selections, product and reminded people. Serializing it succeeds
 * only if every object it references is itself Serializable.
 */
package com.dorlenia.edit.bean.entity;

import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespGetHotAct;
import com.dorlenia.basebean.resp.RespPos;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.edit.bean.entity.vote.VoteVo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CacheEditDynamic implements Serializable {
    public String dynamicContent;
    public List<LocalMedia> mediaList;
    /**
     * Both activity fields start as empty strings rather than null.
     */
    public String activityId = "";
    public String activityData = "";
    public VoteVo voteVo;
    public Map<RespActInfo, RespGetHotAct> actMap;
    public int fromType;
    public List<RespActInfo> actInfoList;
    public Map<String, List<RespPos>> tagMap;
    public RespSearchListCircleList circleAllData;
    public RespRankProducts goodsData;

    public List<RespPerson> remindsList;
}
