/*
 * Carries two lists for a search page: HotBean entries and plain title strings. It has only
 * getters and setters and no logic.
 */
package com.dorlenia.basebean.resp;

import java.util.ArrayList;

public class RespSearchHistoryHot {

    /**
     * Declared as concrete ArrayList, so the setters accept only ArrayList and not other List
     * types. Both fields are null until set.
     */
    private ArrayList<HotBean> hot;
    /**
     * Plain strings kept separate from the HotBean titles; the code does not relate the two lists.
     */
    private ArrayList<String> title;

    public ArrayList<HotBean> getHot() {
        return hot;
    }

    public ArrayList<String> getTitle() {
        return title;
    }

    public void setHot(ArrayList<HotBean> hot) {
        this.hot = hot;
    }

    public void setTitle(ArrayList<String> title) {
        this.title = title;
    }

    /**
     * One entry in the hot list. Every field except action is a String, including the ids and the
     * view counts.
     */
    public static class HotBean {

        /**
         * RespAction object stored as given; this class never reads it.
         */
        private RespAction action;
        private String product_id;
        private String cid;
        private String title;
        /**
         * view_num and view_count are two separate fields, and nothing here keeps them in step.
         */
        private String view_num;
        private String type;
        /**
         * A text flag, so callers compare strings rather than booleans.
         */
        private String is_hot;
        private String view_count;
        private String id;
        /**
         * Several id fields (id, cid, product_id, topic_id) sit side by side, and nothing in this
         * class says which of them is set for a given entry.
         */
        private String topic_id;

        public RespAction getAction() {
            return action;
        }

        public String getCid() {
            return cid;
        }

        public String getId() {
            return id;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getType() {
            return type;
        }

        public String getView_count() {
            return view_count;
        }

        public String getView_num() {
            return view_num;
        }

        public void setAction(RespAction action) {
            this.action = action;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setView_count(String view_count) {
            this.view_count = view_count;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }
    }
}
