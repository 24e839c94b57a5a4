/*
 * Holds a data list of ChooseBean users under an int errCode.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class FriendChooseBean {
    public List<ChooseBean> data;
    public int errCode;
    public String errMsg;

    /**
     * Each entry has uid, username and avatar, all Strings; toString prints all three.
     */
    public class ChooseBean {
        public String avatar;
        public String uid;
        public String username;

        public String toString() {
            return "ChooseBean{uid='" + this.uid + '\'' + ", username='" + this.username + '\'' + ", avatar='" + this.avatar + '\'' + '}';
        }
    }

    public String toString() {
        return "FriendChooseBean{errCode=" + this.errCode + ", errMsg='" + this.errMsg + '\'' + ", data=" + this.data + '}';
    }
}
