/*
 * Holds the draft of a post being composed and turns it into a publish request. The view passes
 * its choices (text, location, circle, sub-column, reminded people, activities, tags, vote,
 * original flag) through setters into public fields. The load methods fetch topics, columns, hot
 * activities, vote settings and original status, and push the results back to the view.
 * startUpload first saves a draft under "key_dynamic_cache", then a MediaUploadTask uploads each
 * picture or video. Each finished item bumps a counter, and the one that makes it equal the list
 * size calls submitDynamic, which serialises the media and draft fields into a form and posts it.
 * Progress, failures and completion are reported as PublishProgressEvent messages through
 * EventBusHelper, and a successful publish deletes the saved draft.
 */
package com.dorlenia.edit.presenter;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.norberex.basecore.base.BasePresenter;
import com.norberex.basecore.image.ImageLoaderHelper;
import com.norberex.basecore.util.FileHelper;
import com.norberex.basecore.util.SpHelper;
import com.norberex.edit.R;
import com.norberex.reuse.cloud.CloudManager;
import com.norberex.reuse.cloud.qcloud.video.TXUGCPublishTypeDef;
import com.norberex.reuse.share.bean.RespPerson;
import com.dorlenia.basebean.entity.ChooseTopicBean;
import com.dorlenia.basebean.event.PublishProgressEvent;
import com.dorlenia.basebean.resp.RespActInfo;
import com.dorlenia.basebean.resp.RespAppInfo;
import com.dorlenia.basebean.resp.RespAppStore;
import com.dorlenia.basebean.resp.RespGetHotAct;
import com.dorlenia.basebean.resp.RespGroupColumn;
import com.dorlenia.basebean.resp.RespHasOriginal;
import com.dorlenia.basebean.resp.RespPos;
import com.dorlenia.basebean.resp.RespProductTopic;
import com.dorlenia.basebean.resp.RespRankProducts;
import com.dorlenia.basebean.resp.RespSearchListCircleList;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;
import com.dorlenia.basebean.resp.RespSubmit;
import com.dorlenia.basebean.resp.RespVote;
import com.dorlenia.basebean.resp.RespVoteSet;
import com.dorlenia.common.response.BaseResponse;
import com.dorlenia.edit.bean.entity.CacheEditDynamic;
import com.dorlenia.edit.bean.entity.vote.VoteVo;
import com.dorlenia.edit.contract.EditDynamicContract;

import io.reactivex.annotations.NonNull;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.dorlenia.edit.contract.EditDynamicPresenterContract;

import okhttp3.FormBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorlenia.common.event.EventMessage;
import com.norberex.constant.app.EventType;

import com.dorlenia.common.net.ResponseObserver;

import com.norberex.basecore.util.ResourceUtils;

import com.dorlenia.common.event.EventBusHelper;

import com.norberex.basecore.util.LogUtils;

import com.norberex.basecore.util.ContentFormatter;
import com.norberex.basecore.util.GsonUtils;
import com.norberex.basecore.util.ListUtils;
import com.norberex.basecore.util.MediaPathHelper;

import com.norberex.basecore.util.CacheManager;

import com.dorlenia.common.net.ApiClient;
import com.dorlenia.common.net.RxSchedulers;

import com.dorlenia.edit.api.ApiService;

public class EditDynamicPresenter extends BasePresenter<EditDynamicContract.IView> implements EditDynamicPresenterContract {

    public final Activity activity;
    /**
     * Location name and coordinates are kept as strings. They start empty, and buildPublishForm
     * also turns a null into an empty string, so the form carries these keys either way.
     */
    public String location = "";//位置
    public String longitude = "";//经度
    public String latitude = "";//维度
    /**
     * Preselected activity id and name. cacheDynamic stores them only as a pair, and loadColumns
     * skips showing column activities while the id is non-empty. The name also forms the "#name"
     * text that cacheDynamic strips from the draft.
     */
    public String activityId = "";//活动ID
    public String activityData = "";//活动名字
    public List<LocalMedia> selectedMedia;
    public String content;//文本
    /**
     * Source of each media entry's "sort" value in submitDynamic. It is read and then incremented
     * per entry, so the first entry of the first submit gets 0 and the counter carries on across
     * later calls.
     */
    public int sortIndex = 0;
    /**
     * Keys are local media paths as returned by LocalMedia.getPath(). submitDynamic looks up each
     * selected media here to build its "pos" tag array.
     */
    public Map<String, List<RespPos>> tagMap = new ArrayMap<>();
    /**
     * Sent unchanged as the "is_original" form field through getOriginalFlag.
     */
    public String originalFlag = "0"; //是否投稿原创区
    /**
     * Server app settings used for the original-declaration texts, feed tips and guide tips. Most
     * getters fall back to a local string resource when this object or the needed part is null.
     */
    public RespAppInfo appInfo;
    public int fromType;
    public RespSearchListCircleList circleData;//发布主题
    public RespRankProducts goodsData;//商品
    /**
     * True when the first hot activity kept by loadHotActivities has is_guide equal to 1. It stays
     * false until that call succeeds with at least one act.
     */
    public boolean guide;//引导状态
    public List<RespPerson> remindPersons;//@提醒的好友
    /**
     * Maps the first RespActInfo of each hot activity to that hot activity. Every successful
     * loadHotActivities rebuilds it from scratch.
     */
    public Map<RespActInfo, RespGetHotAct> actMap;//活动
    public List<RespActInfo> actInfos;//活动集合
    /**
     * When non-null, supplies the vote_title, vote_content, is_single and period_term form fields.
     * When null, those fields are sent empty.
     */
    public VoteVo voteVo;//投票
    public List<RespVote> voteTerms;//投票有效期
    public List<RespVote> voteSingles;//投票类型
    public String pendingText;
    public List<ChooseTopicBean> topics;//主题活动
    public RespShopTopicSubColumn subColumn;//店铺主题二级栏目
    public boolean voteEnabled;
    /**
     * Only its package name is used, as the "package_name" form field, or an empty string when
     * unset.
     */
    public RespAppStore appStore;
    public boolean isAnonymous;
    public boolean hasLottery;
    public boolean clockIn;
    public String testClockId;

    public EditDynamicPresenter(Activity activity) {
        this.activity = activity;
        // loadAppInfo already writes the memory-cache value into appInfo. This assignment also
        // stores the SpHelper fallback when that cache misses.
        appInfo = loadAppInfo();
    }

    @Override
    public void setActivity(String activityId, String activityData) {
        this.activityId = activityId;
        this.activityData = activityData;
    }


    @Override
    public void setContent(String content) {
        this.content = content;
    }


    @Override
    public void setOriginalFlag(String flag) {
        this.originalFlag = flag;
    }


    @Override
    public void setTagMap(Map<String, List<RespPos>> data) {
        this.tagMap = data;
    }


    @Override
    public Map<String, List<RespPos>> getTagMap() {
        return tagMap;
    }

    /**
     * Note the argument order: longitude comes before latitude.
     */
    @Override
    public void setLocation(String location, String longitude, String latitude) {
        this.location = location;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void setFromType(int type) {
        this.fromType = type;
    }


    /**
     * Returns the server declaration's content as is, possibly null, whenever original_declare
     * exists. Only a missing appInfo or declaration falls back to the two local strings, content
     * first and tips second.
     */
    @Override
    public List<String> getOriginalContentList() {
        if (appInfo != null && appInfo.getOriginal_declare() != null) {
            return appInfo.getOriginal_declare().content;
        }
        List<String> contents = new ArrayList<>(2);
        contents.add(ResourceUtils.getString(R.string.edit_origin_content));
        contents.add(ResourceUtils.getString(R.string.edit_origin_tips));
        return contents;
    }


    /**
     * Same fallback rule as getOriginalContentList, applied to the title.
     */
    @Override
    public String getOriginalTitle() {
        if (appInfo != null && appInfo.getOriginal_declare() != null) {
            return appInfo.getOriginal_declare().title;
        }
        return ResourceUtils.getString(R.string.edit_origin_auth);
    }


    @Override
    public void setActInfoList(List<RespActInfo> telActInfos) {
        this.actInfos = telActInfos;
    }


    @Override
    public void setCircleData(RespSearchListCircleList data) {
        circleData = data;
    }


    @Override
    public RespSearchListCircleList getCircleData() {
        return circleData;
    }


    /**
     * Order matters here. The draft is cached before uploads start, so it stays in the cache if an
     * upload fails. The same list object goes to selectedMedia and to the task, whose callbacks
     * write online paths and video ids into these LocalMedia entries for submitDynamic to read.
     * AsyncTask.execute must be called from the main thread and runs doInBackground on a
     * background thread.
     */
    @Override
    public void startUpload(List<LocalMedia> selectedMedias) {
        this.selectedMedia = selectedMedias;
        cacheDynamic(selectedMedias);
        new MediaUploadTask(selectedMedia).execute();
    }


    @Override
    public void setTopicList(List<ChooseTopicBean> chooseTopics) {
        this.topics = chooseTopics;
    }

    /**
     * 缓存发布动态的草稿
     *
     * @param selectedMedias 用户选择的图片/视频集合 不为空则更新
     */
    @Override
    public void cacheDynamic(List<LocalMedia> selectedMedias) {
        // A new draft object is built on every call and only non-empty state is copied in.
        // Anything cleared since the last call is therefore absent from the new draft rather than
        // carried over.
        CacheEditDynamic cacheEditDynamic = new CacheEditDynamic();
        cacheEditDynamic.fromType = fromType;
        if (!TextUtils.isEmpty(content)) {
            // 缓存的内容去掉【话题】
            if (content.contains(String.format("#%s", getActivityData()))) {
                cacheEditDynamic.dynamicContent = content.replace(String.format("#%s", getActivityData()), "");
            } else {
                cacheEditDynamic.dynamicContent = content;
            }
        }
        if (selectedMedias != null) {
            cacheEditDynamic.mediaList = selectedMedias;
        }
        if (circleData != null) {
            cacheEditDynamic.circleAllData = circleData;
        }
        // The activity is only cached when both id and name are present, so a half-set activity is
        // dropped from the draft.
        if (!TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(activityData)) {
            cacheEditDynamic.activityId = activityId;
            cacheEditDynamic.activityData = activityData;
        }
        if (goodsData != null) {
            cacheEditDynamic.goodsData = goodsData;
        }
        if (ListUtils.isNotEmpty(remindPersons)) {
            cacheEditDynamic.remindsList = remindPersons;
        }
        if (ListUtils.isNotEmpty(actInfos)) {
            cacheEditDynamic.actInfoList = actInfos;
        }
        if (ListUtils.isMapNotEmpty(tagMap)) {
            cacheEditDynamic.tagMap = tagMap;
        }
        if (ListUtils.isMapNotEmpty(actMap)) {
            cacheEditDynamic.actMap = actMap;
        }
        if (voteVo != null) {
            cacheEditDynamic.voteVo = voteVo;
        }
        // Overwrites any earlier draft. getCachedDynamic reads the same key, and a successful
        // submitDynamic removes it.
        CacheManager.getInstance().put("key_dynamic_cache", cacheEditDynamic);
    }

    /**
     * 加载商品相关的话题
     */
    @Override
    public void loadProductTopics(String productId) {
        // The request is bound to the view lifecycle through bindLifecycle. The view is only
        // called when the response carries data, and the topic list inside is passed on without a
        // further check.
        ApiClient.getInstance().createService(ApiService.class).getProductTopics(productId)
                .compose(RxSchedulers.applySchedulers()).as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespProductTopic>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespProductTopic> baseResponse) {
                        if (baseResponse.getData() != null) {
                            getView().showChooseTopics(baseResponse.getData().getProduct_choose_topic());
                        }
                    }
                });
    }


    @Override
    public void setActMap(Map<RespActInfo, RespGetHotAct> respActs) {
        this.actMap = respActs;
    }

    /**
     * Reads the in-memory cache first and, as a side effect, overwrites appInfo with that result,
     * which is null on a miss. On a miss it returns the object stored through SpHelper without
     * assigning it here.
     */
    public final RespAppInfo loadAppInfo() {
        appInfo = (RespAppInfo) CacheManager.getInstance().get("key_preferences_app_info");
        if (appInfo != null) {
            return appInfo;
        }
        return SpHelper.getInstance().getObject("key_preferences_sp_app_info", RespAppInfo.class);
    }

    /**
     * Requests the columns of the given group with a fixed second argument of 2. Sub-columns are
     * shown when present. Column activities are shown with false as the first argument, and only
     * while no activity is preselected.
     */
    @Override
    public void loadColumns(String gid) {
        ApiClient.getInstance().createService(ApiService.class).getColumnList(gid, 2).compose(RxSchedulers.applySchedulers()).as(bindLifecycle()).subscribe(new ResponseObserver<BaseResponse<RespGroupColumn>>() {
            @Override
            public void onSuccess(@NonNull BaseResponse<RespGroupColumn> baseResponse) {
                if (baseResponse.getData() != null) {
                    //主题栏目
                    if (ListUtils.isNotEmpty(baseResponse.getData().getColumn())) {
                        getView().showSubColumns(baseResponse.getData().getColumn());
                    }
                    //活动
                    if (TextUtils.isEmpty(activityId) && ListUtils.isNotEmpty(baseResponse.getData().getActivity())) {
                        getView().showActivityList(false, baseResponse.getData().getActivity());
                    }
                }
            }
        });
    }

    /**
     * On each response with data, actMap is replaced, even when no hot activity has acts, and only
     * the first act of each hot activity is kept as its key. For example, hot activities A with
     * acts [a1, a2] and B with none yield the list [a1] and the map {a1 → A}. The view is called,
     * with true as the flag, only when that list is non-empty.
     */
    @Override
    public void loadHotActivities() {
        ApiClient.getInstance().createService(ApiService.class).getHotActivityList()
                .compose(RxSchedulers.applySchedulers()).as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<List<RespGetHotAct>>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<List<RespGetHotAct>> baseResponse) {
                        if (baseResponse.getData() != null) {
                            actMap = new ArrayMap<>();
                            List<RespActInfo> actInfoList = new ArrayList<>();
                            for (RespGetHotAct respGetHotAct : baseResponse.getData()) {
                                if (ListUtils.isNotEmpty(respGetHotAct.getAct_list())) {
                                    // 每个热门活动只取第一条数据
                                    RespActInfo actInfo = respGetHotAct.getAct_list().get(0);
                                    actInfoList.add(actInfo);
                                    actMap.put(actInfo, respGetHotAct);
                                }
                            }
                            if (ListUtils.isNotEmpty(actInfoList)) {
                                // guide follows only the first entry of the list.
                                guide = actInfoList.get(0).getIs_guide() == 1;
                                getView().showActivityList(true, actInfoList);
                            }

                        }
                    }
                });
    }

    /**
     * Returns whatever cacheDynamic last stored, or null when there is no draft or it was removed
     * after a successful publish.
     */
    @Override
    public CacheEditDynamic getCachedDynamic() {
        return (CacheEditDynamic) CacheManager.getInstance().get("key_dynamic_cache");
    }

    @Override
    public void setAppStore(RespAppStore appStore) {
        this.appStore = appStore;
    }

    /**
     * Returns null when the app settings or their text block are missing, unlike the guide tips,
     * which fall back to resources.
     */
    @Override
    public String getFeedTips() {
        if (appInfo != null && appInfo.getTxt() != null) {
            return appInfo.getTxt().getFeed_tips();
        }
        return null;
    }

    /**
     * Creates an empty map on first use, so a lookup before loadHotActivities returns null instead
     * of failing. Lookups use ArrayMap's hashCode and equals matching, and the RespActInfo objects
     * that loadHotActivities sent to the view are the map's own keys.
     */
    @Override
    public RespGetHotAct getHotActivity(RespActInfo item) {
        if (actMap == null) {
            actMap = new ArrayMap<>();
        }
        return actMap.get(item);
    }

    @Override
    public List<RespPerson> getRemindList() {
        return remindPersons;
    }

    /**
     * Server guide text wins whenever guide_desc exists, even if this particular entry is null;
     * otherwise a local string is returned. The two tip getters below follow the same rule.
     */
    @Override
    public String getReleaseProductTip() {
        if (appInfo != null && appInfo.getGuide_desc() != null) {
            return appInfo.getGuide_desc().release_product;
        }
        return ResourceUtils.getString(R.string.you_can_add_products);
    }

    @Override
    public String getReleaseActivityTip() {
        if (appInfo != null && appInfo.getGuide_desc() != null) {
            return appInfo.getGuide_desc().release_activity;
        }
        return ResourceUtils.getString(R.string.participate_in_the_event_to_get_energy_currency_rewards);
    }

    @Override
    public String getReleaseVoteTip() {
        if (appInfo != null && appInfo.getGuide_desc() != null) {
            return appInfo.getGuide_desc().release_vote;
        }
        return ResourceUtils.getString(R.string.you_can_add_vote);
    }

    @Override
    public String getLocation() {
        return location;
    }


    @Override
    public String getActivityData() {
        return activityData;
    }

    @Override
    public RespRankProducts getGoodsData() {
        return goodsData;
    }


    @Override
    public void setSubColumn(RespShopTopicSubColumn subColumn) {
        this.subColumn = subColumn;
    }

    @Override
    public boolean isGuide() {
        return guide;
    }

    @Override
    public void setPendingText(String pendingText) {
        this.pendingText = pendingText;
    }

    @Override
    public List<ChooseTopicBean> getChosenTopics() {
        return topics;
    }

    /**
     * 加载投票设置
     */
    @Override
    public void loadVoteSettings() {
        // Each list is only replaced when the server returns a non-empty one, so earlier values
        // survive an empty reply. The vote creator is opened whenever data is present, even if
        // both lists end up null.
        ApiClient.getInstance().createService(ApiService.class).getVoteSettings()
                .compose(RxSchedulers.applySchedulers()).as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespVoteSet>>() {
                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespVoteSet> baseResponse) {
                        if (baseResponse.getData() != null) {
                            if (ListUtils.isNotEmpty(baseResponse.getData().getPeriod_term())) {
                                voteTerms = baseResponse.getData().getPeriod_term();
                            }
                            if (ListUtils.isNotEmpty(baseResponse.getData().getIs_single())) {
                                voteSingles = baseResponse.getData().getIs_single();
                            }
                            getView().showVoteCreator();
                        }
                    }
                });
    }

    @Override
    public List<RespVote> getVoteSingleList() {
        return voteSingles;
    }

    @Override
    public void setVoteVo(VoteVo voteVo) {
        this.voteVo = voteVo;
    }

    @Override
    public void setVoteEnabled(boolean enabled) {
        this.voteEnabled = enabled;
    }

    @Override
    public void setAnonymous(boolean flag) {
        this.isAnonymous = flag;
    }

    @Override
    public void setHasLottery(boolean hasLottery) {
        this.hasLottery = hasLottery;
    }

    @Override
    public void setClockIn(boolean clockIn) {
        this.clockIn = clockIn;
    }

    @Override
    public void setTestClockId(String testClockId) {
        this.testClockId = testClockId;
    }


    @Override
    public List<RespVote> getVoteList() {
        return voteTerms;
    }

    @Override
    public VoteVo getVoteVo() {
        return voteVo;
    }

    /**
     * is_show from the server decides whether the original-declaration toggle is visible. Nothing
     * happens when the response has no data.
     */
    @Override
    public void loadOriginalStatus() {
        ApiClient.getInstance().createService(ApiService.class).getOriginalStatus()
                .compose(RxSchedulers.applySchedulers()).as(bindLifecycle())
                .subscribe(new ResponseObserver<BaseResponse<RespHasOriginal>>() {
                    @Override
                    public void onSuccess(@NonNull BaseResponse<RespHasOriginal> baseResponse) {
                        if (baseResponse.getData() != null) {
                            getView().setToggleVisibility(baseResponse.getData().is_show);
                        }
                    }
                });
    }


    @Override
    public void addRemindPersons(List<RespPerson> personList) {
        if (remindPersons == null) {
            remindPersons = new ArrayList<>();
        }
        remindPersons.addAll(personList);
    }

    @Override
    public void addRemindPerson(RespPerson person) {
        if (remindPersons == null) {
            remindPersons = new ArrayList<>();
        }
        remindPersons.add(person);
    }

    /**
     * Type 6 sends the form with an empty picture field. Every other type first turns
     * selectedMedia into a JSON array whose entries carry sort index, online URL, width, height,
     * optional tag positions and, for videos, a video object. The upload task calls this when its
     * finished count reaches the list size, passing the type of the item that completed last.
     */
    @Override
    public void submitDynamic(int type) {
        FormBody formBody;
        if (type == 6) {
            formBody = buildPublishForm(null, type);
        } else {
            JSONArray array = new JSONArray();
            try {
                if (selectedMedia != null && selectedMedia.size() != 0) {
                    for (LocalMedia media : selectedMedia) {
                        JSONObject jsonObject = new JSONObject();
                        // Tags are attached only when this media's local path is a key in tagMap
                        // and the stored list is non-empty. Otherwise the entry has no "pos" key.
                        if (ListUtils.isMapNotEmpty(tagMap) && tagMap.containsKey(media.getPath())) {
                            JSONArray pos = new JSONArray();
                            // The stored tags pass through a JSON round trip with GsonUtils to
                            // produce a typed RespPos list.
                            List<RespPos> posList = GsonUtils.fromJson(GsonUtils.toJson(tagMap.get(media.getPath())), RespPos.class);
                            if (posList.size() != 0) {
                                for (RespPos respPos : posList) {
                                    JSONObject subObject = new JSONObject();
                                    subObject.put("x", respPos.getX());
                                    subObject.put("y", respPos.getY());
                                    subObject.put("type", respPos.getType());
                                    subObject.put("content_id", respPos.getContent_id());
                                    subObject.put("line_type", respPos.getLine_type());
                                    subObject.put("content", respPos.getContent());
                                    subObject.put("platform", respPos.getPlatform());
                                    pos.put(subObject);
                                }
                                jsonObject.put("pos", pos);
                            }
                        }
                        // The index is read before incrementing, so three media on a first submit
                        // get sort values 0, 1 and 2.
                        jsonObject.put("sort", sortIndex++);
                        jsonObject.put("text", "");
                        // For pictures this is the uploaded URL. For videos, uploadVideo2 stores
                        // the cover URL here, while the video itself is identified by fileID.
                        jsonObject.put("pic_url", media.getOnlinePath());
                        jsonObject.put("w", media.getWidth());
                        jsonObject.put("h", media.getHeight());
                        if (PictureMimeType.isHasVideo(media.getMimeType())) {
                            JSONObject videoObject = new JSONObject();
                            videoObject.put("fileID", media.getVideoId());
                            videoObject.put("name", media.getFileName());
                            videoObject.put("size", String.valueOf(media.getSize()));
                            videoObject.put("duration", media.getDuration());
                            jsonObject.put("video", videoObject);
                        }
                        array.put(jsonObject);
                    }
                }
            } catch (JSONException e) {
                // A JSONException stops the loop. Entries already put stay in the array, and the
                // form is still sent.
                e.printStackTrace();
            }
            LogUtils.d(array.toString());
            formBody = buildPublishForm(array, type);
        }
        // Unlike the load calls, this request is not passed through bindLifecycle, and its outcome
        // is reported through the event bus rather than the view.
        ApiClient.getInstance().createService(ApiService.class).publishDynamic(formBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<BaseResponse<RespSubmit>>() {
                    @Override
                    public void onFail(BaseResponse baseResponse) {
                        super.onFail(baseResponse);
                        // The failure event carries the server message with finish set, but no
                        // progress value.
                        postFinishEvent(baseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(@NotNull BaseResponse<RespSubmit> baseResponse) {
                        // Success is reported as finished at 100 percent, and only this branch
                        // deletes the draft. A failed response, or one without data, leaves the
                        // draft in the cache.
                        if (baseResponse.getData() != null) {
                            RespSubmit data = baseResponse.getData();
                            EventMessage<PublishProgressEvent> message = new EventMessage<>(EventType.TYPE_PUBLISH_PROGRESS);
                            PublishProgressEvent event = new PublishProgressEvent();
                            event.type = 1;
                            event.finish = true;
                            event.progress = 100;
                            event.message = baseResponse.getMsg();
                            message.setData(event);
                            EventBusHelper.getInstance().post(message);
                            if (CacheManager.getInstance().get("key_dynamic_cache") != null) {
                                CacheManager.getInstance().remove("key_dynamic_cache");
                            }

                        }
                    }
                });
    }

    /**
     * 把文本中的 @昵称 替换为提醒标签
     */
    public String getContent() {
        // Each reminded person's first "@nickname" in the text becomes the tag built by
        // ContentFormatter. Pattern.quote makes nicknames with regex characters match literally,
        // and Matcher.quoteReplacement keeps "$" or "\" in the tag literal. For example, "hi @Ann
        // and @Ann" with Ann listed once becomes "hi " plus Ann's tag plus " and @Ann". The result
        // is written back into content, so later calls see already-replaced text.
        if (!TextUtils.isEmpty(content) && ListUtils.isNotEmpty(remindPersons)) {
            for (RespPerson person : remindPersons) {
                String tag = ContentFormatter.format(person.getFriend_id(), person.getUser_type(), person.getNickname());
                content = content.replaceFirst(Pattern.quote(String.format("@%s", person.getNickname())), Matcher.quoteReplacement(tag));
            }
        }
        return content;
    }

    /**
     * Builds the publish form from the current draft fields. circleData must be set before
     * publishing because its gid is read directly, and the cover is the first selected media's
     * online path. OkHttp's FormBody.Builder.add rejects null values, which is why the optional
     * fields go through helpers or ternaries that fall back to an empty string.
     */
    public final FormBody buildPublishForm(JSONArray picture, int type) {
        return new FormBody.Builder()
                .add("master_type", "1")
                .add("type", String.valueOf(type))
                .add("gid", circleData.getGid())
                .add("column_id", getColumnId())
                .add("content", getContent())
                .add("cover", selectedMedia == null ? "" : selectedMedia.get(0).getOnlinePath())
                .add("remind_list", buildRemindList())
                .add("file_ids", getVideoIds())
                .add("picture", picture == null ? "" : picture.toString())
                .add("location", location == null ? "" : location)
                .add("aid", activityId == null ? "" : activityId)
                .add("longitude", longitude == null ? "" : longitude)
                .add("latitude", latitude == null ? "" : latitude)
                .add("vote_title", getVoteTitle())
                .add("vote_content", getVoteOptions())
                .add("is_single", getVoteType())
                .add("period_term", getPeriodTerm())
                .add("is_original", getOriginalFlag())
                .add("package_name", appStore != null ? appStore.getPackageName() : "")
                .build();
    }

    /**
     * An empty string means no sub-column was chosen.
     */
    public final String getColumnId() {
        if (subColumn == null) {
            return "";
        }
        return subColumn.id;
    }


    /**
     * Joins friend ids with a trailing comma: ids 12 and 34 give "12,34,". No reminded people
     * gives an empty string.
     */
    public final String buildRemindList() {
        if (ListUtils.isNotEmpty(remindPersons)) {
            StringBuilder builder = new StringBuilder();
            for (RespPerson person : remindPersons) {
                builder.append(String.format("%s,", person.getFriend_id()));
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * Empty when there is no vote or its title is empty.
     */
    public final String getVoteTitle() {
        if (getVoteVo() != null && !TextUtils.isEmpty(getVoteVo().title)) {
            return getVoteVo().title;
        }
        return "";
    }

    /**
     * Each option is followed by a comma, so options "Yes" and "No" give "Yes,No,". No vote or no
     * options gives an empty string.
     */
    public final String getVoteOptions() {
        if (getVoteVo() != null && ListUtils.isNotEmpty(getVoteVo().options)) {
            StringBuilder builder = new StringBuilder();
            for (String key : getVoteVo().options) {
                builder.append(String.format("%s,", key));
            }
            return builder.toString();
        }
        return "";
    }

    /**
     * This method and getPeriodTerm send the vote's numeric setting as text, or an empty string
     * when no vote exists.
     */
    public final String getVoteType() {
        if (getVoteVo() != null) {
            return String.valueOf(getVoteVo().type);
        }
        return "";
    }

    public final String getPeriodTerm() {
        if (getVoteVo() != null) {
            return String.valueOf(getVoteVo().days);
        }
        return "";
    }

    public String getOriginalFlag() {
        return originalFlag;
    }

    /**
     * Video ids are appended with no separator, so with a single video the field is exactly its
     * id. Pictures add nothing, and no media gives an empty string.
     */
    public final String getVideoIds() {
        if (selectedMedia == null || selectedMedia.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (LocalMedia selectedMedia : selectedMedia) {
            if (PictureMimeType.isHasVideo(selectedMedia.getMimeType())) {
                builder.append(String.format("%s", selectedMedia.getVideoId()));
            }
        }
        return builder.toString();
    }

    /**
     * Used on every failure path: finish is set and the message explains the error, while progress
     * keeps its default.
     */
    public final void postFinishEvent(String message) {
        EventMessage<PublishProgressEvent> messageEvent = new EventMessage<>(EventType.TYPE_PUBLISH_PROGRESS);
        PublishProgressEvent event = new PublishProgressEvent();
        event.type = 1;
        event.finish = true;
        event.message = message;
        messageEvent.setData(event);
        EventBusHelper.getInstance().post(messageEvent);
    }


    /**
     * Inner class, so its callbacks can read and update presenter state and call submitDynamic
     * directly. The counters below are shared by every upload callback of one run.
     */
    public class MediaUploadTask extends AsyncTask<Void, Void, Void> {
        public final List<LocalMedia> mediaList;
        /**
         * Sum of the local file sizes, added in doInBackground after each upload is started.
         * Progress reported before the loop ends can therefore divide by only the sizes counted so
         * far.
         */
        public long totalSize = 0;
        // 本次上传的进度
        public long lastUploaded = 0;
        // 文章内所有图片总共上传的进度
        public long uploadedSize = 0;
        /**
         * Counts media that were already online or have finished uploading. checkAllFinished
         * compares it with the list size.
         */
        public int finishedCount = 0;

        public MediaUploadTask(List<LocalMedia> media) {
            this.mediaList = media;
        }

        @Override
        public Void doInBackground(Void... voids) {
            if (ListUtils.isNotEmpty(mediaList)) {
                for (LocalMedia media : mediaList) {
                    // Media whose path is already an http URL is reused as its online path and
                    // counted at once without uploading. If every item is like that, the last one
                    // triggers the submit with type 1 right here on the background thread.
                    if (ImageLoaderHelper.isHttpUrl(media.getPath())) {
                        media.setOnlinePath(media.getPath());
                        finishedCount++;
                        checkAllFinished(1);
                        continue;
                    }
                    String uploadPath;
                    // A video must resolve to a non-empty, existing file. Otherwise the whole run
                    // stops with a toast and a failure event, while uploads already started keep
                    // running.
                    if (PictureMimeType.isHasVideo(media.getMimeType())) {
                        uploadPath = videoPathOf(media);
                        if (TextUtils.isEmpty(uploadPath)) {
                            ToastUtils.showShort("读取资源文件失败");
                            postFinishEvent(ResourceUtils.getString(R.string.upload_failed_please_try_again));
                            return null;
                        }
                        if (!fileExists(uploadPath)) {
                            ToastUtils.showShort("读取资源文件失败");
                            postFinishEvent(ResourceUtils.getString(R.string.upload_failed_please_try_again));
                            return null;
                        }
                        // Videos upload with type 3 and pictures with type 1. The value reaches
                        // submitDynamic from whichever item finishes last.
                        uploadVideo2(media, 3);
                    } else {
                        uploadPath = media.getUploadPath();
                        uploadPicture2(media, 1);
                    }
                    // For pictures the size comes from getUploadPath, even when uploadPicture2
                    // sends a filtered or cropped file instead. A null or missing path adds 0.
                    totalSize += getFileSize(uploadPath);
                }
            }
            return null;
        }

        /**
         * A video's file: the upload path, then the Android Q copy, then the original path, then
         * the real path.
         */
        private String videoPathOf(LocalMedia media) {
            // Shared with uploadVideo2, so the existence check in doInBackground and the actual
            // upload use the same file.
            String path = media.getUploadPath();
            if (TextUtils.isEmpty(path)) {
                path = media.getAndroidQToPath();
            }
            if (TextUtils.isEmpty(path)) {
                path = media.getPath();
            }
            if (TextUtils.isEmpty(path)) {
                path = media.getRealPath();
            }
            return path;
        }

        /**
         * 检测图片或视频文件是否存在
         */
        public boolean fileExists(String fullPath) {
            try {
                // new File(null) throws NullPointerException, which the catch turns into false. A
                // null path therefore counts as missing, like any other failure.
                File file = new File(fullPath);
                boolean exists = file.exists();
                return !exists ? false : true;
            } catch (Exception ex) {
                return false;
            }
        }

        public final void checkAllFinished(int type) {
            // Submission happens only when the count equals the list size exactly. The type
            // argument is that of the item that completed last.
            if (mediaList.size() == finishedCount) {
                submitDynamic(type);
            }
        }

        //上传图片
        public final void uploadPicture2(LocalMedia media, int type) {
            // Returns without counting the media and without posting an event when the media has
            // no path.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            String path;
            // Filter outputs take priority: the filtered crop when the media is cut and that path
            // is non-empty, otherwise the filtered image. The upload path is used only when both
            // filter paths are empty. For example, a cut media with both filter paths uploads the
            // filtered crop.
            if (!TextUtils.isEmpty(media.getFilterPath()) || !TextUtils.isEmpty(media.getFilterCutPath())) {
                if (media.isCut() && !TextUtils.isEmpty(media.getFilterCutPath())) {
                    path = media.getFilterCutPath();
                } else {
                    path = media.getFilterPath();
                }
            } else {
                path = media.getUploadPath();
            }
            if (!fileExists(path)) {
                ToastUtils.showShort("读取资源文件失败");
                postFinishEvent(ResourceUtils.getString(R.string.upload_failed_please_try_again));
                return;
            }
            CloudManager.getInstance().uploadPicture("10", path, media.getFileName())
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserver<String>() {
                        @Override
                        public void onSuccess(@NonNull String data) {
                            // The upload stream reports strings. Empty text, or text containing
                            // the failure string, means failure; an http URL means done; anything
                            // else is a byte count, possibly after the completed marker.
                            if (TextUtils.isEmpty(data) ||
                                    data.contains(ResourceUtils.getString(R.string.upload_failed_please_try_again))) {
                                postFinishEvent(ResourceUtils.getString(R.string.upload_failed_please_try_again));
                                return;
                            }
                            if (data.startsWith("https") || data.startsWith("http")) {
                                // A URL marks this picture as uploaded, and reaching the list size
                                // submits the post.
                                media.setOnlinePath(data);
                                ++finishedCount;
                                checkAllFinished(type);
                                return;
                            }
                            // 先减去上一次的进度
                            uploadedSize -= lastUploaded;
                            // Byte counts are cumulative for the current file, so the previous
                            // report is subtracted before the new one is added. For example,
                            // reports of 100 then 250 leave uploadedSize at 100 and then 250, not
                            // 350. A report with the completed marker adds the number after the
                            // marker and resets lastUploaded to 0, so the next file starts fresh.
                            if (data.contains(ResourceUtils.getString(R.string.common_completed))) {
                                lastUploaded = 0;
                                // 取完成标记后的数值
                                data = data.split(ResourceUtils.getString(R.string.common_completed))[1];
                            } else {
                                lastUploaded = Integer.parseInt(data);
                            }
                            // A count that is not a plain integer makes Integer.parseInt throw
                            // NumberFormatException.
                            uploadedSize += Integer.parseInt(data);
                            // 进度条按字节绝对值来
                            BigDecimal numerator = BigDecimal.valueOf(uploadedSize * 100L);
                            // The percentage of totalSize is floored to two decimals. For example,
                            // 250 of 1000 bytes gives 25.00, reported as progress 25 and shown
                            // with its decimals in the message.
                            BigDecimal ratio = numerator.divide(BigDecimal.valueOf(totalSize), 2, RoundingMode.FLOOR);
                            EventMessage<PublishProgressEvent> message = new EventMessage<>(EventType.TYPE_PUBLISH_PROGRESS);
                            PublishProgressEvent event = new PublishProgressEvent();
                            event.type = 1;
                            event.finish = false;
                            event.progress = ratio.intValue();
                            event.message = String.format(ResourceUtils.getString(R.string.edit_publishing), ratio);
                            message.setData(event);
                            EventBusHelper.getInstance().post(message);
                        }
                    });
        }

        //上传视频到腾讯云
        public final void uploadVideo2(LocalMedia media, int type) {
            String videoPath = videoPathOf(media);
            // When the media has no cover yet, a cover path is derived from the video path and
            // file name before uploading.
            if (TextUtils.isEmpty(media.getCover())) {
                String coverPath = MediaPathHelper.getInstance().getPath(videoPath);
                media.setCover(FileHelper.createCoverPath(coverPath, media.getFileName()));
            }
            // Unlike the picture upload, no scheduler transform is applied here, so callbacks
            // arrive on whatever thread the returned stream emits on.
            CloudManager.getInstance().uploadVideo(videoPath, media.getCover(), media.getFileName())
                    .subscribe(new ResponseObserver<TXUGCPublishTypeDef.TXPublishResult>() {
                        @Override
                        public void onSuccess(@androidx.annotation.NonNull TXUGCPublishTypeDef.TXPublishResult result) {
                            // The result code selects the case: -1 carries a progress percentage,
                            // 0 means finished with id and cover URL, and any other code is
                            // reported as failure.
                            if (result.retCode == -1) {
                                EventMessage<PublishProgressEvent> message = new EventMessage<>(EventType.TYPE_PUBLISH_PROGRESS);
                                PublishProgressEvent event = new PublishProgressEvent();
                                event.type = 1;
                                event.finish = false;
                                event.progress = result.uploadPercent;
                                event.message = String.format(ResourceUtils.getString(R.string.edit_publishing), result.uploadPercent);
                                message.setData(event);
                                EventBusHelper.getInstance().post(message);
                            } else if (result.retCode == 0) {
                                // videoId 在上传完成的回调里返回
                                media.setVideoId(result.videoId);
                                // The cover URL becomes this entry's pic_url in submitDynamic.
                                media.setOnlinePath(result.coverURL);
                                ++finishedCount;
                                checkAllFinished(type);
                            } else {
                                postFinishEvent(ResourceUtils.getString(R.string.upload_failed_please_try_again));
                            }
                        }
                    });
        }

        public final long getFileSize(String path) {
            // Returns 0 for a null path, a missing file or a directory.
            if (path == null) {
                return 0;
            }
            long size = 0;
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                size += file.length();
            }
            return size;
        }
    }

}
