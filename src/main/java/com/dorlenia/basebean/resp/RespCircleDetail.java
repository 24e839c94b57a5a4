/*
 * Holds the circle detail response as plain data: a group, a banner, a list of activities and a
 * list of top content entries. Each getter returns its field as it is, and each setter stores what
 * it is given. Nothing here validates, copies or derives values, and the accessors can be called
 * in any order. TopContentBean, GroupBean and GroupBean's ImgTopBean and GroupContentBean
 * implement Serializable, but the outer class does not, so only the nested beans can go through
 * Java serialization on their own.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 优化圈详情返回
 */
public class RespCircleDetail {
    /**
     * Unset references stay null, and the getters return null rather than empty objects, so
     * callers must check before reading nested fields.
     */
    private GroupBean group;
    private RespBanner banner;
    /**
     * The list is stored and returned by reference with no copy, so changes made through the
     * getter's result are seen by every holder of this instance.
     */
    private List<RespPlainActivity> activity;
    /**
     * The underscore is kept in the accessor names too, so JavaBeans introspection names this
     * property top_content, matching the field.
     */
    private List<TopContentBean> top_content;


    public List<RespPlainActivity> getActivity() {
        return activity;
    }

    public RespBanner getBanner() {
        return banner;
    }

    public GroupBean getGroup() {
        return group;
    }

    public List<TopContentBean> getTop_content() {
        return top_content;
    }

    public void setActivity(List<RespPlainActivity> activity) {
        this.activity = activity;
    }

    public void setBanner(RespBanner banner) {
        this.banner = banner;
    }

    public void setGroup(GroupBean group) {
        this.group = group;
    }

    public void setTop_content(List<TopContentBean> top_content) {
        this.top_content = top_content;
    }

    @Override
    public String toString() {
        // Output starts with the label CircleDetailData, not the class name. Null fields print as
        // null, and group prints as its class name and hash code because GroupBean does not
        // override toString.
        return "CircleDetailData{" +
                "group=" + group +
                ", banner=" + banner +
                ", activity=" + activity +
                ", top_content=" + top_content +
                '}';
    }

    /**
     * Carries one top content entry. It declares no serialVersionUID, so Java serialization
     * derives one from the class shape, and adding or removing a field makes earlier serialized
     * copies unreadable.
     */
    public static class TopContentBean implements Serializable{

        private String gid;
        private String cid;
        private String title;
        private String content_type;
        /**
         * source_type is a primitive int, so an entry whose value was never set reads as 0 and
         * cannot be told apart from an explicit 0.
         */
        private int source_type;
        private String activityId;
        private String type;

        /**
         * Held as a String, so compare it with "1" or "2" rather than with a number; a null value
         * matches none of the codes.
         */
        private String master_type;   //0 全部 1 选帖 2 精帖

        public String getActivityId() {
            return activityId;
        }

        public String getCid() {
            return cid;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getGid() {
            return gid;
        }

        public String getMaster_type() {
            return master_type;
        }

        public int getSource_type() {
            return source_type;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setMaster_type(String master_type) {
            this.master_type = master_type;
        }

        public void setSource_type(int source_type) {
            this.source_type = source_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // type and master_type are left out of this text, so logged entries do not show them;
            // activityId is printed without the quotes the other strings get.
            return "TopContentBean{" +
                    "gid='" + gid + '\'' +
                    ", cid='" + cid + '\'' +
                    ", title='" + title + '\'' +
                    ", content_type='" + content_type + '\'' +
                    ", source_type=" + source_type +
                    ", activityId=" + activityId +
                    '}';
        }
    }

    /**
     * Carries the group itself, plus its top images, top content, sub columns and counters. Like
     * TopContentBean it relies on a derived serialization id. Serializing it succeeds only if
     * every list instance it holds, and every element in those lists, is serializable.
     */
    public static class GroupBean implements Serializable{

        private String id;
        private String name;
        private String background_image;
        private String notice;
        /**
         * These int flags default to 0 when unset, which is the same as the ordinary-user and
         * address-entry codes, so a missing value reads as those cases.
         */
        private int is_group_admin;    //1事务管理员 0普通用户
        private int is_admin_rule;   //0:收货地址录入
        private String summary;
        private int topic_type;
        private int activity_flag;
        private String advert;   //广告链接
        private List<ImgTopBean> img_top;
        private List<GroupContentBean> group_content_top;      //精帖和精选

        /**
         * img_top_three is a list of plain strings, while img_top holds ImgTopBean records; the
         * two lists are set independently and nothing here keeps them in step.
         */
        private List<String> img_top_three;
        private String show_goods;
        /**
         * The counters are Strings, so arithmetic needs parsing first, and Integer.parseInt throws
         * NumberFormatException on null or non-numeric text.
         */
        private String users_count;
        private String posts_count;
        private String hots_count;
        private String void_users_count;
        private String void_hots_count;

        /**
         * Declared as ArrayList rather than List, so a caller of the setter must pass an
         * ArrayList.
         */
        private ArrayList<RespShopTopicSubColumn> subColumn;

        /**
         * Booleans default to false, so an unset existedRank or existedPrior reads the same as an
         * explicit false.
         */
        private boolean existedRank;
        private boolean existedPrior;

        /**
         * member_status and is_group_admin are stored separately and set by separate setters;
         * nothing here derives one from the other, so updating one leaves the other as it was.
         */
        private int member_status;  //0入群申请中，1为普通用户，2为事务管理员，3为圈主

        public int getActivity_flag() {
            return activity_flag;
        }

        public String getAdvert() {
            return advert;
        }

        public String getBackground_image() {
            return background_image;
        }

        public List<GroupContentBean> getGroup_content_top() {
            return group_content_top;
        }

        public String getHots_count() {
            return hots_count;
        }

        public String getId() {
            return id;
        }

        public List<ImgTopBean> getImg_top() {
            return img_top;
        }

        public List<String> getImg_top_three() {
            return img_top_three;
        }

        public int getIs_admin_rule() {
            return is_admin_rule;
        }

        public int getIs_group_admin() {
            return is_group_admin;
        }

        public int getMember_status() {
            return member_status;
        }

        public String getName() {
            return name;
        }

        public String getNotice() {
            return notice;
        }

        public String getPosts_count() {
            return posts_count;
        }

        public String getShow_goods() {
            return show_goods;
        }

        public ArrayList<RespShopTopicSubColumn> getSubColumn() {
            return subColumn;
        }

        public String getSummary() {
            return summary;
        }

        public int getTopic_type() {
            return topic_type;
        }

        public String getUsers_count() {
            return users_count;
        }

        public String getVoid_hots_count() {
            return void_hots_count;
        }

        public String getVoid_users_count() {
            return void_users_count;
        }

        public boolean isExistedPrior() {
            return existedPrior;
        }

        public boolean isExistedRank() {
            return existedRank;
        }

        public void setActivity_flag(int activity_flag) {
            this.activity_flag = activity_flag;
        }

        public void setAdvert(String advert) {
            this.advert = advert;
        }

        public void setBackground_image(String background_image) {
            this.background_image = background_image;
        }

        public void setExistedPrior(boolean existedPrior) {
            this.existedPrior = existedPrior;
        }

        public void setExistedRank(boolean existedRank) {
            this.existedRank = existedRank;
        }

        public void setGroup_content_top(List<GroupContentBean> group_content_top) {
            this.group_content_top = group_content_top;
        }

        public void setHots_count(String hots_count) {
            this.hots_count = hots_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg_top(List<ImgTopBean> img_top) {
            this.img_top = img_top;
        }

        public void setImg_top_three(List<String> img_top_three) {
            this.img_top_three = img_top_three;
        }

        public void setIs_admin_rule(int is_admin_rule) {
            this.is_admin_rule = is_admin_rule;
        }

        public void setIs_group_admin(int is_group_admin) {
            this.is_group_admin = is_group_admin;
        }

        public void setMember_status(int member_status) {
            this.member_status = member_status;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setPosts_count(String posts_count) {
            this.posts_count = posts_count;
        }

        public void setShow_goods(String show_goods) {
            this.show_goods = show_goods;
        }

        public void setSubColumn(ArrayList<RespShopTopicSubColumn> subColumn) {
            this.subColumn = subColumn;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTopic_type(int topic_type) {
            this.topic_type = topic_type;
        }

        public void setUsers_count(String users_count) {
            this.users_count = users_count;
        }

        public void setVoid_hots_count(String void_hots_count) {
            this.void_hots_count = void_hots_count;
        }

        public void setVoid_users_count(String void_users_count) {
            this.void_users_count = void_users_count;
        }

        /**
         * One entry of img_top. The getter for is_top is named isIs_top, so JavaBeans
         * introspection reports the property as is_top.
         */
        public static class ImgTopBean implements Serializable{

            private String id;
            private String group_id;
            private String uid;
            /**
             * point is kept as a String, so ordering entries by it compares text unless it is
             * parsed first; for example, "9" sorts after "10".
             */
            private String point;
            private boolean is_top;
            private String profile_image;
            private String nickname;

            public String getGroup_id() {
                return group_id;
            }

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPoint() {
                return point;
            }

            public String getProfile_image() {
                return profile_image;
            }

            public String getUid() {
                return uid;
            }

            public boolean isIs_top() {
                return is_top;
            }

            public void setGroup_id(String group_id) {
                this.group_id = group_id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIs_top(boolean is_top) {
                this.is_top = is_top;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public void setProfile_image(String profile_image) {
                this.profile_image = profile_image;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }


        public static class GroupContentBean implements Serializable{
        }


    }
}
