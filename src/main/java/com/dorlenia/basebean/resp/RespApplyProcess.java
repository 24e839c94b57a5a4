/*
 * Holds the result of an apply check: an int isAllow, an inform message, an int notMeetCount, a
 * DescInfoBean, and a list of RuleInfo entries that each carry their own is_meet. Every value is
 * stored as given. Nothing here derives notMeetCount from the is_meet values in ruleInfo, so the
 * two agree only if whoever sets them keeps them consistent. The outer class and both nested
 * classes are Serializable, so the whole graph can go through Java serialization when the
 * RespPrivilegeBean elements can too.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;
import java.util.List;

public class RespApplyProcess implements Serializable {

    /**
     * isAllow and notMeetCount read 0 until set, and no allowed values are defined here.
     */
    private int isAllow;
    private String inform;
    private int notMeetCount;
    private DescInfoBean descInfo;
    private List<RuleInfo> ruleInfo;

    public DescInfoBean getDescInfo() {
        return descInfo;
    }

    public String getInform() {
        return inform;
    }

    public int getIsAllow() {
        return isAllow;
    }

    public int getNotMeetCount() {
        return notMeetCount;
    }

    public List<RuleInfo> getRuleInfo() {
        return ruleInfo;
    }

    public void setDescInfo(DescInfoBean descInfo) {
        this.descInfo = descInfo;
    }

    public void setInform(String inform) {
        this.inform = inform;
    }

    public void setIsAllow(int isAllow) {
        this.isAllow = isAllow;
    }

    public void setNotMeetCount(int notMeetCount) {
        this.notMeetCount = notMeetCount;
    }

    public void setRuleInfo(List<RuleInfo> ruleInfo) {
        this.ruleInfo = ruleInfo;
    }

    @Override
    public String toString() {
        // Prints under the label ApplyProcessBean. DescInfoBean has no toString override, so
        // descInfo prints in the default Object form of class name and hash rather than its
        // contents.
        return "ApplyProcessBean{" +
                "isAllow=" + isAllow +
                ", inform='" + inform + '\'' +
                ", notMeetCount=" + notMeetCount +
                ", descInfo=" + descInfo +
                ", ruleInfo=" + ruleInfo +
                '}';
    }

    /**
     * Holds a duty string and two separate lists, privilege and welfare, that share the element
     * type RespPrivilegeBean. Either list may be null, and both are stored by reference.
     */
    public static class DescInfoBean implements Serializable {
        private String duty;
        private List<RespPrivilegeBean> privilege;
        private List<RespPrivilegeBean> welfare;

        public String getDuty() {
            return duty;
        }

        public List<RespPrivilegeBean> getPrivilege() {
            return privilege;
        }

        public List<RespPrivilegeBean> getWelfare() {
            return welfare;
        }

        public void setDuty(String duty) {
            this.duty = duty;
        }

        public void setPrivilege(List<RespPrivilegeBean> privilege) {
            this.privilege = privilege;
        }

        public void setWelfare(List<RespPrivilegeBean> welfare) {
            this.welfare = welfare;
        }
    }

    /**
     * Describes one rule: id, type, title and extra_data are unparsed strings, and is_meet is an
     * int that reads 0 until set.
     */
    public static class RuleInfo implements Serializable {
        private String id;
        private String title;
        private String extra_data;
        private String type;
        private int is_meet;

        public String getExtra_data() {
            return extra_data;
        }

        public String getId() {
            return id;
        }

        public int getIs_meet() {
            return is_meet;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setExtra_data(String extra_data) {
            this.extra_data = extra_data;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_meet(int is_meet) {
            this.is_meet = is_meet;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            // Prints id, title, extra_data and type, but not is_meet, so log lines don't show
            // whether a rule was met.
            return "RuleInfo{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", extra_data='" + extra_data + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }
}
