/*
 * Plain data holder for one circle detail reply. A nested Group holds the circle's texts, images,
 * member status, sub-columns, the user's rank and the master info, and two flags mark the prior
 * and rank columns. Only member_status has a setter, so it is the one value the page can change
 * after loading.
 */
package com.dorlenia.topic.bean;

import com.dorlenia.basebean.resp.RespMasterAndUserRank;
import com.dorlenia.basebean.resp.RespMasterInfo;
import com.dorlenia.basebean.resp.RespShopTopicSubColumn;

import java.util.ArrayList;

/**
 * A circle's (topic's) detail page: the circle, and whether it has the "prior" and "rank" columns.
 */
public class RespShopTopicInfo {
    /**
     * Null until filled; every Group value is reached through it.
     */
    private Group group;
    /**
     * Both flags default to false when not filled.
     */
    private boolean existed_prior;
    private boolean existed_rank;

    public Group getGroup() {
        return group;
    }

    public boolean isExistedPrior() {
        return existed_prior;
    }

    public boolean isExistedRank() {
        return existed_rank;
    }

    public static class Group {
        private String id;
        private String name;
        private String summary;
        /**
         * Counts are kept as strings, shown as received rather than computed.
         */
        private String users_count;
        private String content_count_str;
        private String background_image;
        private String advert;
        /** 1 while the signed-in user is a member. */
        private int member_status;
        private ArrayList<RespShopTopicSubColumn> sub_column;
        private RespMasterAndUserRank user_rank;
        private RespMasterInfo master_info;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public String getUsers_count() {
            return users_count;
        }

        public String getContent_count_str() {
            return content_count_str;
        }

        public String getBackground_image() {
            return background_image;
        }

        public String getAdvert() {
            return advert;
        }

        public int getMember_status() {
            return member_status;
        }

        /**
         * Lets the page record a join or leave locally without fetching the details again.
         */
        public void setMember_status(int member_status) {
            this.member_status = member_status;
        }

        public ArrayList<RespShopTopicSubColumn> getSubColumn() {
            return sub_column;
        }

        public RespMasterAndUserRank getUser_rank() {
            return user_rank;
        }

        public RespMasterInfo getMaster_info() {
            return master_info;
        }
    }
}
