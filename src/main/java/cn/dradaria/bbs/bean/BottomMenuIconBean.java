/*
 * Holds a list of bottom-menu icon entries under an int errCode. Each entry has a normal and an
 * active image string, a status, and titles in several variants.
 */
package cn.dradaria.bbs.bean;

import java.util.List;

public class BottomMenuIconBean {
    public int errCode;
    public String errMsg;
    public List<MenuIconBean> result;

    public class MenuIconBean {
        public String img;
        public String img_active;
        public String newtitle;
        public String newtitle_en;
        public String newtitle_zh_tw;
        public String status;
        public String title;

        /**
         * Prints every field of the entry; the outer toString includes these strings through the
         * list's own toString.
         */
        public String toString() {
            return "MenuIconBean{img='" + this.img + '\'' + ", img_active='" + this.img_active + '\'' + ", title='" + this.title + '\'' + ", newtitle='" + this.newtitle + '\'' + ", status='" + this.status + '\'' + ", newtitle_en='" + this.newtitle_en + '\'' + ", newtitle_zh_tw='" + this.newtitle_zh_tw + '\'' + '}';
        }
    }

    public String toString() {
        return "BottomMenuIconBean{result=" + this.result + ", errCode=" + this.errCode + ", errMsg='" + this.errMsg + '\'' + '}';
    }
}
