/*
 * Wraps one page of topic search results: an int isMatch flag and a list of SearchTopicBean rows,
 * each row carrying an id, title, image, an int type, a work count and a group name.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of topic search results; isMatch is 1 when a topic has exactly the searched title.
 */
public class RespSearchTopic {
    private int isMatch;
    /**
     * Starts as an empty ArrayList, so getList returns null only after setList has been handed
     * null.
     */
    private List<SearchTopicBean> list = new ArrayList<>();

    public int getIsMatch() {
        return isMatch;
    }

    public void setIsMatch(int isMatch) {
        this.isMatch = isMatch;
    }

    public List<SearchTopicBean> getList() {
        return list;
    }

    public void setList(List<SearchTopicBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so rows can be created without an outer RespSearchTopic instance.
     */
    public static class SearchTopicBean {
        private String id;
        private String title;
        private String img;
        private int type;
        private int work_count;
        /**
         * groupName is camel case while the other fields use snake case such as work_count; any
         * mapping by field name must match each spelling as written.
         */
        private String groupName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getWork_count() {
            return work_count;
        }

        public void setWork_count(int work_count) {
            this.work_count = work_count;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }
}
