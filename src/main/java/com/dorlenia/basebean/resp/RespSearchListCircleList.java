/*
 * Describes one circle in a search list, including nested content items, sub-columns and activity
 * info, and can travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, because a Parcel is a flat stream
 * read by position. The CREATOR field lets Android rebuild instances. The nested
 * RespSearchListCircleListContent follows the same write-then-read scheme for each element of
 * content.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespSearchListCircleList implements Parcelable {

    /**
     * Not written by writeToParcel, so a copy rebuilt from a Parcel has master set to null.
     */
    private RespMasterBean master;
    private RespActInfo act_info;
    private int group_attr_auth;
    /**
     * Accessed through isJoin() and setJoin(), not getIsJoin().
     */
    private boolean isJoin;
    private String id;
    private String name;
    private String advert;
    private String background_image;
    private String summary;
    private String hots_count;
    private String void_hots_count;
    private String users_count;
    private String void_users_count;
    private String posts_count;
    private String sort;
    private String count_content;
    private String gid;
    private String moments_count;
    /**
     * Count types are mixed: totalContent, totalHotcount and topic_type are ints, while most other
     * counts are Strings.
     */
    private int totalContent;
    private String totalUser;
    /**
     * Lists are written with writeTypedList and rebuilt with createTypedArrayList, so each element
     * type must supply a CREATOR.
     */
    private List<RespShopTopicSubColumn> subColumn;
    private List<RespActInfo> act_list;
    private List<RespSearchListCircleListContent> content;

    private int totalHotcount;
    private int topic_type;

    public RespActInfo getAct_info() {
        return act_info;
    }

    public List<RespActInfo> getAct_list() {
        return act_list;
    }

    public String getAdvert() {
        return advert;
    }

    public String getBackground_image() {
        return background_image;
    }

    public List<RespSearchListCircleListContent> getContent() {
        return content;
    }

    public String getCount_content() {
        return count_content;
    }

    public String getGid() {
        return gid;
    }

    public int getGroup_attr_auth() {
        return group_attr_auth;
    }

    public String getHots_count() {
        return hots_count;
    }

    public String getId() {
        return id;
    }

    public RespMasterBean getMaster() {
        return master;
    }

    public String getMoments_count() {
        return moments_count;
    }

    public String getName() {
        return name;
    }

    public String getPosts_count() {
        return posts_count;
    }

    public String getSort() {
        return sort;
    }

    public List<RespShopTopicSubColumn> getSubColumn() {
        return subColumn;
    }

    public String getSummary() {
        return summary;
    }

    public int getTopic_type() {
        return topic_type;
    }

    public int getTotalContent() {
        return totalContent;
    }

    public int getTotalHotcount() {
        return totalHotcount;
    }

    public String getTotalUser() {
        return totalUser;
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

    public boolean isJoin() {
        return isJoin;
    }

    public void setAct_info(RespActInfo act_info) {
        this.act_info = act_info;
    }

    public void setAct_list(List<RespActInfo> act_list) {
        this.act_list = act_list;
    }

    public void setAdvert(String advert) {
        this.advert = advert;
    }

    public void setBackground_image(String background_image) {
        this.background_image = background_image;
    }

    public void setContent(List<RespSearchListCircleListContent> content) {
        this.content = content;
    }

    public void setCount_content(String count_content) {
        this.count_content = count_content;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setGroup_attr_auth(int group_attr_auth) {
        this.group_attr_auth = group_attr_auth;
    }

    public void setHots_count(String hots_count) {
        this.hots_count = hots_count;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public void setMaster(RespMasterBean master) {
        this.master = master;
    }

    public void setMoments_count(String moments_count) {
        this.moments_count = moments_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosts_count(String posts_count) {
        this.posts_count = posts_count;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSubColumn(List<RespShopTopicSubColumn> subColumn) {
        this.subColumn = subColumn;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTopic_type(int topic_type) {
        this.topic_type = topic_type;
    }

    public void setTotalContent(int totalContent) {
        this.totalContent = totalContent;
    }

    public void setTotalHotcount(int totalHotcount) {
        this.totalHotcount = totalHotcount;
    }

    public void setTotalUser(String totalUser) {
        this.totalUser = totalUser;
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

    @Override
    public int describeContents() {
        // Returns 0, meaning the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Sets only gid, name and subColumn; every other field keeps its default of null, 0 or false.
     */
    public RespSearchListCircleList(String gid, String name, List<RespShopTopicSubColumn> subColumn) {
        this.gid = gid;
        this.name = name;
        this.subColumn = subColumn;
    }

    /**
     * Leaves every field at its default value.
     */
    public RespSearchListCircleList() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. A new field must go at
        // the same position in both, or every later read shifts and picks up the wrong value.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.advert);
        dest.writeString(this.background_image);
        dest.writeString(this.summary);
        dest.writeString(this.hots_count);
        dest.writeString(this.void_hots_count);
        dest.writeString(this.users_count);
        dest.writeString(this.void_users_count);
        dest.writeString(this.posts_count);
        dest.writeString(this.sort);
        dest.writeString(this.count_content);
        // A null list is written as a -1 length marker, and createTypedArrayList reads that back
        // as null. So null stays null rather than becoming an empty list.
        dest.writeTypedList(this.content);
        dest.writeString(this.gid);
        dest.writeString(this.moments_count);
        dest.writeInt(this.totalContent);
        dest.writeString(this.totalUser);
        dest.writeTypedList(this.subColumn);
        dest.writeInt(this.totalHotcount);
        dest.writeInt(this.topic_type);
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isJoin ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.act_list);
        // writeParcelable writes the class name ahead of the data, so a null act_info is also
        // carried and reads back as null.
        dest.writeParcelable(this.act_info, flags);
        dest.writeInt(this.group_attr_auth);
    }

    // Reads fields in the same order writeToParcel writes them.
    public RespSearchListCircleList(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.advert = in.readString();
        this.background_image = in.readString();
        this.summary = in.readString();
        this.hots_count = in.readString();
        this.void_hots_count = in.readString();
        this.users_count = in.readString();
        this.void_users_count = in.readString();
        this.posts_count = in.readString();
        this.sort = in.readString();
        this.count_content = in.readString();
        // Each element is rebuilt through RespSearchListCircleListContent.CREATOR, which calls
        // that class's Parcel constructor.
        this.content = in.createTypedArrayList(RespSearchListCircleListContent.CREATOR);
        this.gid = in.readString();
        this.moments_count = in.readString();
        this.totalContent = in.readInt();
        this.totalUser = in.readString();
        this.subColumn = in.createTypedArrayList(RespShopTopicSubColumn.CREATOR);
        this.totalHotcount = in.readInt();
        this.topic_type = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 written for true.
        this.isJoin = in.readByte() != 0;
        this.act_list = in.createTypedArrayList(RespActInfo.CREATOR);
        // The class loader of RespActInfo resolves the class name that writeParcelable stored.
        this.act_info = (RespActInfo) in.readParcelable(RespActInfo.class.getClassLoader());
        this.group_attr_auth = in.readInt();
    }

    /**
     * Android looks up this public static final CREATOR field to rebuild instances;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<RespSearchListCircleList> CREATOR = new Parcelable.Creator<RespSearchListCircleList>() {
        @Override
        public RespSearchListCircleList createFromParcel(Parcel source) {
            return new RespSearchListCircleList(source);
        }

        @Override
        public RespSearchListCircleList[] newArray(int size) {
            // Only allocates an array of the given size, filled with nulls.
            return new RespSearchListCircleList[size];
        }
    };

    /**
     * One content item inside a circle. All six fields are Strings carried through a Parcel.
     */
    public static class RespSearchListCircleListContent implements Parcelable {

        private String cover;
        private String gid;
        private String is_top;
        private String praise_num;
        private String id;
        private String type;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The only declared constructor takes a Parcel. Fields are read as id, cover, is_top,
         * praise_num, gid, type, the same order writeToParcel uses rather than the declaration
         * order.
         */
        public RespSearchListCircleListContent(Parcel in) {
            id = in.readString();
            cover = in.readString();
            is_top = in.readString();
            praise_num = in.readString();
            gid = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor. A swap here silently exchanges values,
            // e.g. cover would land in id.
            dest.writeString(this.id);
            dest.writeString(this.cover);
            dest.writeString(this.is_top);
            dest.writeString(this.praise_num);
            dest.writeString(this.gid);
            dest.writeString(this.type);
        }

        /**
         * Creator resolves without the Parcelable prefix because this class implements Parcelable
         * and so inherits its nested types.
         */
        public static final Creator<RespSearchListCircleListContent> CREATOR = new Creator<RespSearchListCircleListContent>() {
            @Override
            public RespSearchListCircleListContent createFromParcel(Parcel source) {
                return new RespSearchListCircleListContent(source);
            }

            @Override
            public RespSearchListCircleListContent[] newArray(int size) {
                return new RespSearchListCircleListContent[size];
            }
        };

        public String getCover() {
            return cover;
        }

        public String getGid() {
            return gid;
        }

        public String getId() {
            return id;
        }

        public String getIs_top() {
            return is_top;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public String getType() {
            return type;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_top(String is_top) {
            this.is_top = is_top;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
