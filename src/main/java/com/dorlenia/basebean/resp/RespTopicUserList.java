/*
 * Groups the people of one topic: a MasterBean with the topic's head and activity figures, a list
 * of AdminListData entries, a list of members, and a user count held as a string. The outer class
 * only stores these through setters and returns them by reference. Nothing is copied, merged or
 * checked, so either list may be null and the two lists may overlap. AdminListData and MasterBean
 * both implement Serializable and override toString, and each toString covers only some of its
 * fields, which matters when reading logs.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespTopicUserList implements Serializable {

    /**
     * Null until setInfo is called; info carries topic-level figures while the two lists carry
     * individual people.
     */
    private MasterBean info;
    /**
     * A count held as text, unlike praiseNum in AdminListData, which is an int; callers parse it
     * before doing arithmetic.
     */
    private String user_count;
    /**
     * Admins and members come in separate lists, and nothing here stops the same uid from
     * appearing in both.
     */
    private List<AdminListData> admin_list;
    /**
     * Members are RespCircleMember objects, a different type from AdminListData, so code handling
     * both lists cannot treat their entries alike.
     */
    private List<RespCircleMember> member_list;

    public List<AdminListData> getAdmin_list() {
        return admin_list;
    }

    public MasterBean getInfo() {
        return info;
    }

    public List<RespCircleMember> getMember_list() {
        return member_list;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setAdmin_list(List<AdminListData> admin_list) {
        this.admin_list = admin_list;
    }

    public void setInfo(MasterBean info) {
        this.info = info;
    }

    public void setMember_list(List<RespCircleMember> member_list) {
        this.member_list = member_list;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    /**
     * Prints all four fields under the label TopicUserListData. For standard List implementations
     * the lists print through each element's toString, so admin entries appear in the
     * AdminListData format below.
     */
    @Override
    public String toString() {
        return "TopicUserListData{" +
                "info=" + info +
                ", admin_list=" + admin_list +
                ", user_count='" + user_count + '\'' +
                ", member_list=" + member_list +
                '}';
    }

    /**
     * One admin entry. Ids, contact details, activity figures, timestamps and profile text are all
     * strings, while praiseNum, isFollow and level are ints that read 0 when unset.
     */
    public static class AdminListData implements Serializable {

        private String id;
        private String uid;
        private String topic_id;
        private String status;
        private String type;
        private String phone;
        private String wechat;
        private String apply_at;
        /**
         * The four active_* values are strings, so numeric comparisons on them need parsing first.
         */
        private String active_days;
        private String active_count;
        private String active_topic;
        private String active_audit;
        /**
         * created_at, updated_at and apply_at are plain strings; no date parsing or format check
         * happens here.
         */
        private String created_at;
        private String updated_at;
        private String nickname;
        private String profile_image;
        /**
         * fansCount is a string while praiseNum next to it is an int, so the two need different
         * handling when shown or compared.
         */
        private String fansCount;
        private int praiseNum;
        /**
         * An int rather than a boolean, so it reads 0 when unset; this class does not limit which
         * values it may take.
         */
        private int isFollow;
        private int level;
        private String user_type;
        /**
         * A boolean that starts false. Its accessors are isSelect() and setSelect(boolean), which
         * under JavaBeans naming form a property called select, not isSelect.
         */
        private boolean isSelect;

        public String getActive_audit() {
            return active_audit;
        }

        public String getActive_count() {
            return active_count;
        }

        public String getActive_days() {
            return active_days;
        }

        public String getActive_topic() {
            return active_topic;
        }

        public String getApply_at() {
            return apply_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getFansCount() {
            return fansCount;
        }

        public String getId() {
            return id;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public String getStatus() {
            return status;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getType() {
            return type;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getWechat() {
            return wechat;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setActive_audit(String active_audit) {
            this.active_audit = active_audit;
        }

        public void setActive_count(String active_count) {
            this.active_count = active_count;
        }

        public void setActive_days(String active_days) {
            this.active_days = active_days;
        }

        public void setActive_topic(String active_topic) {
            this.active_topic = active_topic;
        }

        public void setApply_at(String apply_at) {
            this.apply_at = apply_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setFansCount(String fansCount) {
            this.fansCount = fansCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        /**
         * Prints nineteen of the twenty-two fields, phone and wechat included. fansCount,
         * praiseNum and isSelect are left out, so a change to any of them does not show in this
         * output.
         */
        @Override
        public String toString() {
            return "AdminListData{" +
                    "id='" + id + '\'' +
                    ", uid='" + uid + '\'' +
                    ", topic_id='" + topic_id + '\'' +
                    ", status='" + status + '\'' +
                    ", type='" + type + '\'' +
                    ", phone='" + phone + '\'' +
                    ", wechat='" + wechat + '\'' +
                    ", apply_at='" + apply_at + '\'' +
                    ", active_days='" + active_days + '\'' +
                    ", active_count='" + active_count + '\'' +
                    ", active_topic='" + active_topic + '\'' +
                    ", active_audit='" + active_audit + '\'' +
                    ", created_at='" + created_at + '\'' +
                    ", updated_at='" + updated_at + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", profile_image='" + profile_image + '\'' +
                    ", level=" + level +
                    ", user_type='" + user_type + '\'' +
                    ", isFollow=" + isFollow +
                    '}';
        }
    }

    /**
     * The topic's head record: the group admin's uid, name, image and level, an is_group_admin
     * int, an isFollow int, rules text, users_count, and the active_* figures as strings. Int
     * fields read 0 when unset.
     */
    public static class MasterBean implements Serializable {

        private String active_days;
        private String id;
        private int isFollow;
        /**
         * users_count is a string here, as is user_count in the outer class; neither is kept in
         * step with the size of member_list.
         */
        private String users_count;
        private String rules;
        private String active_audit;
        private String active_count;
        private int group_admin_level;
        private String group_admin_name;
        private String group_admin_uid;
        private String group_admin_image;
        /**
         * An int flag rather than a boolean, so any check compares it with a number, and an unset
         * value reads as 0.
         */
        private int is_group_admin;

        public String getActive_audit() {
            return active_audit;
        }

        public String getActive_count() {
            return active_count;
        }

        public String getActive_days() {
            return active_days;
        }

        public String getGroup_admin_image() {
            return group_admin_image;
        }

        public int getGroup_admin_level() {
            return group_admin_level;
        }

        public String getGroup_admin_name() {
            return group_admin_name;
        }

        public String getGroup_admin_uid() {
            return group_admin_uid;
        }

        public String getId() {
            return id;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public int getIs_group_admin() {
            return is_group_admin;
        }

        public String getRules() {
            return rules;
        }

        public String getUsers_count() {
            return users_count;
        }

        public void setActive_audit(String active_audit) {
            this.active_audit = active_audit;
        }

        public void setActive_count(String active_count) {
            this.active_count = active_count;
        }

        public void setActive_days(String active_days) {
            this.active_days = active_days;
        }

        public void setGroup_admin_image(String group_admin_image) {
            this.group_admin_image = group_admin_image;
        }

        public void setGroup_admin_level(int group_admin_level) {
            this.group_admin_level = group_admin_level;
        }

        public void setGroup_admin_name(String group_admin_name) {
            this.group_admin_name = group_admin_name;
        }

        public void setGroup_admin_uid(String group_admin_uid) {
            this.group_admin_uid = group_admin_uid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public void setIs_group_admin(int is_group_admin) {
            this.is_group_admin = is_group_admin;
        }

        public void setRules(String rules) {
            this.rules = rules;
        }

        public void setUsers_count(String users_count) {
            this.users_count = users_count;
        }

        /**
         * Prints ten of the twelve fields, leaving out group_admin_uid and is_group_admin. For
         * example, two MasterBeans that differ only in is_group_admin (0 and 1) print identically.
         */
        @Override
        public String toString() {
            return "MasterBean{" +
                    "rules='" + rules + '\'' +
                    ", id='" + id + '\'' +
                    ", users_count='" + users_count + '\'' +
                    ", group_admin_name='" + group_admin_name + '\'' +
                    ", group_admin_image='" + group_admin_image + '\'' +
                    ", group_admin_level=" + group_admin_level +
                    ", active_days='" + active_days + '\'' +
                    ", active_count='" + active_count + '\'' +
                    ", active_audit='" + active_audit + '\'' +
                    ", isFollow=" + isFollow +
                    '}';
        }
    }

}
