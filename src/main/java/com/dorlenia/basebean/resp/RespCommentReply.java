/*
 * Holds one reply as flat mutable fields with paired getters and setters, plus a picture list and
 * a medal object. Unlike RespCommentInfo, it overrides neither equals nor hashCode, so two replies
 * with the same id stay distinct in sets and maps and are equal only by reference. It also has no
 * toString of its own. Flags come in mixed types, some ints and some strings, so each must be
 * compared in its own type.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;

/**
 * No constructor is declared, so a new instance has null references and zero ints until setters
 * run.
 */
public class RespCommentReply {

    private String id;
    private String from_uid;
    private String user_avatar;
    private String user_nickname;
    private String user_type;
    private String content;
    private String to_id;
    private String type;
    private String ait_type;
    private String pid;
    /**
     * praise_num, points and dislike are strings here too, so callers must parse them before doing
     * arithmetic.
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
     * is_reply and is_del are text flags whose unset value is null, not 0 as for the int flags.
     */
    private String is_reply;
    private String is_del;
    private int comment_praise_status;
    private int is_hot_comment;
    private int is_author_comment;
    private int is_author_support;
    private int has_product;//1=有商品
    private int anonymity;// 1匿名
    /**
     * Returned by getPicture as the same list reference, so edits made through it change this
     * reply.
     */
    private ArrayList<RespPicture> picture;
    private RespMedal show_medal;
    /**
     * This field is read and written only through getIp_location and setIp_location. Code that
     * derives property names from accessors therefore sees ip_location, while the field itself is
     * named location.
     */
    private String location;// IP属地
    private int pid_anonymity;// 1隐藏回复 0不隐藏
    /**
     * The codes listed in the comment are held as strings, so compare against "1", not the int 1.
     */
    private String master_type;//0普通用户 1官方 2认证用户
    private String ait_nickname;//@的对象
    private String terminal;//上报标识
    private String author_content_id;
    private String dorlenia_id;

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }

    public String getAuthor_content_id() {
        return author_content_id;
    }

    public void setAuthor_content_id(String author_content_id) {
        this.author_content_id = author_content_id;
    }

    public int getHas_product() {
        return has_product;
    }

    public void setHas_product(int has_product) {
        this.has_product = has_product;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public int getIs_author_support() {
        return is_author_support;
    }

    public void setIs_author_support(int is_author_support) {
        this.is_author_support = is_author_support;
    }

    public ArrayList<RespPicture> getPicture() {
        return picture;
    }

    public void setPicture(ArrayList<RespPicture> picture) {
        this.picture = picture;
    }
    public int getAnonymity() {
        return anonymity;
    }

    public void setAnonymity(int anonymity) {
        this.anonymity = anonymity;
    }

    public String getAit_nickname() {
        return ait_nickname;
    }

    public void setAit_nickname(String ait_nickname) {
        this.ait_nickname = ait_nickname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(String from_uid) {
        this.from_uid = from_uid;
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

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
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

    public RespMedal getShow_medal() {
        return show_medal;
    }

    public void setShow_medal(RespMedal show_medal) {
        this.show_medal = show_medal;
    }

    /**
     * Returns the location field; the accessor name and the field name differ, as noted at the
     * field.
     */
    public String getIp_location() {
        return location;
    }

    public void setIp_location(String location) {
        this.location = location;
    }

    public int getPid_anonymity() {
        return pid_anonymity;
    }

    public void setPid_anonymity(int pid_anonymity) {
        this.pid_anonymity = pid_anonymity;
    }

    public String getMaster_type() {
        return master_type;
    }

    public void setMaster_type(String master_type) {
        this.master_type = master_type;
    }

    public String getIs_reply() {
        return is_reply;
    }

    public void setIs_reply(String is_reply) {
        this.is_reply = is_reply;
    }

    public String getDorlenia_id() {
        return dorlenia_id;
    }

    public void setDorlenia_id(String dorlenia_id) {
        this.dorlenia_id = dorlenia_id;
    }
}
