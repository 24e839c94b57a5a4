package com.dorlenia.basebean.resp;

import java.util.List;

/**
 * The interest groups offered after sign-up, each with its cover, title and whether it is chosen.
 */
public class RespAllHobbyList {
    private List<interestedInfo> list;

    public List<interestedInfo> getList() {
        return list;
    }

    public static class interestedInfo {
        private String id;
        private String title;
        private String cover;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
