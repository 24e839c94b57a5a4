/*
 * Holds one item of a work list and acts as a row model for a multi-type list adapter through
 * MultiItemEntity. The adapter asks getItemType for each row, and the answer depends on uid alone:
 * WORKS_TYPE_DRAFT when uid is exactly "0", WORKS_TYPE_PUBLISH otherwise. The stored int field
 * type plays no part in that choice and is read separately through getType. All other members only
 * store and return values, and choose is the one field given an explicit starting value.
 */
package com.dorlenia.basebean.resp;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorlenia.basebean.bean.WorksDraftBean;

public class RespUserWorkList implements MultiItemEntity {
    private String id;
    private String uid;
    /**
     * comments_num, share_num and view_num are ints while praise_num is a String, so counters on
     * the same row need different handling. The ints read 0 when unset, and praise_num reads null.
     */
    private int comments_num;
    private String cover;
    private String intro;
    private String profile_image;
    /**
     * nickName and nickname are two separate fields with their own getters and setters. Setting
     * one leaves the other untouched, so a reader must know which of them the data filled.
     */
    private String nickName;
    private String nickname;
    private String avatar;
    private String title;
    private String praise_num;
    private int is_praise;
    private int is_reward;
    private int share_num;
    private int view_num;
    /**
     * Starts false on every new instance and changes only through setChoose. No other member reads
     * it.
     */
    private boolean choose=false;
    private int isVip;
    /**
     * wsize and hsize are kept as Strings and are not parsed here.
     */
    private String wsize;
    private String hsize;
    /**
     * video_duration is an int and video_duration_format is a separate String. Setting one does
     * not update the other, so they can disagree.
     */
    private int video_duration;
    private String video_duration_format;

    /**
     * The two values getItemType can return. Any layout mapping keyed on these numbers has to
     * change together with them.
     */
    public static final int WORKS_TYPE_DRAFT = 0;
    public static final int WORKS_TYPE_PUBLISH = 1;

    private String content_id;
    private String gids;
    /**
     * Set only through setType and not consulted by getItemType. A row with type 0 and a non-"0"
     * uid still reports WORKS_TYPE_PUBLISH.
     */
    private int type;
    /**
     * Null until setWorks_draft runs. getItemType does not look at it, so a row can be typed as a
     * draft while this field is still null.
     */
    private WorksDraftBean works_draft;
    private int status;
    private String status_text;
    private int user_top;
    private int show_cover_title;
    private String created_at;
    private String created_at_text;

    public String getAvatar() {
        return avatar;
    }

    public int getComments_num() {
        return comments_num;
    }

    public String getContent_id() {
        return content_id;
    }

    public String getCover() {
        return cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCreated_at_text() {
        return created_at_text;
    }

    public String getGids() {
        return gids;
    }

    public String getHsize() {
        return hsize;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getIsVip() {
        return isVip;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public int getIs_reward() {
        return is_reward;
    }

    @Override
    public int getItemType() {
        // TextUtils.equals tolerates null, so the outcomes are: uid "0" gives WORKS_TYPE_DRAFT
        // (0); uid "1024" gives WORKS_TYPE_PUBLISH (1); a null uid compares false and also gives
        // WORKS_TYPE_PUBLISH. A padded value such as " 0" is not a match.
        if (TextUtils.equals("0", uid)) {
            return WORKS_TYPE_DRAFT;
        } else {
            return WORKS_TYPE_PUBLISH;
        }
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public String getProfile_image() {
        return profile_image;
    }

    public int getShare_num() {
        return share_num;
    }

    public int getShow_cover_title() {
        return show_cover_title;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public int getUser_top() {
        return user_top;
    }

    public int getVideo_duration() {
        return video_duration;
    }

    public String getVideo_duration_format() {
        return video_duration_format;
    }

    public int getView_num() {
        return view_num;
    }

    public WorksDraftBean getWorks_draft() {
        return works_draft;
    }

    public String getWsize() {
        return wsize;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_at_text(String created_at_text) {
        this.created_at_text = created_at_text;
    }

    public void setGids(String gids) {
        this.gids = gids;
    }

    public void setHsize(String hsize) {
        this.hsize = hsize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setIs_reward(int is_reward) {
        this.is_reward = is_reward;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public void setProfile_image(String profile_image) {
        this.profile_image = profile_image;
    }

    public void setShare_num(int share_num) {
        this.share_num = share_num;
    }

    public void setShow_cover_title(int show_cover_title) {
        this.show_cover_title = show_cover_title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUser_top(int user_top) {
        this.user_top = user_top;
    }

    public void setVideo_duration(int video_duration) {
        this.video_duration = video_duration;
    }

    public void setVideo_duration_format(String video_duration_format) {
        this.video_duration_format = video_duration_format;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public void setWorks_draft(WorksDraftBean works_draft) {
        this.works_draft = works_draft;
    }

    public void setWsize(String wsize) {
        this.wsize = wsize;
    }
}
