/*
 * Combines three result sections, users, groups and content, each a nested holder with a count and
 * an ArrayList of its own element type. Counts are stored as given and never computed from the
 * lists; the user count is a String while the other two are ints, so readers must treat them
 * differently.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;

/**
 * describe:聚合搜索
 */
public class RespMulSearch {
    private RespSearchUser user_list;//搜索人
    private RespSearchGroupList group_list;//搜索圈子
    private RespSearchContent content_list;
    public RespSearchGroupList getGroup_list() {
        return group_list;
    }
    public RespSearchContent getContent_list() {
        return content_list;
    }
    public void setContent_list(RespSearchContent content_list) {
        this.content_list = content_list;
    }
    public void setGroup_list(RespSearchGroupList group_list) {
        this.group_list = group_list;
    }
    public void setUser_list(RespSearchUser user_list) {
        this.user_list = user_list;
    }
    public RespSearchUser getUser_list() {
        return user_list;
    }
    /**
     * Concatenation calls each section's toString, giving output like
     * MulSearchBean{user_list=UserListBean{count='3', list=[...]},
     * group_list=GroupListBean{count=2, list=[...]}, content_list=...}; a section never set prints
     * as null.
     */
    @Override
    public String toString() {
        return "MulSearchBean{" +
                "user_list=" + user_list +
                ", group_list=" + group_list +
                ", content_list=" + content_list +
                '}';
    }
    /**
     * count is a String, so "3" comes back as text and must be parsed for arithmetic; its toString
     * quotes it as count='3'.
     */
    public static class RespSearchUser {
        private String count;
        private ArrayList<RespSearchUserList> list;
        public void setCount(String count) {
            this.count = count;
        }
        public void setList(ArrayList<RespSearchUserList> list) {
            this.list = list;
        }
        public String getCount() {
            return count;
        }
        public ArrayList<RespSearchUserList> getList() {
            return list;
        }
        @Override
        public String toString() {
            return "UserListBean{" +
                    "count='" + count + '\'' +
                    ", list=" + list +
                    '}';
        }
    }
    /**
     * count is an int here, defaulting to 0, and toString prints it unquoted, e.g. count=2.
     */
    public static class RespSearchGroupList {
        private int count;
        private ArrayList<RespSearchCircle> list;
        public int getCount() {
            return count;
        }
        public ArrayList<RespSearchCircle> getList() {
            return list;
        }
        public void setCount(int count) {
            this.count = count;
        }
        public void setList(ArrayList<RespSearchCircle> list) {
            this.list = list;
        }
        @Override
        public String toString() {
            return "GroupListBean{" +
                    "count=" + count +
                    ", list=" + list +
                    '}';
        }
    }
    /**
     * Same shape as RespSearchGroupList with a different element type; count is an int defaulting
     * to 0 and list stays null until set.
     */
    public static class RespSearchContent {
        private int count;
        private ArrayList<RespSearchContentList> list;
        public int getCount() {
            return count;
        }
        public ArrayList<RespSearchContentList> getList() {
            return list;
        }
        public void setCount(int count) {
            this.count = count;
        }
        public void setList(ArrayList<RespSearchContentList> list) {
            this.list = list;
        }
    }
}
