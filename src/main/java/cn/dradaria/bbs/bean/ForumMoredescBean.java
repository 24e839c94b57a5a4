/*
 * Holds a forum's description, a collection string, a ForumInfoBean (name, icon, and post and
 * favourite counts as Strings) and moderator entries, with an int errcode.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class ForumMoredescBean {
    public String collection;
    public String description;
    public ForumInfoBean forumInfo;
    public List<ModeratorsBean> moderators;
    public String errmsg;
    public int errcode;

    public class ModeratorsBean {
        public String avatar;
        public String uid;
        public String username;
    }

    public class ForumInfoBean {
        public String favtimes;
        public String icon;
        public String name;
        public String posts;
    }
}
