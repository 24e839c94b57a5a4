/*
 * Models a page of person entries: a count plus a list of nested ListBean records, each holding
 * RespPerson's fields except friend_id. Getters and setters store and return values as given. As a
 * result, count is not tied to the list size, and getList returns the very list object that was
 * set, or null if none was.
 */
package com.norberex.reuse.share.bean;

import com.dorlenia.common.cn.CN;

import java.util.List;

public class RespPersonList {

    /**
     * Independent of list.size(); nothing here updates it when the list changes, so a caller
     * relying on both should set them together.
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored reference itself, so changes a caller makes to the returned list are seen
     * by every later getList call.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each entry implements chinese() from CN with its nickname, the same way RespPerson does, and
     * overrides toString.
     */
    public static class ListBean implements CN {

        private String uid;
        private String profile_image;
        private String nickname;
        private String score;
        private int fans_count;
        private int level;
        private String chart;
        private String user_type;
        private String is_official;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getFans_count() {
            return fans_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getChart() {
            return chart;
        }

        public void setChart(String chart) {
            this.chart = chart;
        }

        public String getIs_official() {
            return is_official;
        }

        public void setIs_official(String is_official) {
            this.is_official = is_official;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        @Override
        public String chinese() {
            return nickname;
        }

        /**
         * Prints nickname, profile_image, uid, score, level, user_type, fans_count and chart in
         * that order, without is_official. user_type is printed without quotes, unlike the other
         * strings, and null fields print as the text null.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "nickname='" + nickname + '\'' +
                    ", profile_image='" + profile_image + '\'' +
                    ", uid='" + uid + '\'' +
                    ", score='" + score + '\'' +
                    ", level=" + level +
                    ", user_type=" + user_type +
                    ", fans_count=" + fans_count +
                    ", chart='" + chart + '\'' +
                    '}';
        }
    }
}
