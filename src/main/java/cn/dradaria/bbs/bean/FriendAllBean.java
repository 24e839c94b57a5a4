/*
 * Holds two user lists under an int errCode: followMine holds AllBean2 entries, and recentContact
 * holds AllBean1 entries, which add a summary string. toString prints recentContact before
 * followMine.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class FriendAllBean {
    public int errCode;
    public String errMsg;
    public List<AllBean2> followMine;
    public List<AllBean1> recentContact;

    /**
     * This is the element type of followMine, not recentContact; the class numbering does not
     * follow the field order.
     */
    public class AllBean2 {
        public boolean author_vip;
        public String avatar;
        public String uid;
        public String username;

        public String toString() {
            return "AllBean2{uid='" + this.uid + '\'' + ", username='" + this.username + '\'' + ", avatar='" + this.avatar + '\'' + ", author_vip=" + this.author_vip + '}';
        }
    }

    public class AllBean1 {
        public boolean author_vip;
        public String avatar;
        public String summary;
        public String uid;
        public String username;

        public String toString() {
            return "AllBean1{uid='" + this.uid + '\'' + ", username='" + this.username + '\'' + ", summary='" + this.summary + '\'' + ", avatar='" + this.avatar + '\'' + ", author_vip=" + this.author_vip + '}';
        }
    }

    public String toString() {
        return "FriendAllBean{errCode=" + this.errCode + ", errMsg='" + this.errMsg + '\'' + ", recentContact=" + this.recentContact + ", followMine=" + this.followMine + '}';
    }
}
