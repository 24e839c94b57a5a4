/*
 * Holds one comment record as plain mutable fields with getters and setters, plus nested data: a
 * list of RespCommentReply entries, a picture list, a medal and vote data. Identity is reduced to
 * the id string, because equals and hashCode read nothing else. Collections therefore treat two
 * instances with the same id as one comment even when their other fields differ. Nothing is
 * validated or derived: every accessor only stores or returns its field, and toString prints a
 * fixed subset of fields.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;
import java.util.Objects;

/**
 * No constructor is declared, so a new instance starts with null references, 0 for ints and 0.0
 * for quality_ratio until setters run.
 */
public class RespCommentInfo {

    /**
     * Equality keys on id alone. The same reference short-circuits to true. Anything that is not a
     * RespCommentInfo returns false, including null, because instanceof is false for null, while a
     * subclass instance can still match. Two instances whose ids are both null compare equal,
     * since Objects.equals(null, null) is true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RespCommentInfo)) return false;
        RespCommentInfo bean = (RespCommentInfo) o;
        return Objects.equals(id, bean.id);
    }

    /**
     * Stays consistent with equals by hashing only id. For a null id, Objects.hash returns 31 (31
     * * 1 + 0), the same value as for every other null-id instance. Because setId can change id,
     * changing it while the object is in a HashSet or is a HashMap key leaves it under its old
     * hash, and lookups then miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * The only field that equals and hashCode read; see those methods.
     */
    private String id;
    private String from_uid;
    private String uid;
    private String user_avatar;
    private String user_nickname;
    private String user_type;
    private String content;
    private String to_id;
    private String type;
    private String ait_type;
    private String pid;
    /**
     * praise_num, points and dislike hold counts as text, so any arithmetic or sorting on them
     * needs parsing and a null check first.
     */
    private String praise_num;
    private String points;
    private String dislike;
    private String reply;
    private String status;
    private String admin_id;
    private String admin_nickname;
    private String createtime;
    private String updatetime;
    private String content_id;
    /**
     * The only floating-point field; it reads 0.0 when never set, the same as a real score of
     * zero.
     */
    private double quality_ratio;// 综合得分
    /**
     * comments_num and comment_count are separate ints with separate accessors; setting one does
     * not change the other.
     */
    private int comments_num;// 跟帖个数
    private int comment_praise_status;
    private int is_hot_comment;
    private int is_author_comment;
    private int is_author_support;
    private int score;
    private int level_icon;
    private RespMedal show_medal;
    private int user_level;
    /**
     * The flag is text, so compare it by string value rather than by reference; it is null when
     * never set.
     */
    private String is_next;// "N" : "Y"
    private RespContentVote vote_data;

    private String terminal;
    /**
     * An int flag that reads 0 when unset, so "not set" and an explicit 0 cannot be told apart.
     */
    private int anonymity;
    private int has_product;//1=有商品
    /**
     * Stored and returned as the same list reference, so changes made through getPicture alter
     * this bean; null until set.
     */
    private ArrayList<RespPicture> picture;
    private String original_cid;
    private String vote_id;
    private String vote_num_str;
    private int comment_count;
    /**
     * The three amuse_ fields are independent strings; nothing here keeps the icon, id and name in
     * step.
     */
    private String amuse_icon;// 表情包ICON
    private String amuse_id;// 表情包ID
    private String amuse_name;// 表情包名称
    private int    water_status;// 0 文字，1图片
    private String ait_nickname;// @对象昵称
    private String origin_name;
    private String origin_cover;
    private String origin_title;
    private long live_time;//播放时长/s
    private String location;
    private String author_content_id;
    private String public_count;// 作品数量

    public String getPublic_count() {
        return public_count;
    }

    public void setPublic_count(String public_count) {
        this.public_count = public_count;
    }

    public String getAuthor_content_id() {
        return author_content_id;
    }

    public void setAuthor_content_id(String author_content_id) {
        this.author_content_id = author_content_id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public RespContentVote getVote_data() {
        return vote_data;
    }

    public void setVote_data(RespContentVote vote_data) {
        this.vote_data = vote_data;
    }

    public int getHas_product() {
        return has_product;
    }

    public void setHas_product(int has_product) {
        this.has_product = has_product;
    }

    public ArrayList<RespPicture> getPicture() {
        return picture;
    }

    public void setPicture(ArrayList<RespPicture> picture) {
        this.picture = picture;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    /**
     * Nested replies, declared here between accessors. getComment returns this same list, so
     * adding or removing items through it changes this bean, and it stays null until setComment is
     * called.
     */
    private ArrayList<RespCommentReply> comment;

    public double getQuality_ratio() {
        return quality_ratio;
    }

    public void setQuality_ratio(double quality_ratio) {
        this.quality_ratio = quality_ratio;
    }

    public int getComments_num() {
        return comments_num;
    }

    public void setComments_num(int comments_num) {
        this.comments_num = comments_num;
    }

    public String getOriginal_cid() {
        return original_cid;
    }

    public void setOriginal_cid(String original_cid) {
        this.original_cid = original_cid;
    }

    public int getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public String getOrigin_cover() {
        return origin_cover;
    }

    public void setOrigin_cover(String origin_cover) {
        this.origin_cover = origin_cover;
    }

    public String getOrigin_name() {
        return origin_name;
    }

    public void setOrigin_name(String origin_name) {
        this.origin_name = origin_name;
    }

    public String getOrigin_title() {
        return origin_title;
    }

    public void setOrigin_title(String origin_title) {
        this.origin_title = origin_title;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public String getVote_num_str() {
        return vote_num_str;
    }

    public void setVote_num_str(String vote_num_str) {
        this.vote_num_str = vote_num_str;
    }

    public long getLive_time() {
        return live_time;
    }

    public void setLive_time(long live_time) {
        this.live_time = live_time;
    }

    public int getIs_author_support() {
        return is_author_support;
    }

    public void setIs_author_support(int is_author_support) {
        this.is_author_support = is_author_support;
    }

    public String getAit_nickname() {
        return ait_nickname;
    }

    public void setAit_nickname(String ait_nickname) {
        this.ait_nickname = ait_nickname;
    }

    public String getAmuse_name() {
        return amuse_name;
    }

    public void setAmuse_name(String amuse_name) {
        this.amuse_name = amuse_name;
    }

    public String getAmuse_icon() {
        return amuse_icon;
    }

    public void setAmuse_icon(String amuse_icon) {
        this.amuse_icon = amuse_icon;
    }

    public String getAmuse_id() {
        return amuse_id;
    }

    public void setAmuse_id(String amuse_id) {
        this.amuse_id = amuse_id;
    }

    public int getWater_status() {

        return water_status;
    }

    public void setWater_status(int water_status) {
        this.water_status = water_status;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public RespMedal getShow_medal() {
        return show_medal;
    }

    public void setShow_medal(RespMedal show_medal) {
        this.show_medal = show_medal;
    }

    public ArrayList<RespCommentReply> getComment() {
        return comment;
    }

    public void setComment(ArrayList<RespCommentReply> comment) {
        this.comment = comment;
    }

    public String getId() {
        return id;
    }

    public String getIs_next() {
        return is_next;
    }

    public void setIs_next(String is_next) {
        this.is_next = is_next;
    }

    /**
     * Changing id changes both equality and hash, so set it before the object goes into any hashed
     * collection.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTo_id() {
        return to_id;
    }

    public void setTo_id(String to_id) {
        this.to_id = to_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAit_type() {
        return ait_type;
    }

    public void setAit_type(String ait_type) {
        this.ait_type = ait_type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getDislike() {
        return dislike;
    }

    public void setDislike(String dislike) {
        this.dislike = dislike;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(String admin_id) {
        this.admin_id = admin_id;
    }

    public String getAdmin_nickname() {
        return admin_nickname;
    }

    public void setAdmin_nickname(String admin_nickname) {
        this.admin_nickname = admin_nickname;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public int getComment_praise_status() {
        return comment_praise_status;
    }

    public void setComment_praise_status(int comment_praise_status) {
        this.comment_praise_status = comment_praise_status;
    }

    public int getIs_hot_comment() {
        return is_hot_comment;
    }

    public void setIs_hot_comment(int is_hot_comment) {
        this.is_hot_comment = is_hot_comment;
    }

    public int getIs_author_comment() {
        return is_author_comment;
    }

    public void setIs_author_comment(int is_author_comment) {
        this.is_author_comment = is_author_comment;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getLevel_icon() {
        return level_icon;
    }

    public void setLevel_icon(int level_icon) {
        this.level_icon = level_icon;
    }

    /**
     * Builds a "CommentBean{...}" string from 26 fields. These are the 20 string fields from id
     * through content_id, minus uid, each in single quotes, followed by six ints ending with
     * user_level. Everything else is left out, including uid, quality_ratio, the lists, the medal
     * and the vote data, so two logged objects can print alike while differing. A null string
     * prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "CommentBean{" +
                "id='" + id + '\'' +
                ", from_uid='" + from_uid + '\'' +
                ", user_avatar='" + user_avatar + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", user_type='" + user_type + '\'' +
                ", content='" + content + '\'' +
                ", to_id='" + to_id + '\'' +
                ", type='" + type + '\'' +
                ", ait_type='" + ait_type + '\'' +
                ", pid='" + pid + '\'' +
                ", praise_num='" + praise_num + '\'' +
                ", points='" + points + '\'' +
                ", dislike='" + dislike + '\'' +
                ", reply='" + reply + '\'' +
                ", status='" + status + '\'' +
                ", admin_id='" + admin_id + '\'' +
                ", admin_nickname='" + admin_nickname + '\'' +
                ", createtime='" + createtime + '\'' +
                ", updatetime='" + updatetime + '\'' +
                ", content_id='" + content_id + '\'' +
                ", comment_praise_status=" + comment_praise_status +
                ", is_hot_comment=" + is_hot_comment +
                ", is_author_comment=" + is_author_comment +
                ", score=" + score +
                ", level_icon=" + level_icon +
                ", user_level=" + user_level +
                '}';
    }
}
