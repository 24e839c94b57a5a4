/*
 * Holds a section's info and its thread classes under an int errcode. In SectionInfoBean,
 * moderators is a plain list of strings, while each ThreadClassBean pairs a typeid with a name.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class ForumSecondBean {
    public int errcode;
    public String errmsg;
    public SectionInfoBean sectionInfo;
    public List<ThreadClassBean> threadClass;

    public class ThreadClassBean {
        public String name;
        public String typeid;

        public String toString() {
            return "ThreadClassBean{typeid='" + this.typeid + '\'' + ", name='" + this.name + '\'' + '}';
        }
    }

    public class SectionInfoBean {
        public String favtimes;
        public String icon;
        public List<String> moderators;
        public String name;
        public String posts;

        public String toString() {
            return "SectionInfoBean{name='" + this.name + '\'' + ", icon='" + this.icon + '\'' + ", posts='" + this.posts + '\'' + ", favtimes='" + this.favtimes + '\'' + ", moderators=" + this.moderators + '}';
        }
    }

    /**
     * Nests sectionInfo and each threadClass through their own toString, so a long threadClass
     * list makes a long line.
     */
    public String toString() {
        return "ForumSecondBean{errcode=" + this.errcode + ", errmsg='" + this.errmsg + '\'' + ", sectionInfo=" + this.sectionInfo + ", threadClass=" + this.threadClass + '}';
    }
}
